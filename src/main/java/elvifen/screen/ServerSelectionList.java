/*
 * Builds the Servers tab's rows from two sources and keeps them in one selection list.
 * updateOnlineServers rebuilds the identity-keyed entry map, starts one ping per stored server and
 * then shows them all through updateFilteredServers. updateFilteredServers can only show entries
 * that map holds, so it must follow updateOnlineServers. updateNetworkServers replaces the LAN
 * rows, and both update paths end in refreshEntries, which puts stored rows before LAN rows.
 * Selection changes are reported to the owning screen, and a double click or Enter on a row joins
 * that row's server.
 */
package elvifen.screen;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1131;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_644;

import org.lwjgl.glfw.GLFW;

/**
 * The Servers tab's list: the stored servers that pass the search, then the LAN games heard. Rows
 * draw their own selection, because AbstractSelectionListMixin drops the vanilla one here.
 */
@Environment(EnvType.CLIENT)
public class ServerSelectionList extends class_4280<ServerSelectionList.Entry> {
	/**
	 * Owning screen: it is told of selection changes, asked to edit or delete a server, and passed
	 * to the connect call when a row is joined.
	 */
	private final CustomSelectWorldScreen screen;
	/**
	 * One pinger for every ping this list starts; each callback writes only its own entry's
	 * reachable flag.
	 */
	private final class_644 pinger = new class_644();
	/** One row per stored server, in storage order, kept across searches so pings are not repeated. */
	private final Map<class_642, OnlineEntry> onlineEntries = new IdentityHashMap<>();
	/**
	 * Stored-server rows that pass the current search, in the order of the list last given to
	 * updateFilteredServers.
	 */
	private final List<Entry> shownOnline = new ArrayList<>();
	/**
	 * LAN rows, rebuilt from scratch on each updateNetworkServers call and never filtered by the
	 * search.
	 */
	private final List<Entry> lanEntries = new ArrayList<>();

	public ServerSelectionList(CustomSelectWorldScreen screen, class_310 minecraft, int width, int height, int y, int itemHeight) {
		super(minecraft, width, height, y, itemHeight);
		this.screen = screen;
	}

	@Override
	public int method_25322() {
		// Rows are at most 538 wide and otherwise 32 narrower than the list: a 400-wide list gives
		// min(538, 368) = 368.
		return Math.min(538, this.method_25368() - 32);
	}

	/** Takes the stored servers of the list (the same objects) and pings each one once. */
	public void updateOnlineServers(class_641 serverList) {
		// Old entries are dropped, so answers to earlier pings land on rows that are no longer
		// shown.
		this.onlineEntries.clear();
		List<class_642> servers = new ArrayList<>();
		for (int i = 0; i < serverList.method_2984(); i++) {
			class_642 data = serverList.method_2982(i);
			servers.add(data);
			OnlineEntry entry = new OnlineEntry(data);
			// Keys are compared by identity, so two stored servers with equal fields still get
			// separate rows, and filtering must pass these same objects.
			this.onlineEntries.put(data, entry);
			// The callback only sets the flag that renderContent reads each frame; until it runs
			// the row shows Pinging....
			this.pinger.pingServer(data, reachable -> entry.reachable = reachable);
		}
		// Right after loading, every stored server is shown in storage order.
		this.updateFilteredServers(servers);
	}

	/** Shows only these stored servers; one not taken by updateOnlineServers is ignored. */
	public void updateFilteredServers(List<class_642> servers) {
		this.shownOnline.clear();
		for (class_642 data : servers) {
			// A copy with the same fields finds nothing here and is skipped.
			OnlineEntry entry = this.onlineEntries.get(data);
			if (entry != null) {
				this.shownOnline.add(entry);
			}
		}
		this.refreshEntries();
	}

	public void updateNetworkServers(List<class_1131> servers) {
		this.lanEntries.clear();
		for (class_1131 server : servers) {
			this.lanEntries.add(new LanEntry(server));
		}
		this.refreshEntries();
	}

	private void refreshEntries() {
		// Stored servers always come before LAN games.
		List<Entry> rows = new ArrayList<>(this.shownOnline);
		rows.addAll(this.lanEntries);
		this.replaceEntries(rows);
	}

	@Override
	public void setSelected(Entry entry) {
		super.setSelected(entry);
		// Only stored servers can be edited or deleted, so a LAN row or an empty selection passes
		// null.
		this.screen.updateServerButtonStatus(entry instanceof OnlineEntry online ? online.data : null);
	}

	private void join(class_642 data) {
		// The address is parsed from the server's stored address string each time a join starts.
		class_412.method_36877(this.screen, this.field_22740, class_639.method_2950(data.field_3761), data, false, null);
	}

	@Environment(EnvType.CLIENT)
	public abstract class Entry extends class_4280.class_4281<Entry> {
		abstract class_642 serverData();

		@Override
		public boolean method_25402(class_11909 event, boolean doubleClick) {
			// A single click does nothing here but still returns true, so the list treats it as
			// handled; a double click also joins.
			if (doubleClick) {
				ServerSelectionList.this.join(this.serverData());
			}
			return true;
		}

