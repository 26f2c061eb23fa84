/*
 * Tests both tabs of CustomSelectWorldScreen: worlds come from save folders and servers from
 * servers.json, both written straight into TestGame.DIR. The tests draw, search, select, join,
 * add, edit and delete entries. Checks read a frame's printed draw operations and, for servers,
 * stored(), which is the list read back from disk through class_641. Many clicks use fixed
 * coordinates, so they depend on the row layout asserted in
 * worldsTabListsSavesNewestFirstAndJoins.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSelectWorldScreen;
import elvifen.screen.CustomTitleScreen;
import elvifen.screen.DirectConnectOrAddScreen;
import me.axieum.mcmod.authme.api.gui.screen.AuthMethodScreen;

import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_412;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_525;
import net.minecraft.class_526;
import net.minecraft.class_641;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldsServersTest {
	private class_310 minecraft;

	@BeforeEach
	void start() throws Exception {
		minecraft = TestGame.start();
	}

	/**
	 * The name goes into the JSON as is, so it must hold no quote or backslash.
	 */
	private void world(String id, String name, long lastPlayed) throws Exception {
		Path dir = Files.createDirectories(TestGame.DIR.resolve("saves").resolve(id));
		Files.writeString(dir.resolve("level.json"), "{\"LevelName\":\"" + name + "\",\"LastPlayed\":" + lastPlayed + "}");
	}

	/**
	 * Replaces servers.json whole; calling it after a screen has opened changes what a refresh
	 * finds.
	 */
	private void servers(String json) throws Exception {
		Files.writeString(TestGame.DIR.resolve("servers.json"), json);
	}

	/** The stored servers as the game reads them back from disk, "name@ip" each. */
	private List<String> stored() {
		class_641 list = new class_641(minecraft);
		list.method_2981();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.method_2984(); i++) {
			out.add(list.method_2982(i).field_3752 + "@" + list.method_2982(i).field_3761);
		}
		return out;
	}

	private List<String> open(int tab) {
		minecraft.method_1507(new CustomSelectWorldScreen(new class_442(), tab));
		return TestGame.run(minecraft, "frame");
	}

	private static boolean drawn(List<String> frame, String text) {
		// The closing quote makes the match exact: "A" does not match a drawn "A2".
		return frame.stream().anyMatch(op -> op.startsWith("text \"" + text + "\""));
	}

	/**
	 * The widget found by label must be a class_342, or the cast throws; method_1852 replaces its
	 * text.
	 */
	private void field(String label, String text) {
		((class_342) TestGame.widget(minecraft, label)).method_1852(text);
	}

	@Test
	void worldsTabListsSavesNewestFirstAndJoins() throws Exception {
		world("a", "Forest", 1_700_000_000_000L);
		world("b", "Sky", 1_750_000_000_000L);
		List<String> frame = open(CustomSelectWorldScreen.TAB_WORLDS);
		assertEquals("Play", minecraft.field_1755.method_25440().getString());
		assertTrue(drawn(frame, "Worlds") && drawn(frame, "Servers") && drawn(frame, "New World"));
		String ops = String.join("\n", frame);
		// Sky has the later LastPlayed, so it comes first at y 87, and Forest sits one 44 px row
		// lower at 131.
		assertTrue(ops.contains("text \"Sky\" 138 87 ") && ops.contains("text \"Forest\" 138 131 "), "newest first, 44 px rows");
		assertFalse(frame.stream().anyMatch(op -> op.contains("menu_list_background")));
		// y 100 lies in Sky's row: the first click selects it and the second joins, after which
		// field_1687 and field_1724 are set.
		TestGame.run(minecraft, "click 200 100", "click 200 100");
		assertNotNull(minecraft.field_1687);
		assertNotNull(minecraft.field_1724);
	}

	@Test
	void newWorldBackAndTheVanillaScreensWithWorldServerOff() {
		open(CustomSelectWorldScreen.TAB_WORLDS);
		TestGame.click(minecraft, "New World");
		assertInstanceOf(class_525.class, minecraft.field_1755);

		minecraft.method_1507(new class_442());
		TestGame.run(minecraft, "frame");
		// Going from the title to Worlds and then Back lands on CustomTitleScreen without the
		// slide-in, so Worlds is already above y 240 after one frame.
		TestGame.click(minecraft, "Worlds");
		TestGame.click(minecraft, "gui.back");
		assertInstanceOf(CustomTitleScreen.class, minecraft.field_1755);
		TestGame.run(minecraft, "frame");
		assertTrue(TestGame.widget(minecraft, "Worlds").method_46427() < 240, "no slide-in");

		// With worldServer off, CustomSelectWorldScreen gives way to class_526 or class_500
		// depending on the tab, and the worlds list then draws menu_list_background.
		ElviFenConfigManager.get().worldServer = false;
		open(CustomSelectWorldScreen.TAB_WORLDS);
		assertInstanceOf(class_526.class, minecraft.field_1755);
		assertTrue(TestGame.run(minecraft, "frame").stream().anyMatch(op -> op.contains("menu_list_background")));
		open(CustomSelectWorldScreen.TAB_SERVERS);
		assertInstanceOf(class_500.class, minecraft.field_1755);
	}

	@Test
	void serversTabListsStoredServersRefreshesAndConnects() throws Exception {
		servers("[{\"name\":\"Home\",\"ip\":\"127.0.0.1:1\"},{\"name\":\"Club\",\"ip\":\"127.0.0.2:7\"}]");
		List<String> frame = open(CustomSelectWorldScreen.TAB_SERVERS);
		assertTrue(drawn(frame, "Home") && drawn(frame, "Club") && drawn(frame, "New Server"));
		// Rewritten after the screen opened; the click at 290 64 rereads the file, so Fresh
		// replaces Home and Club.
		servers("[{\"name\":\"Fresh\",\"ip\":\"127.0.0.1:2\"}]");
		TestGame.run(minecraft, "click 290 64");
		frame = TestGame.run(minecraft, "frame");
		assertTrue(drawn(frame, "Fresh") && !drawn(frame, "Home"), frame.toString());
		TestGame.run(minecraft, "click 150 100", "click 150 100");
		assertInstanceOf(class_412.class, minecraft.field_1755);
		assertEquals("127.0.0.1:2", ElviFenConfigManager.getLastServerAddress());
	}

	@Test
	void addServerSavesOnDoneOnly() throws Exception {
		open(CustomSelectWorldScreen.TAB_SERVERS);
		TestGame.click(minecraft, "New Server");
		assertEquals("Add Server", minecraft.field_1755.method_25440().getString());
		// Neither gui.cancel nor key 256 saves anything: the servers tab comes back and stored()
		// stays empty.
		TestGame.click(minecraft, "gui.cancel");
		TestGame.click(minecraft, "New Server");
		TestGame.run(minecraft, "key 256");
		assertInstanceOf(CustomSelectWorldScreen.class, minecraft.field_1755);
		assertEquals(List.of(), stored());

		TestGame.click(minecraft, "New Server");
		// An empty name is saved as empty, and the row then draws the address in its place.
		field("Server Name", "");
		field("Server Address", "127.0.0.3:4");
		TestGame.click(minecraft, "gui.done");
		assertEquals(List.of("@127.0.0.3:4"), stored());
		assertTrue(drawn(TestGame.run(minecraft, "frame"), "127.0.0.3:4"));
	}

	@Test
	void editAndDeleteAreSavedAndKeepTheServersTab() throws Exception {
		servers("[{\"name\":\"A\",\"ip\":\"127.0.0.1:1\"},{\"name\":\"B\",\"ip\":\"127.0.0.1:2\"}]");
		open(CustomSelectWorldScreen.TAB_WORLDS);
		// The click at 313 12 switches to the servers tab, so 326 113 hits the first row's edit
		// control for A, and 380 113 later hits its delete control.
		TestGame.run(minecraft, "click 313 12");
		TestGame.run(minecraft, "click 326 113");
		assertInstanceOf(DirectConnectOrAddScreen.class, minecraft.field_1755);
		assertEquals("Edit Server", minecraft.field_1755.method_25440().getString());
		assertEquals("A", ((class_342) TestGame.widget(minecraft, "Server Name")).method_1882());
		field("Server Name", "Nope");
		// Cancel leaves the file unchanged, so the Nope typed above is lost.
		TestGame.click(minecraft, "gui.cancel");
		assertEquals(List.of("A@127.0.0.1:1", "B@127.0.0.1:2"), stored());

		TestGame.run(minecraft, "click 326 113");
		field("Server Name", "A2");
		field("Server Address", "127.0.0.1:3");
		// Done writes the edit in place, keeping A2 ahead of B.
		TestGame.click(minecraft, "gui.done");
		assertEquals(List.of("A2@127.0.0.1:3", "B@127.0.0.1:2"), stored());
		// Delete is saved at once, and the screen stays on the servers tab.
		TestGame.run(minecraft, "click 380 113");
		assertEquals(List.of("B@127.0.0.1:2"), stored());
		List<String> frame = TestGame.run(minecraft, "frame");
		assertFalse(drawn(frame, "A2"));
		assertTrue(drawn(frame, "B"), frame.toString());
	}

	@Test
	void searchesFilterByNameOrAddressAndSurviveRefresh() throws Exception {
		world("a", "Forest", 1L);
		world("b", "Cave Mine", 2L);
		open(CustomSelectWorldScreen.TAB_WORLDS);
		// Matching ignores case: MINE finds Cave Mine.
		field("selectWorld.search", "MINE");
		List<String> frame = TestGame.run(minecraft, "frame");
		assertTrue(drawn(frame, "Cave Mine") && !drawn(frame, "Forest"));
		field("selectWorld.search", "nothing");
		assertFalse(drawn(TestGame.run(minecraft, "frame"), "Cave Mine"));

		servers("[{\"name\":\"Home\",\"ip\":\"127.0.0.1:1\"},{\"name\":\"Club\",\"ip\":\"127.0.0.2:7\"}]");
		open(CustomSelectWorldScreen.TAB_SERVERS);
		TestGame.run(minecraft, "lan Party 127.0.0.1:5", "tick");
		field("selectServer.search", "  127.0.0.2 ");
		frame = TestGame.run(minecraft, "click 290 64", "frame");
		assertTrue(drawn(frame, "Club") && !drawn(frame, "Home") && drawn(frame, "Party"), frame.toString());
		field("selectServer.search", "zzz");
		frame = TestGame.run(minecraft, "frame");
		assertFalse(drawn(frame, "Club") || drawn(frame, "Home"));
		field("selectServer.search", "");
		assertTrue(drawn(TestGame.run(minecraft, "frame"), "Home"));
	}

	@Test
	void selectionIsDrawnByTheListExceptOnServers() throws Exception {
		world("a", "Forest", 1L);
		servers("[{\"name\":\"Home\",\"ip\":\"127.0.0.1:1\"}]");
		open(CustomSelectWorldScreen.TAB_WORLDS);
		List<String> frame = TestGame.run(minecraft, "click 200 100", "frame");
		// A selected world row is marked by a #FF000000 fill at 104 87 218 42.
		assertTrue(frame.stream().anyMatch(op -> op.startsWith("fill  104 87 218 42 #FF000000")), frame.toString());
		open(CustomSelectWorldScreen.TAB_SERVERS);
		frame = TestGame.run(minecraft, "click 150 100", "frame");
		// On servers, the selected row gets a #40FFFFFF fill instead, and no #FF000000 fill is
		// drawn anywhere.
		assertTrue(frame.contains("fill  16 86 395 54 #40FFFFFF"), frame.toString());
		assertFalse(frame.stream().anyMatch(op -> op.endsWith("#FF000000")));
	}

	@Test
	void lanGameAppearsAndCanBeJoined() {
		open(CustomSelectWorldScreen.TAB_SERVERS);
		// A LAN game is drawn under its own name, together with the text LAN World.
		List<String> frame = TestGame.run(minecraft, "lan Party World 127.0.0.1:5", "tick", "frame");
		assertTrue(drawn(frame, "Party World") && drawn(frame, "LAN World"));
		TestGame.run(minecraft, "click 150 100", "click 150 100");
		assertInstanceOf(class_412.class, minecraft.field_1755);
		assertEquals("127.0.0.1:5", ElviFenConfigManager.getLastServerAddress());
		// Late Game, announced after key 256 leaves the connect screen, still appears, so LAN
		// games keep being picked up.
		frame = TestGame.run(minecraft, "key 256", "lan Late Game 127.0.0.1:6", "tick", "frame");
		assertTrue(drawn(frame, "Late Game"), frame.toString());
	}

	@Test
	void authMeButtonOpensItsScreen() {
		open(CustomSelectWorldScreen.TAB_SERVERS);
		TestGame.run(minecraft, "click 9 16"); // the tab bar, from x 14, takes clicks first
		assertInstanceOf(AuthMethodScreen.class, minecraft.field_1755);
		// Back from AuthMethodScreen returns to the screen that opened it.
		TestGame.click(minecraft, "gui.back");
		assertInstanceOf(CustomSelectWorldScreen.class, minecraft.field_1755);
	}
}
