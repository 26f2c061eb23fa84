/*
 * Shows a two-tab screen, one tab for worlds and one for servers, under a tab bar, with a
 * fixed-size back button in the bottom-right corner. When
 * ElviFenConfigManager.isWorldServerEnabled() is false, both init and render hand over to a
 * class_500 or class_526, chosen by initialTab. Each tab's build step first clears both tabs'
 * widget lists, then creates its search box, buttons and list, and records them in worldWidgets or
 * serverWidgets so a later switch or rebuild can remove them. Whether worldList or
 * serverSelectionList is non-null tells which tab is shown. That decides which tab is reselected
 * on rebuild and whether LAN detection restarts on relayout. LAN results are copied into the
 * server list each tick, and detection stops on close and on method_25432.
 */
package elvifen.screen;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1131;
import net.minecraft.class_1134;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_34;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_5244;
import net.minecraft.class_525;
import net.minecraft.class_5250;
import net.minecraft.class_526;
import net.minecraft.class_528;
import net.minecraft.class_6382;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_7919;
import net.minecraft.class_8030;
import net.minecraft.class_8087;
import net.minecraft.class_8088;
import net.minecraft.class_8089;
import net.minecraft.class_8132;
import net.minecraft.client.gui.screens.worldselection.CustomWorldSelectionList;

import org.jspecify.annotations.Nullable;

/**
 * Keeps the screen it was opened from in lastScreen, and method_25419 returns to it.
 */
@Environment(EnvType.CLIENT)
public class CustomSelectWorldScreen extends class_437 {
	/**
	 * Tab indexes passed to method_48987 and compared with initialTab. They match the order in
	 * which WorldsTab and ServersTab are added to the bar, so 0 picks worlds and 1 picks servers.
	 */
	public static final int TAB_WORLDS = 0;
	public static final int TAB_SERVERS = 1;

	private static final class_2960 WORLD_SELECT_BG = class_2960.method_60654("elvifen:textures/gui/world_selection_background.png");
	private static final int WORLD_SELECT_BG_WIDTH = 1920;
	private static final int WORLD_SELECT_BG_HEIGHT = 1080;
	/**
	 * TexturedButton draws the green texture normally and the vanilla button texture while
	 * method_25367 is true. Each width and height pair is that texture's full pixel size, which
	 * the button uses to scale it.
	 */
	private static final class_2960 NEW_WORLD_BUTTON_TEX = class_2960.method_60654("elvifen:textures/gui/greenbutton.png");
	private static final int NEW_WORLD_TEX_WIDTH = 480;
	private static final int NEW_WORLD_TEX_HEIGHT = 136;
	private static final class_2960 BUTTON_NORMAL_TEX = class_2960.method_60654("minecraft:textures/gui/sprites/widget/button.png");
	private static final int BUTTON_NORMAL_TEX_WIDTH = 200;
	private static final int BUTTON_NORMAL_TEX_HEIGHT = 20;

	protected final class_437 lastScreen;

	private final class_8132 layout = new class_8132(this);
	/**
	 * The first callback adds each widget of the chosen tab through method_37063. The second
	 * removes a widget through method_37066.
	 */
	private final class_8088 tabManager = new class_8088(widget -> {
		class_339 child = method_37063(widget);
	}, widget -> method_37066(widget));
	/**
	 * Null until method_25426 builds it, and it stays null when the feature is off, so
	 * method_48640 checks it.
	 */
	private @Nullable class_8089 tabNavigationBar;
	/**
	 * Fixed at construction. It picks the first tab on the first build and the fallback screen
	 * when the feature is off; any value other than TAB_SERVERS falls back to class_526.
	 */
	private final int initialTab;

	/**
	 * Holds every widget a tab build registered. The clear methods remove each one from the screen
	 * so no widget of the other tab stays behind after a switch.
	 */
	private final List<class_339> worldWidgets = new ArrayList<>();
	private final List<class_339> serverWidgets = new ArrayList<>();

	private @Nullable class_4185 backButton;
	/**
	 * An invisible, inactive widget that only holds the back button's padded box. getBottomPadding
	 * reads it so the lists end above the button.
	 */
	private @Nullable BackButtonContainer backContainer;

	private @Nullable class_528 worldList;
	private @Nullable class_342 searchBox;
	private @Nullable class_4185 selectButton;
	private @Nullable class_4185 deleteButton;
	private @Nullable class_4185 renameButton;
	private @Nullable class_4185 copyButton;

	/**
	 * Loaded by ServersTab and used by addServer, updateServer, deleteServer, refreshServerList
	 * and applyServerFilter. Unlike the other server fields, clearServerWidgets leaves it set.
	 */
	private @Nullable class_641 serverList;
	private @Nullable ServerSelectionList serverSelectionList;
	private @Nullable class_342 serverSearchBox;
	private @Nullable class_4185 joinButton;
	private @Nullable class_4185 editServerButton;
	private @Nullable class_4185 deleteServerButton;

