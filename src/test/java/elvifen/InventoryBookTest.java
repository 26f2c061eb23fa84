/*
 * Tests the survival inventory's profile panel and the recipe book that replaces it. openBook
 * loads a new world, opens the inventory, draws a frame so its widgets exist, clicks the
 * unlabelled toggle and draws again. grid runs commands and then reads the book's entries off the
 * next frame, relying on entries being the only items drawn at 14 px. The tests cover scrolling by
 * wheel and thumb, the tabs, search, the alternatives overlay and the same book in the crafting
 * and furnace screens.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class InventoryBookTest {
	/** A fresh world's inventory, drawn once, with the book opened by its toggle and drawn again. */
	private static class_310 openBook() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Book", "open inventory", "frame");
		// The toggle is the widget with an empty label.
		TestGame.click(minecraft, TestGame.widget(minecraft, ""));
		TestGame.run(minecraft, "frame");
		return minecraft;
	}

	/** The entries the book's grid shows, in order: the only items drawn at 14 px, the entries' scale. */
	private static List<String> grid(class_310 minecraft, String... commands) {
		TestGame.run(minecraft, commands);
		// Entries are the items drawn at 14 px; the id is the third word with its minecraft:
		// prefix dropped.
		return TestGame.run(minecraft, "frame").stream().filter(l -> l.startsWith("item ") && l.contains(" 14 14 ")).map(l -> l.split(" ")[2].substring(10)).toList();
	}

	@Test
	void profilePanelShowsTimePlaceXpArmourAndDoll() throws Exception {
		class_310 minecraft = TestGame.start();
		Path world = Files.createDirectories(TestGame.DIR.resolve("saves/Day"));
		Files.writeString(world.resolve("level.json"), "{\"LevelName\": \"Day\", \"DayTime\": 30500, \"Biome\": \"minecraft:dark_forest\"}");
		// The helmet and chestplate get damage 40 and 240, so the panel reads 125/165 for the
		// helmet, 165 - 40, and 0/240 for the chestplate, while the leggings read 225/225.
		List<String> frame = TestGame.run(minecraft, "world Day", "give head iron_helmet 1 40", "give chest iron_chestplate 1 240", "give legs iron_leggings", "xp 5 0.5", "open inventory", "frame");
		assertEquals(List.of("", "Crafting Inventory", "12:30 PM, Day 2", "Tester", "XYZ: 0, 64, 0", "Biome: Dark Forest", "Level 5", "9", "17", "125/165", "0/240", "225/225", "--"),
				frame.stream().filter(l -> l.startsWith("text ")).map(l -> l.substring(6, l.indexOf('"', 6))).toList());
		assertTrue(frame.containsAll(List.of("texture elvifen:textures/gui/inventory/player_profile_bg.png 2 2 423 236 #FFFFFFFF", "entity Tester 366 116 48 89 #FFFFFFFF",
				"sprite minecraft:hud/experience_bar_progress 242 92 78 4 #FFFFFFFF", "fill  245 136 45 3 #FF44C146")));
	}

	@Test
	void bookScrollsSwitchesTabsSearchesAndOpensAlternatives() throws Exception {
		class_310 minecraft = openBook();
		List<String> frame = TestGame.run(minecraft, "frame");
		assertTrue(frame.contains("texture elvifen:textures/gui/inventory/recipe_book_bg.png 2 2 423 236 #FFFFFFFF"));
		// With the book open, the coordinates of the profile panel are no longer drawn.
		assertFalse(frame.stream().anyMatch(l -> l.contains("XYZ")));
		// Two scroll notches down put white_carpet first.
		assertEquals("white_carpet", grid(minecraft, "scroll 300 100 -1", "scroll 300 100 -1").get(0));
		// A tab click resets the scroll, so white_wool is first again; the same holds after
		// scrolling and clicking another tab.
		assertEquals("white_wool", grid(minecraft, "click 280 10").get(0));
		assertEquals("white_wool", grid(minecraft, "scroll 300 100 -1", "click 240 10").get(0));
		assertEquals(List.of("oak_planks", "stick", "torch"), grid(minecraft, "click 360 10"));
		// A click at 250, 40 focuses the search field; typing planks leaves only oak_planks.
		assertEquals(List.of("oak_planks"), grid(minecraft, "click 250 40", "type planks"));
		// Modifier 1 on the entry opens the overlay with its alternatives, laid out in a row 25 px
		// apart at y 211.
		frame = TestGame.run(minecraft, "click 230 62 1", "frame");
		assertEquals(List.of("sprite minecraft:recipe_book/overlay_recipe 701 203 83 33 #FFFFFFFF", "item 1 minecraft:oak_planks 709 211 16 16 #FFFFFFFF",
				"item 1 minecraft:birch_planks 734 211 16 16 #FFFFFFFF", "item 1 minecraft:spruce_planks 759 211 16 16 #FFFFFFFF"),
				frame.stream().filter(l -> l.contains(" 211 ") || l.contains("overlay_recipe")).toList());
		// The crafting and furnace screens each get their own toggle click, and each book opens
		// with white_wool first.
		for (String screen : List.of("crafting", "furnace")) {
			TestGame.run(minecraft, "open " + screen, "frame");
			TestGame.click(minecraft, TestGame.widget(minecraft, ""));
			assertEquals("white_wool", grid(minecraft).get(0), screen);
		}
	}

	@Test
	void buttonsShowEntriesFromTheScrolledRowOnAndHidePastTheEnd() throws Exception {
		class_310 minecraft = openBook();
		List<String> rowDown = grid(minecraft, "scroll 300 100 -1");
		// One row down, 56 entries are shown, starting at light_gray_wool.
		assertEquals(List.of(56, "light_gray_wool"), List.of(rowDown.size(), rowDown.get(0)));
		// A click low on the scroll bar jumps to the last row, where only 55 buttons have entries,
		// the last being torch.
		List<String> last = grid(minecraft, "click 407 199");
		assertEquals(List.of(55, "white_terracotta", "torch"), List.of(last.size(), last.get(0), last.get(54)));
		List<String> wool = grid(minecraft, "click 250 40", "type wool");
		assertEquals(List.of(16, "white_wool"), List.of(wool.size(), wool.get(0)));
	}

	@Test
	void scrollingStopsAtTheFirstAndLastRowsAndNeedsOverflowingRows() throws Exception {
		class_310 minecraft = openBook();
		// Scrolling up at the first row is a no-op.
		assertEquals("white_wool", grid(minecraft, "scroll 300 100 1").get(0));
		String down = "scroll 300 100 -1";
		// Six notches down stop at the last row position, white_terracotta, the same as the click
		// at the bottom of the bar.
		assertEquals("white_terracotta", grid(minecraft, down, down, down, down, down, down).get(0));
		// Dragging the thumb 140 px up reaches the first row and 139 px down the last.
		assertEquals("white_wool", grid(minecraft, "click 407 150", "drag 407 10 0 -140", "release 407 10").get(0));
		assertEquals("white_terracotta", grid(minecraft, "click 407 100", "drag 407 239 0 139", "release 407 239").get(0));
		// The tab at 320, 10 has only four entries, too few to overflow, so the wheel is not
		// consumed and no scroll bar fill is drawn at x 404.
		assertEquals(4, grid(minecraft, "click 320 10").size());
		assertEquals(List.of("scroll false"), TestGame.run(minecraft, down));
		assertFalse(TestGame.run(minecraft, "frame").stream().anyMatch(l -> l.startsWith("fill  404 ")));
	}
}