		@Override
		public boolean method_25404(class_11908 event) {
			// Enter and keypad Enter both join; other keys return false so the list can handle
			// them.
			if (event.comp_4795() == GLFW.GLFW_KEY_ENTER || event.comp_4795() == GLFW.GLFW_KEY_KP_ENTER) {
				ServerSelectionList.this.join(this.serverData());
				return true;
			}
			return false;
		}

		/** Selection frame, name, address line and status line. */
		void renderRow(class_332 guiGraphics, boolean hovered, String name, String address, String status, int statusColor) {
			int x = this.method_46426();
			int y = this.method_46427();
			int right = x + this.method_25368();
			// The bottom 4 px of each row stay blank as a gap between rows.
			int bottom = y + this.method_25364() - 4;
			// The selected row gets a translucent fill plus 1 px white lines at top and bottom; a
			// hovered row gets only a fainter fill.
			if (ServerSelectionList.this.getSelected() == this) {
				guiGraphics.method_25294(x, y, right, bottom, 0x40FFFFFF);
				guiGraphics.method_25294(x, y, right, y + 1, -1);
				guiGraphics.method_25294(x, bottom - 1, right, bottom, -1);
			} else if (hovered) {
				guiGraphics.method_25294(x, y, right, bottom, 0x20FFFFFF);
			}
			class_327 font = ServerSelectionList.this.field_22740.field_1772;
			// The three text lines sit 6, 18 and 30 px below the row top, 12 px apart.
			guiGraphics.method_25303(font, name, x + 6, y + 6, -1);
			guiGraphics.method_25303(font, address, x + 6, y + 18, -8355712);
			guiGraphics.method_25303(font, status, x + 6, y + 30, statusColor);
		}
	}

	@Environment(EnvType.CLIENT)
	class OnlineEntry extends Entry {
		private final class_642 data;
		private final class_4185 editButton;
		private final class_4185 deleteButton;
		/** Null until the ping answers. */
		private volatile Boolean reachable;

		OnlineEntry(class_642 data) {
			this.data = data;
			// Each button is built once at 50x20 at the origin; placeButtons moves it before every
			// draw and every click.
			this.editButton = class_4185.method_46430(class_2561.method_43470("Edit"), button -> ServerSelectionList.this.screen.editServer(data)).method_46434(0, 0, 50, 20).method_46431();
			this.deleteButton = class_4185.method_46430(class_2561.method_43470("Delete"), button -> ServerSelectionList.this.screen.deleteServer(data)).method_46434(0, 0, 50, 20).method_46431();
		}

		@Override
		class_642 serverData() {
			return this.data;
		}

		/** Edit and Delete sit side by side at the row's right end, centred in its height. */
		private void placeButtons() {
			// Centred in the row height less the 4 px gap: a 36 px row gives (36 - 4 - 20) / 2 = 6
			// px below the top.
			int buttonY = this.method_46427() + (this.method_25364() - 4 - 20) / 2;
			// Delete ends 6 px in from the right edge; Edit starts 104 px left of that edge,
			// leaving 4 px between the two 50 px buttons.
			int right = this.method_46426() + this.method_25368() - 6;
			this.deleteButton.method_48229(right - 50, buttonY);
			this.editButton.method_48229(right - 104, buttonY);
		}

		@Override
		public boolean method_25402(class_11909 event, boolean doubleClick) {
			// Placing first makes the hit test use the row's current position rather than where it
			// was last drawn.
			this.placeButtons();
			// A click on either button is consumed and never reaches the row's own double-click
			// join.
			if (this.editButton.method_25402(event, doubleClick) || this.deleteButton.method_25402(event, doubleClick)) {
				return true;
			}
			return super.method_25402(event, doubleClick);
		}

		@Override
		public void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			// Read once into a local, so text and colour come from the same value even if the ping
			// answers mid-draw.
			Boolean state = this.reachable;
			String status = state == null ? "Pinging..." : state ? "Reachable" : "Can't connect to server";
			this.renderRow(guiGraphics, hovered, this.data.field_3752, this.data.field_3761, status, state == null ? -8355712 : state ? 0xFF55FF55 : 0xFFFF5555);
			this.placeButtons();
			this.editButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
			this.deleteButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	@Environment(EnvType.CLIENT)
	class LanEntry extends Entry {
		private final class_1131 server;

		LanEntry(class_1131 server) {
			this.server = server;
		}

		/** A LAN game is joined as a server named by its MOTD. */
		@Override
		class_642 serverData() {
			// A new server object is built on every call, so it is never one of the stored servers
			// held in onlineEntries.
			return new class_642(this.server.getMotd(), this.server.getAddress(), class_642.class_8678.field_45611);
		}

		@Override
		public void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			// LAN rows have no buttons and no ping, so their status line is fixed.
			this.renderRow(guiGraphics, hovered, this.server.getMotd(), this.server.getAddress(), "LAN World", 0xFF55FFFF);
		}
	}
}