	/**
	 * Set together by startLanDetection and cleared together by stopLanDetection. Both are null
	 * whenever no detector runs.
	 */
	private class_1134.class_1136 lanServerList;
	private class_1134.class_1135 lanServerDetector;

	/**
	 * Opens on the worlds tab.
	 */
	public CustomSelectWorldScreen(class_437 screen) {
		this(screen, TAB_WORLDS);
	}

	public CustomSelectWorldScreen(class_437 screen, int initialTab) {
		super(class_2561.method_43470("Play"));
		this.lastScreen = screen;
		this.initialTab = initialTab;
	}

	@SuppressWarnings("null")
	@Override
	protected void method_25426() {
		// With the feature off, the screen hands over to class_500 for the server tab and to
		// class_526 otherwise. It returns before any widget exists, so tabNavigationBar stays
		// null. If field_22787 is null nothing is swapped in and the screen stays empty.
		if (!ElviFenConfigManager.isWorldServerEnabled()) {
			if (this.field_22787 != null) {
				if (this.initialTab == TAB_SERVERS) {
					this.field_22787.method_1507(new class_500(this.lastScreen));
				} else {
					this.field_22787.method_1507(new class_526(this.lastScreen));
				}
			}
			return;
		}
		// The tabs are added as WorldsTab then ServersTab, which is why TAB_WORLDS is 0 and
		// TAB_SERVERS is 1.
		this.tabNavigationBar = class_8089.method_48623(this.tabManager, this.field_22789)
			.method_48631(new WorldsTab(), new ServersTab())
			.method_48627();
		this.method_37063(this.tabNavigationBar);

		// Created with zero size. Its real position comes from updateBackButtonBounds, which can
		// only size it once backContainer exists below.
		this.backButton = class_4185.method_46430(class_5244.field_24339, button -> {
			this.method_25419();
		}).method_46434(0, 0, 0, 0).method_46431();

		// The container is never added to the screen. It only stores bounds for
		// updateBackButtonBounds and getBottomPadding.
		this.backContainer = new BackButtonContainer(0, 0, 0, 0);
		this.method_37063(this.backButton);

		this.updateBackButtonBounds();

		// Each layout element gets method_48591(1) and is added to the screen.
		this.layout.method_48206(widget -> {
			widget.method_48591(1);
			this.method_37063(widget);
		});
		// Lays out the tab bar and hands the content area to tabManager before any tab is
		// selected.
		this.method_48640();
		this.method_48640();

		// The tab is selected only after the layout has run. Its widgets are sized from the screen
		// width and height, and the content area is already set. A rebuild keeps the tab that was
		// shown; the first build takes the initial tab.
		this.tabNavigationBar.method_48987(this.worldList != null ? TAB_WORLDS : this.serverSelectionList != null ? TAB_SERVERS : this.initialTab, false);
	}

	@Override
	protected void method_48640() {
		if (this.tabNavigationBar != null) {
			this.tabNavigationBar.method_48618(this.field_22789);
			this.tabNavigationBar.method_49613();
			int tabBarBottom = this.tabNavigationBar.method_48202().method_49619();
			int footerHeight = 32;
			// The content area runs from the bottom of the tab bar down to 32 pixels above the
			// screen bottom. For example, a height of 240 with the bar ending at 24 gives y 24 and
			// height 240 - 32 - 24 = 184.
			class_8030 contentArea = new class_8030(0, tabBarBottom, this.field_22789, this.field_22790 - footerHeight - tabBarBottom);
			this.tabManager.method_48616(contentArea);
		}
		// Moves the back button to match the current width and height before the layout is
		// repositioned.
		this.updateBackButtonBounds();
		this.layout.method_48222();
		// Coming back from a sub-screen only re-lays the screen out, so detection, stopped when it
		// was left, starts again here while the server tab is shown.
		if (this.serverSelectionList != null) {
			this.startLanDetection();
		}
	}

	@Override
	public void method_25410(int width, int height) {
		super.method_25410(width, height);
		// Calls method_41843 after the base resize. Because worldList or serverSelectionList is
		// still set, the tab choice in method_25426 keeps the tab that was shown.
		this.method_41843();
	}

	/**
	 * Removes every recorded world widget and closes each entry of the current list. It then nulls
	 * the world fields, which makes the search callback and updateWorldButtonStatus do nothing
	 * until the worlds tab is built again.
	 */
	private void clearWorldWidgets() {
		for (class_339 widget : this.worldWidgets) {
			this.method_37066(widget);
		}
		this.worldWidgets.clear();

		if (this.worldList != null) {
			this.worldList.method_25396().forEach(class_528.class_7414::close);
		}
		this.worldList = null;
		this.searchBox = null;
		this.selectButton = null;
		this.deleteButton = null;
		this.renameButton = null;
		this.copyButton = null;
	}

	/**
	 * Removes the server widgets and nulls the selection list and its controls. It keeps
	 * serverList and the LAN detector. With serverSelectionList null, the tick stops copying LAN
	 * results and relayout no longer restarts detection.
	 */
	private void clearServerWidgets() {
		for (class_339 widget : this.serverWidgets) {
			this.method_37066(widget);
		}
		this.serverWidgets.clear();
		this.serverSelectionList = null;
		this.serverSearchBox = null;
		this.joinButton = null;
		this.editServerButton = null;
		this.deleteServerButton = null;
	}

	/**
	 * Records the widget before handing it to the tab manager's consumer, so clearWorldWidgets can
	 * later find every widget the tab added.
	 */
	private void registerWorldWidget(class_339 widget, Consumer<class_339> consumer) {
		this.worldWidgets.add(widget);
		consumer.accept(widget);
	}

	private void registerServerWidget(class_339 widget, Consumer<class_339> consumer) {
		this.serverWidgets.add(widget);
		consumer.accept(widget);
	}

	/**
	 * Does nothing while selectButton is null. With no summary, the select button shows
	 * class_34.field_46832 and all four buttons get field_22763 false. Otherwise the label and
	 * each button's flag come from the matching summary method.
	 */
	public void updateWorldButtonStatus(@Nullable class_34 summary) {
		if (this.selectButton == null) {
			return;
		}
		if (summary == null) {
			this.selectButton.method_25355(class_34.field_46832);
			this.selectButton.field_22763 = false;
			if (this.renameButton != null) this.renameButton.field_22763 = false;
			if (this.copyButton != null) this.copyButton.field_22763 = false;
			if (this.deleteButton != null) this.deleteButton.field_22763 = false;
		} else {
			this.selectButton.method_25355(summary.method_54551());
			this.selectButton.field_22763 = summary.method_54552();
			if (this.renameButton != null) this.renameButton.field_22763 = summary.method_54553();
			if (this.copyButton != null) this.copyButton.field_22763 = summary.method_54554();
			if (this.deleteButton != null) this.deleteButton.field_22763 = summary.method_54555();
		}
	}

	public void updateServerButtonStatus(@Nullable class_642 server) {
		// Join, edit and delete get field_22763 true only while a server is given. A null argument
		// turns all three off.
		boolean hasSelection = server != null;
		if (this.joinButton != null) this.joinButton.field_22763 = hasSelection;
		if (this.editServerButton != null) this.editServerButton.field_22763 = hasSelection;
		if (this.deleteServerButton != null) this.deleteServerButton.field_22763 = hasSelection;
	}

	/**
	 * Adds the server with flag false, calls method_2987 and rebuilds through method_41843. Does
	 * nothing before the servers tab has created serverList.
	 */
	public void addServer(class_642 server) {
		if (this.serverList != null) {
			this.serverList.method_2988(server, false);
			this.serverList.method_2987();
			this.method_41843();
		}
	}

	/**
	 * Calls method_2987 and rebuilds. Does nothing while serverList is null.
	 */
	public void updateServer(class_642 server) {
		if (this.serverList != null) {
			this.serverList.method_2987();
			this.method_41843();
		}
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The same feature check runs every frame, so turning the option off while this screen is
		// open swaps it out on the next render.
		if (!ElviFenConfigManager.isWorldServerEnabled()) {
			if (this.field_22787 != null) {
				if (this.initialTab == TAB_SERVERS) {
					this.field_22787.method_1507(new class_500(this.lastScreen));
				} else {
					this.field_22787.method_1507(new class_526(this.lastScreen));
				}
			}
			return;
		}
		// Moves the back button before drawing, so it follows any size change.
		this.updateBackButtonBounds();
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
		// Draws a full-screen overlay over the base background. The alpha byte 0x4D is 77 of 255,
		// about 30 percent black.
		guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x4D000000);
	}

	public void method_25419() {
		// Stops LAN detection before leaving so the detector does not outlive the screen.
		// CustomTitleScreen.suppressNextIntro() is called only when returning to a
		// CustomTitleScreen.
		this.stopLanDetection();
		if (this.lastScreen instanceof CustomTitleScreen) {
			CustomTitleScreen.suppressNextIntro();
		}
		this.field_22787.method_1507(this.lastScreen);
	}

	public void method_25432() {
		// Closes each world entry and stops LAN detection. Both steps are guarded, so this works
		// whichever tab was shown.
		if (this.worldList != null) {
			this.worldList.method_25396().forEach(class_528.class_7414::close);
		}
		this.stopLanDetection();
	}

	@Override
	public void method_25393() {
		super.method_25393();
		// Copies LAN results only while the server tab is shown and a detector list exists. A null
		// or empty result skips the update, so the selection list keeps what it last received.
		if (this.serverSelectionList != null && this.lanServerList != null) {
			List<class_1131> servers = this.lanServerList.method_45912();
			if (servers != null && !servers.isEmpty()) {
				this.serverSelectionList.updateNetworkServers(servers);
			}
		}
	}

	private void startLanDetection() {
		// The guard keeps a single detector. The list is created first because the detector is
		// built on it. On IOException both are reset to null, so the tick does nothing and a later
		// call can try again.
		if (this.lanServerDetector != null) return;
		this.lanServerList = new class_1134.class_1136();
		try {
			this.lanServerDetector = new class_1134.class_1135(this.lanServerList);
			this.lanServerDetector.start();
		} catch (IOException ignored) {
			this.lanServerList = null;
			this.lanServerDetector = null;
		}
	}

	private void stopLanDetection() {
		// Calls interrupt on the detector and clears both fields, so the next startLanDetection
		// creates a fresh pair.
		if (this.lanServerDetector != null) {
			this.lanServerDetector.interrupt();
			this.lanServerDetector = null;
		}
		this.lanServerList = null;
	}

	@Environment(EnvType.CLIENT)
	class WorldsTab implements class_8087 {
		private static final class_2561 TITLE = class_2561.method_43470("Worlds");

		@Override
		public class_2561 method_48610() {
			return TITLE;
		}

		@Override
		public class_2561 method_71245() {
			return class_2561.method_43473();
		}

		@Override
		public void method_48612(Consumer<class_339> consumer) {
			CustomSelectWorldScreen.this.clearServerWidgets();
			CustomSelectWorldScreen.this.clearWorldWidgets();

			// The row is at most 538 wide with a 16-pixel margin per side. For a width of 427:
			// rowWidth = min(538, 395) = 395, buttonWidth = round(28 * 480 / 136) = 99,
			// searchWidth = max(120, 395 - 8 - 99) = 288, controlX = 213 - 197 = 16.
			int rowWidth = Math.min(538, CustomSelectWorldScreen.this.field_22789 - 32);
			int gap = 8;
			int controlHeight = 28;
			int buttonWidth = Math.round(controlHeight * (float)NEW_WORLD_TEX_WIDTH / NEW_WORLD_TEX_HEIGHT);
			int searchWidth = Math.max(120, rowWidth - gap - buttonWidth);
			int controlX = CustomSelectWorldScreen.this.field_22789 / 2 - rowWidth / 2;
			int controlY = 50;

			CustomSelectWorldScreen.this.searchBox = new class_342(CustomSelectWorldScreen.this.field_22793, controlX, controlY, searchWidth, controlHeight, class_2561.method_43471("selectWorld.search"));
			// Each text change is passed to worldList.method_44677 when a list exists.
			CustomSelectWorldScreen.this.searchBox.method_1863(string -> {
				if (CustomSelectWorldScreen.this.worldList != null) {
					CustomSelectWorldScreen.this.worldList.method_44677(string);
				}
			});
			CustomSelectWorldScreen.this.registerWorldWidget(CustomSelectWorldScreen.this.searchBox, consumer);

			// Sits right after the search box plus the gap. On press it calls
			// class_525.method_31130 with worldList::method_73451, and is skipped if the list has
			// been cleared.
			TexturedButton createButton = new TexturedButton(
				CustomSelectWorldScreen.this.field_22787,
				controlX + searchWidth + gap,
				controlY,
				buttonWidth,
				controlHeight,
				class_2561.method_43470("New World"),
				NEW_WORLD_BUTTON_TEX,
				NEW_WORLD_TEX_WIDTH,
				NEW_WORLD_TEX_HEIGHT,
				BUTTON_NORMAL_TEX,
				BUTTON_NORMAL_TEX_WIDTH,
				BUTTON_NORMAL_TEX_HEIGHT,
				() -> {
					if (CustomSelectWorldScreen.this.worldList != null) {
						class_525.method_31130(CustomSelectWorldScreen.this.field_22787, CustomSelectWorldScreen.this.worldList::method_73451);
					}
				}
			);
			CustomSelectWorldScreen.this.registerWorldWidget(createButton, consumer);

			// The list starts 8 below the controls and leaves 32 at the bottom. For a height of
			// 240: listTop = 50 + 28 + 8 = 86 and listHeight = 240 - 86 - 32 = 122.
			int listTop = controlY + controlHeight + 8;
			int listHeight = CustomSelectWorldScreen.this.field_22790 - listTop - 32;

			// Called with the entry that is joined. It runs method_20164 on it.
			Consumer<class_528.class_4272> onJoin = class_528.class_4272::method_20164;
			class_528 oldList = CustomSelectWorldScreen.this.worldList;
			CustomSelectWorldScreen.this.worldList = new CustomWorldSelectionList(
				CustomSelectWorldScreen.this,
				CustomSelectWorldScreen.this.field_22787,
				CustomSelectWorldScreen.this.field_22789,
				listHeight,
				CustomSelectWorldScreen.this.searchBox.method_1882(),
				oldList,
				CustomSelectWorldScreen.this::updateWorldButtonStatus,
				onJoin,
				class_528.class_11781.field_62201
			);

			CustomSelectWorldScreen.this.worldList.method_46419(listTop);
			// Shrinks the list by getBottomPadding so its end clears the back button. With a
			// 46-high container that is 122 - 54 = 68. The result is clamped at 0 on short
			// screens.
			CustomSelectWorldScreen.this.worldList.method_53533(Math.max(0, listHeight - getBottomPadding()));
			CustomSelectWorldScreen.this.registerWorldWidget(CustomSelectWorldScreen.this.worldList, consumer);

			// A fresh list starts with no selection, so the buttons start in that state.
			CustomSelectWorldScreen.this.updateWorldButtonStatus(null);
		}

		@Override
		public void method_48611(class_8030 rect) {
		}
	}

	@Environment(EnvType.CLIENT)
	class ServersTab implements class_8087 {
		private static final class_2561 TITLE = class_2561.method_43470("Servers");

		@Override
		public class_2561 method_48610() {
			return TITLE;
		}

		@Override
		public class_2561 method_71245() {
			return class_2561.method_43473();
		}

		@Override
		public void method_48612(Consumer<class_339> consumer) {
			CustomSelectWorldScreen.this.clearWorldWidgets();
			CustomSelectWorldScreen.this.clearServerWidgets();

			int rowWidth = Math.min(538, CustomSelectWorldScreen.this.field_22789 - 32);
			int rowGap = 8;
			int controlHeight = 28;
			int refreshSize = controlHeight;
			int buttonWidth = Math.round(controlHeight * (float)NEW_WORLD_TEX_WIDTH / NEW_WORLD_TEX_HEIGHT);
			// The search box shrinks by the refresh button, the New Server button and two gaps.
			// For a width of 427: searchWidth = max(120, 395 - 16 - 28 - 99) = 252, refresh sits
			// at 276, and New Server at 312, ending at 411.
			int searchWidth = Math.max(120, rowWidth - (rowGap * 2) - refreshSize - buttonWidth);
			int controlX = CustomSelectWorldScreen.this.field_22789 / 2 - rowWidth / 2;
			int controlY = 50;

			CustomSelectWorldScreen.this.serverSearchBox = new class_342(CustomSelectWorldScreen.this.field_22793, controlX, controlY, searchWidth, controlHeight, class_2561.method_43471("selectServer.search"));
			// Every text change refilters through applyServerFilter.
			CustomSelectWorldScreen.this.serverSearchBox.method_1863(CustomSelectWorldScreen.this::applyServerFilter);
			CustomSelectWorldScreen.this.registerServerWidget(CustomSelectWorldScreen.this.serverSearchBox, consumer);
			IconButton refreshIconButton = new IconButton(
				CustomSelectWorldScreen.this.field_22787,
				controlX + searchWidth + rowGap,
				controlY,
				refreshSize,
				refreshSize,
				class_2960.method_60654("elvifen:textures/gui/icons/refresh.png"),
				CustomSelectWorldScreen.this::refreshServerList
			);
			refreshIconButton.method_47400(class_7919.method_47407(class_2561.method_43471("selectServer.refresh")));
			CustomSelectWorldScreen.this.registerServerWidget(refreshIconButton, consumer);
			// On press it opens DirectConnectOrAddScreen with this screen and true.
			TexturedButton createServerButton = new TexturedButton(
				CustomSelectWorldScreen.this.field_22787,
				controlX + searchWidth + rowGap + refreshSize + rowGap,
				controlY,
				buttonWidth,
				controlHeight,
				class_2561.method_43470("New Server"),
				NEW_WORLD_BUTTON_TEX,
				NEW_WORLD_TEX_WIDTH,
				NEW_WORLD_TEX_HEIGHT,
				BUTTON_NORMAL_TEX,
				BUTTON_NORMAL_TEX_WIDTH,
				BUTTON_NORMAL_TEX_HEIGHT,
				() -> CustomSelectWorldScreen.this.field_22787.method_1507(new DirectConnectOrAddScreen(CustomSelectWorldScreen.this, true))
			);
			CustomSelectWorldScreen.this.registerServerWidget(createServerButton, consumer);
			// The auth button goes into serverWidgets, so it is removed along with the other
			// server widgets.
			CustomSelectWorldScreen.this.addAuthMeButton(consumer);

			// A new class_641 is created and loaded with method_2981 on every build, replacing the
			// one from an earlier build.
			CustomSelectWorldScreen.this.serverList = new class_641(CustomSelectWorldScreen.this.field_22787);
			CustomSelectWorldScreen.this.serverList.method_2981();

			int listTop = controlY + controlHeight + 8;
			int listHeight = CustomSelectWorldScreen.this.field_22790 - listTop - 32;

			// Gets the full width, the list height less getBottomPadding, listTop, and 58.
			CustomSelectWorldScreen.this.serverSelectionList = new ServerSelectionList(
				CustomSelectWorldScreen.this,
				CustomSelectWorldScreen.this.field_22787,
				CustomSelectWorldScreen.this.field_22789,
				Math.max(0, listHeight - getBottomPadding()),
				listTop,
				58
			);

			// LAN detection starts when the server tab is built, and again when the screen is
			// shown anew. startLanDetection returns early if a detector is already running, so
			// rebuilding the tab does not start a second thread.
			CustomSelectWorldScreen.this.startLanDetection();
			// The stored servers are pushed into the list before filtering, then the search box's
			// current text is applied.
			CustomSelectWorldScreen.this.serverSelectionList.updateOnlineServers(CustomSelectWorldScreen.this.serverList);
			CustomSelectWorldScreen.this.applyServerFilter(CustomSelectWorldScreen.this.serverSearchBox != null ? CustomSelectWorldScreen.this.serverSearchBox.method_1882() : "");
			CustomSelectWorldScreen.this.registerServerWidget(CustomSelectWorldScreen.this.serverSelectionList, consumer);

			// Join, edit and delete start off because nothing is selected.
			CustomSelectWorldScreen.this.updateServerButtonStatus(null);
		}

		@Override
		public void method_48611(class_8030 rect) {
		}
	}

	@SuppressWarnings("null")
	@Environment(EnvType.CLIENT)
	static class TexturedButton extends class_339 {
		private final class_310 minecraft;
		private final class_2960 texture;
		private final int textureWidth;
		private final int textureHeight;
		private final class_2960 selectedTexture;
		private final int selectedTextureWidth;
		private final int selectedTextureHeight;
		private final Runnable onPress;

		TexturedButton(class_310 minecraft, int x, int y, int width, int height, class_2561 message, class_2960 texture,
					  int textureWidth, int textureHeight, class_2960 selectedTexture, int selectedTextureWidth,
					  int selectedTextureHeight, Runnable onPress) {
			super(x, y, width, height, message);
			this.minecraft = minecraft;
			this.texture = texture;
			this.textureWidth = textureWidth;
			this.textureHeight = textureHeight;
			this.selectedTexture = selectedTexture;
			this.selectedTextureWidth = selectedTextureWidth;
			this.selectedTextureHeight = selectedTextureHeight;
			this.onPress = onPress;
		}

		@Override
		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// The hover texture and its own size are picked while method_25367 is true.
			boolean highlighted = this.method_25367();
			class_2960 drawTexture = highlighted ? this.selectedTexture : this.texture;
			int drawWidth = highlighted ? this.selectedTextureWidth : this.textureWidth;
			int drawHeight = highlighted ? this.selectedTextureHeight : this.textureHeight;

			// The texture is drawn at full size under a scale that fits it into the widget. For a
			// 99 by 28 button with a 480 by 136 texture, scaleX = 0.20625. The position is divided
			// by the scale: x 312 becomes 1513, which the scale maps back to about 312.
			float scaleX = (float)this.field_22758 / (float)drawWidth;
			float scaleY = (float)this.field_22759 / (float)drawHeight;

			// The push and pop keep the scale from affecting the label drawn afterwards.
			guiGraphics.method_51448().pushMatrix();
			guiGraphics.method_51448().scale(scaleX, scaleY);
			guiGraphics.method_25290(
				class_10799.field_56883,
				drawTexture,
				java.lang.Math.round(this.method_46426() / scaleX),
				java.lang.Math.round(this.method_46427() / scaleY),
				0.0f,
				0.0f,
				drawWidth,
				drawHeight,
				drawWidth,
				drawHeight
			);
			guiGraphics.method_51448().popMatrix();

			// -1 sets every bit of the ARGB colour, which is opaque white. The label is centred
			// horizontally by its measured width and vertically using a text height of 9; for a
			// height of 28 that puts it 9 below the top.
			int textColor = -1;
			int textX = this.method_46426() + (this.field_22758 - this.minecraft.field_1772.method_27525(this.method_25369())) / 2;
			int textY = this.method_46427() + (this.field_22759 - 9) / 2;
			guiGraphics.method_27535(this.minecraft.field_1772, this.method_25369(), textX, textY, textColor);
		}

		public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
			// Clicks are ignored while field_22763 is false. Otherwise method_62888 runs with
			// method_1483, and then onPress runs.
			if (!this.field_22763) {
				return;
			}
			method_62888(this.minecraft.method_1483());
			this.onPress.run();
		}

		@Override
		protected void method_47399(class_6382 narrationOutput) {
			// Narration goes through method_37021.
			this.method_37021(narrationOutput);
		}
	}

	@Environment(EnvType.CLIENT)
	static class BackButtonContainer extends class_339 {
		BackButtonContainer(int x, int y, int width, int height) {
			super(x, y, width, height, class_2561.method_43473());
			this.field_22763 = false;
			this.field_22764 = false;
		}

		@Override
		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		}

		@Override
		protected void method_47399(class_6382 narrationOutput) {
		}
	}

	@SuppressWarnings("null")
	@Environment(EnvType.CLIENT)
	static class IconButton extends class_339 {
		private final class_310 minecraft;
		private final class_2960 icon;
		private final Runnable onPress;
		private static final class_2960 BUTTON_SPRITE = class_2960.method_60656("widget/button");
		private static final class_2960 BUTTON_HOVER_SPRITE = class_2960.method_60656("widget/button_highlighted");

		IconButton(class_310 minecraft, int x, int y, int width, int height, class_2960 icon, Runnable onPress) {
			super(x, y, width, height, class_2561.method_43473());
			this.minecraft = minecraft;
			this.icon = icon;
			this.onPress = onPress;
		}

		@Override
		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			class_2960 sprite = this.method_25367() ? BUTTON_HOVER_SPRITE : BUTTON_SPRITE;
			guiGraphics.method_52706(class_10799.field_56883, sprite, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759);
			// The icon is 70 percent of the smaller side. For 28 by 28: round(19.6) = 20, offset
			// (28 - 20) / 2 = 4.
			int iconSize = java.lang.Math.round(java.lang.Math.min(this.field_22758, this.field_22759) * 0.7f);
			int iconX = this.method_46426() + (this.field_22758 - iconSize) / 2;
			int iconY = this.method_46427() + (this.field_22759 - iconSize) / 2;
			guiGraphics.method_25290(class_10799.field_56883, this.icon, iconX, iconY, 0.0f, 0.0f, iconSize, iconSize, iconSize, iconSize);
		}

		public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
			// Same click rule as TexturedButton.
			if (!this.field_22763) {
				return;
			}
			method_62888(this.minecraft.method_1483());
			this.onPress.run();
		}

		@Override
		protected void method_47399(class_6382 narrationOutput) {
			this.method_37021(narrationOutput);
		}
	}

	/**
	 * Keeps each stored server whose field_3752 or field_3761, lowercased, contains the trimmed,
	 * lowercased filter. For example, "  Lob " becomes "lob" and matches "Lobby". A blank filter
	 * keeps all. Does nothing until the server tab has built both lists.
	 */
	@SuppressWarnings("null")
	private void applyServerFilter(String filter) {
		if (this.serverList == null || this.serverSelectionList == null) {
			return;
		}
		String needle = filter.trim().toLowerCase();
		List<class_642> filtered = new ArrayList<>();
		for (int i = 0; i < this.serverList.method_2984(); i++) {
			class_642 data = this.serverList.method_2982(i);
			if (needle.isEmpty() || data.field_3752.toLowerCase().contains(needle) || data.field_3761.toLowerCase().contains(needle)) {
				filtered.add(data);
			}
		}
		this.serverSelectionList.updateFilteredServers(filtered);
	}

	/**
	 * Reloads serverList, pushes it into the selection list, and reapplies the search text. A null
	 * search box means "", which keeps every server.
	 */
	public void refreshServerList() {
		if (this.serverList != null) {
			this.serverList.method_2981();
		}
		if (this.serverSelectionList != null && this.serverList != null) {
			this.serverSelectionList.updateOnlineServers(this.serverList);
		}
		applyServerFilter(this.serverSearchBox != null ? this.serverSearchBox.method_1882() : "");
	}

	/**
	 * Removes the server, calls method_2987 and rebuilds. Does nothing while serverList is null.
	 */
	public void deleteServer(class_642 serverData) {
		if (this.serverList != null) {
			this.serverList.method_2983(serverData);
			this.serverList.method_2987();
			this.method_41843();
		}
	}

	/**
	 * Opens DirectConnectOrAddScreen with this screen as parent and the given server.
	 */
	public void editServer(class_642 serverData) {
		this.field_22787.method_1507(new DirectConnectOrAddScreen(this, serverData));
	}

	// Adds the AuthMe button through reflection; skipped silently when that mod is absent.
	@SuppressWarnings("null")
	private void addAuthMeButton(Consumer<class_339> consumer) {
		// Reads the static x, y and draggable config fields by reflection. A missing class or
		// field throws ReflectiveOperationException, which ends the method with no button.
		try {
			Class<?> buttonClass = Class.forName("me.axieum.mcmod.authme.api.gui.widget.AuthButtonWidget");
			Class<?> moveActionClass = Class.forName("me.axieum.mcmod.authme.api.gui.widget.AuthButtonWidget$MoveAction");
			Class<?> configClass = Class.forName("me.axieum.mcmod.authme.api.Config$AuthButton");

			Field xField = configClass.getField("x");
			Field yField = configClass.getField("y");
			Field draggableField = configClass.getField("draggable");

			int x = xField.getInt(null);
			int y = yField.getInt(null);
			boolean draggable = draggableField.getBoolean(null);

			Object moveAction = null;
			// When draggable, the proxy catches any one-argument call whose argument is a
			// class_339 and writes that widget's position back into the config x and y. Every call
			// returns null. When not draggable, moveAction stays null.
			if (draggable) {
				moveAction = Proxy.newProxyInstance(
					moveActionClass.getClassLoader(),
					new Class[]{moveActionClass},
					(proxy, method, args) -> {
						if (args != null && args.length == 1) {
							Object firstArg = args[0];
							if (firstArg instanceof class_339 authWidget) {
								xField.setInt(null, authWidget.method_46426());
								yField.setInt(null, authWidget.method_46427());
							}
						}
						return null;
					}
				);
			}

			// On press it opens the reflected method screen through its class_437 constructor,
			// with this screen as the argument. Reflection failures are ignored and the press does
			// nothing.
			class_4185.class_4241 onPress = button -> {
				try {
					Class<?> screenClass = Class.forName("me.axieum.mcmod.authme.api.gui.screen.AuthMethodScreen");
					java.lang.reflect.Constructor<?> ctor = screenClass.getConstructor(class_437.class);
					class_437 screen = (class_437) ctor.newInstance(this);
					this.field_22787.method_1507(screen);
				} catch (ReflectiveOperationException ignored) {
				}
			};

			class_5250 label = class_2561.method_43471("gui.authme.button.auth");
			// The tooltip's translation gets method_1548().method_1676() as its argument.
			class_5250 tooltipText = class_2561.method_43469("gui.authme.button.auth.tooltip",
				new Object[]{class_2561.method_43470(this.field_22787.method_1548().method_1676())});
			class_7919 tooltip = class_7919.method_47407(tooltipText);

			class_339 widget = createAuthButtonWidget(buttonClass, moveActionClass, x, y, onPress, moveAction, tooltip, label);
			// A null result means no constructor matched, and no button is added.
			if (widget != null) {
				this.registerServerWidget(widget, consumer);
			}
		} catch (ReflectiveOperationException ignored) {
		}
	}

	@SuppressWarnings("null")
	private class_339 createAuthButtonWidget(Class<?> buttonClass, Class<?> moveActionClass, int x, int y,
										 class_4185.class_4241 onPress, Object moveAction,
										 class_7919 tooltip, class_2561 label) throws ReflectiveOperationException {
		// Tries the public constructors in getConstructors order, and the first match wins. One
		// form takes seven parameters ending in the tooltip and label; the other takes five.
		// params[4].isAssignableFrom accepts the move action type or any supertype, and a null
		// moveAction fits either. Returns null when neither form matches.
		for (java.lang.reflect.Constructor<?> ctor : buttonClass.getConstructors()) {
			Class<?>[] params = ctor.getParameterTypes();
			if (params.length == 7
				&& class_437.class.isAssignableFrom(params[0])
				&& params[1] == int.class
				&& params[2] == int.class
				&& class_4185.class_4241.class.isAssignableFrom(params[3])
				&& params[4].isAssignableFrom(moveActionClass)
				&& class_7919.class.isAssignableFrom(params[5])
				&& class_2561.class.isAssignableFrom(params[6])) {
				return (class_339) ctor.newInstance(this, x, y, onPress, moveAction, tooltip, label);
			}
			if (params.length == 5
				&& class_437.class.isAssignableFrom(params[0])
				&& params[1] == int.class
				&& params[2] == int.class
				&& class_4185.class_4241.class.isAssignableFrom(params[3])
				&& params[4].isAssignableFrom(moveActionClass)) {
				return (class_339) ctor.newInstance(this, x, y, onPress, moveAction);
			}
		}
		return null;
	}

	private void updateBackButtonBounds() {
		if (this.backButton == null) {
			return;
		}
		// The button is 94 by 30 inside a 110 by 46 container, 8 from the right and bottom edges.
		// For 427 by 240: the container is at 309, 186 and the button at 317, 194.
		int backWidth = 94;
		int backHeight = 30;
		int padding = 8;
		int containerWidth = backWidth + padding * 2;
		int containerHeight = backHeight + padding * 2;

		int containerX = this.field_22789 - containerWidth - 8;
		int containerY = this.field_22790 - containerHeight - 8;
		if (this.backContainer != null) {
			this.backContainer.method_46421(containerX);
			this.backContainer.method_46419(containerY);
			this.backContainer.method_55445(containerWidth, containerHeight);
		}
		this.backButton.method_46421(containerX + padding);
		this.backButton.method_46419(containerY + padding);
		this.backButton.method_55445(backWidth, backHeight);
	}

	/**
	 * Returns 0 before the container exists. Otherwise it returns the container's method_25364
	 * plus 8, which is 54 for the 46-high container.
	 */
	private int getBottomPadding() {
		if (this.backContainer == null) {
			return 0;
		}
		int padding = 8;
		return this.backContainer.method_25364() + padding;
	}
}
