/*
 * Drives a running client through the creative inventory with TestGame commands and checks its
 * draw ops, its slots and the player's inventory. Each test starts from open, which writes a
 * level.json for the world Creative, loads it, opens the creative screen and renders one frame, so
 * the screen is laid out before any click. The helpers read the open screen's menu through the
 * mixin accessor: grid lists the picker items shown, slot finds one slot by a predicate, and click
 * turns a slot's position into screen coordinates. The editor test also captures System.out to
 * parse the layouts printed as JSON.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import elvifen.mixin.client.AbstractContainerScreenAccessor;
import elvifen.mixin.client.CreativeItemPickerMenuAccessor;
import elvifen.util.CreativeSlotUtil;
import elvifen.util.JuxtTrashSlot;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The creative screen at 427×240: the panel at 2, -3, its tabs above it at y -27. */
class CreativeInventoryTest {
	/**
	 * The client from TestGame.start, set in open and read by every helper through its current
	 * screen.
	 */
	private class_310 minecraft;

	@BeforeEach
	void open() throws Exception {
		// The level.json below sets DayTime 30500 and the dark forest biome, which the profile
		// panel test reads back as 12:30 PM, Day 2 and Biome: Dark Forest.
		minecraft = TestGame.start();
		Path world = Files.createDirectories(TestGame.DIR.resolve("saves/Creative"));
		Files.writeString(world.resolve("level.json"), "{\"LevelName\": \"Creative\", \"DayTime\": 30500, \"Biome\": \"minecraft:dark_forest\"}");
		// The frame command lays the screen out before any test clicks it.
		TestGame.run(minecraft, "world Creative", "open creative", "frame");
	}

	private class_1703 menu() {
		// Valid only while the creative screen is open: the cast fails if field_1755 is another
		// screen.
		return ((AbstractContainerScreenAccessor) minecraft.field_1755).elvifen$getMenu();
	}

	/** The item ids the picker grid shows, empty slots left out. */
	private List<String> grid() {
		// substring(10) drops the ten characters of the minecraft: prefix, so minecraft:stone
		// becomes stone.
		return menu().field_7761.stream().filter(s -> CreativeSlotUtil.isCustomCreativeSlot(s) && s.method_7681()).map(s -> s.method_7677().method_7909().toString().substring(10)).toList();
	}

	private class_1735 slot(Predicate<class_1735> which) {
		// Slots with x at -1000 or below are skipped; orElseThrow fails the test when no slot
		// matches.
		return menu().field_7761.stream().filter(s -> s.field_7873 > -1000 && which.test(s)).findFirst().orElseThrow();
	}

	/** The survival wrapper of inventory index i. */
	private class_1735 inventory(int i) {
		// Matches on both the player's inventory container and the index, so index 0 is the
		// inventory's first stack and not another container's.
		return slot(s -> CreativeSlotUtil.isSlotWrapper(s) && s.field_7871 == minecraft.field_1724.method_31548() && s.field_7875 == i);
	}

	private String stack(int i) {
		return minecraft.field_1724.method_31548().method_5438(i).toString();
	}

	private String trash() {
		// The trash is found by type, so exactly one JuxtTrashSlot is expected; the first match is
		// used.
		return slot(JuxtTrashSlot.class::isInstance).method_7677().toString();
	}

	/**
	 * mods is passed on as the click's modifier value: 0 for a plain click, 1 for the shift clicks
	 * and 2 for the ctrl clicks named by the tests.
	 */
	private void click(class_1735 slot, int mods) {
		AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) minecraft.field_1755;
		// Adding 8 to the slot's position, relative to the screen's left and top, clicks the
		// centre of its 16 px square.
		TestGame.run(minecraft, "click " + (screen.elvifen$getLeftPos() + slot.field_7873 + 8) + " " + (screen.elvifen$getTopPos() + slot.field_7872 + 8) + " 0 " + mods);
	}

	@Test
	void opensOnSearchUnderOneRowOfTabsAndTheQueryFollowsEveryTab() {
		List<String> frame = TestGame.run(minecraft, "frame");
		// The background texture at 2, -3 and the selected tab sprite at y -27 are the layout
		// given in the class comment.
		assertTrue(frame.containsAll(List.of("texture elvifen:textures/gui/creativebg.png 2 -3 423 246 #FFFFFFFF",
				"sprite minecraft:container/creative_inventory/tab_top_selected_7 2 -27 26 26 #FFFFFFFF")), frame::toString);
		assertEquals(List.of("stone 34", "white_wool 61", "dirt 88", "iron_chestplate 169", "coal 196", "command_block 304", "compass 7"),
				frame.stream().filter(l -> l.startsWith("item ") && l.contains(" -22 ")).map(l -> l.split(" ")[2].substring(10) + " " + l.split(" ")[3]).toList());
		TestGame.run(minecraft, "type iron");
		// Typing iron while the search tab is open filters the grid to ids that contain iron.
		assertTrue(grid().contains("iron_boots") && grid().stream().allMatch(id -> id.contains("iron")), grid()::toString);
		// A click on the tab strip at x 177 narrows the grid to the four iron armour pieces, which
		// shows that the iron query carried over to that tab.
		TestGame.run(minecraft, "click 177 -14");
		assertEquals(List.of("iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots"), grid());
		// Four key 259 presses, one for each letter of iron, come before blue is typed, and the
		// grid that follows holds only blue entries.
		TestGame.run(minecraft, "click 69 -14", "key 259", "key 259", "key 259", "key 259", "type blue");
		assertEquals(List.of("light_blue_wool", "blue_wool", "light_blue_carpet", "blue_carpet", "light_blue_concrete", "blue_concrete",
				"light_blue_terracotta", "blue_terracotta", "light_blue_stained_glass", "blue_stained_glass"), grid());
		// Laid out as it opens: a click before its first frame takes the first item
		TestGame.run(minecraft, "open creative", "click 50 48");
		assertEquals("64 minecraft:stick", menu().method_34255().toString());
	}

	@Test
	void gridScrollsRowsWithTheWheelOverItAndWithTheThumb() {
		// The full item list of the picker menu, with prefixes dropped, in the order the grid lays
		// them out 19 to a row.
		List<String> all = ((CreativeItemPickerMenuAccessor) menu()).elvifen$getItems().stream().map(s -> s.method_7909().toString().substring(10)).toList();
		// (size + 18) / 19 rounds the row count up, and the index picks the first item of the row
		// four rows above the last; with 100 items that is 6 rows, row 2, index 38. The test
		// expects this item at the top once scrolled fully down.
		String last = all.get(((all.size() + 18) / 19 - 4) * 19);
		// Scrolling one notch down over the grid is consumed and moves the grid by exactly one
		// row, so item 19 comes first.
		assertEquals(List.of("scroll true"), TestGame.run(minecraft, "scroll 100 60 -1"));
		assertEquals(all.get(19), grid().get(0));
		// Nine more notches go past the end and stop on the last row position.
		TestGame.run(minecraft, "scroll 100 60 -9");
		assertEquals(last, grid().get(0));
		// At x 20 the wheel is outside the grid and the scroll is not consumed.
		assertEquals(List.of("scroll false"), TestGame.run(minecraft, "scroll 20 60 5"));
		// A click on the scroll bar at x 398 near its top takes the grid back to the first row.
		TestGame.run(minecraft, "click 398 40");
		assertEquals(all.get(0), grid().get(0));
		// Dragging the thumb 80 px down is consumed and reaches the last row; after the release,
		// an upward drag on its own is not consumed.
		assertEquals(List.of("drag true"), TestGame.run(minecraft, "drag 398 120 0 80"));
		assertEquals(last, grid().get(0));
		TestGame.run(minecraft, "release 398 120");
		assertEquals(List.of("drag false"), TestGame.run(minecraft, "drag 398 40 0 -80"));
	}

	@Test
	void trashKeepsWhatIsDroppedOnItAndCtrlClickCopiesIntoIt() {
		TestGame.run(minecraft, "give 0 stone 10");
		click(inventory(0), 0);
		click(slot(JuxtTrashSlot.class::isInstance), 0);
		// A plain click picks up the ten stone and a click on the trash drops them there, leaving
		// slot 0 empty.
		assertEquals(List.of("10 minecraft:stone", "0 minecraft:air"), List.of(trash(), stack(0)));
		// A plain click takes the stack out of the trash again and puts it in slot 3.
		click(slot(JuxtTrashSlot.class::isInstance), 0);
		click(inventory(3), 0);
		assertEquals(List.of("0 minecraft:air", "10 minecraft:stone"), List.of(trash(), stack(3)));
		// With modifier 2 the clicked stack goes straight into the trash.
		click(inventory(3), 2);
		assertEquals(List.of("10 minecraft:stone", "0 minecraft:air"), List.of(trash(), stack(3)));
		// Modifier 2 on a picker slot puts a single glass in the trash, and the grid still shows
		// glass, so the picker item is copied, not taken.
		click(slot(s -> CreativeSlotUtil.isCustomCreativeSlot(s) && s.method_7677().toString().endsWith(":glass")), 2);
		assertEquals("1 minecraft:glass", trash());
		assertTrue(grid().contains("glass"));
	}

	@Test
	void shiftOnTrashClearsAndRestoresWhileEmptyAndShiftEquipsArmour() {
		TestGame.run(minecraft, "give 0 stone 10", "give 1 iron_chestplate");
		// A shift click on the empty trash clears the whole inventory and draws a translucent red
		// fill over the trash slot.
		click(slot(JuxtTrashSlot.class::isInstance), 1);
		assertEquals(List.of("0 minecraft:air", "0 minecraft:air"), List.of(stack(0), stack(1)));
		assertTrue(TestGame.run(minecraft, "frame").contains("fill  312 173 16 16 #55FF0000"));
		// A second shift click while the inventory is empty brings back both stacks and removes
		// the red fill.
		click(slot(JuxtTrashSlot.class::isInstance), 1);
		assertEquals(List.of("10 minecraft:stone", "1 minecraft:iron_chestplate"), List.of(stack(0), stack(1)));
		assertTrue(TestGame.run(minecraft, "frame").stream().noneMatch(l -> l.endsWith("#55FF0000")));
		// Shift clicking the chestplate puts it in inventory index 38, the chest armour slot.
		click(inventory(1), 1);
		assertEquals(List.of("1 minecraft:iron_chestplate", "0 minecraft:air"), List.of(stack(38), stack(1)));

		// After clearing again, coal is given; the next shift click clears slot 5 and does not
		// restore the stone, as the inventory was no longer empty.
		click(slot(JuxtTrashSlot.class::isInstance), 1);
		TestGame.run(minecraft, "give 5 coal");
		click(slot(JuxtTrashSlot.class::isInstance), 1);
		assertEquals(List.of("0 minecraft:air", "0 minecraft:air"), List.of(stack(0), stack(5)));
	}

	@Test
	void profilePanelShowsTimeCoordsBiomeAndDoll() {
		List<String> frame = TestGame.run(minecraft, "frame");
		assertTrue(frame.containsAll(List.of("text \"12:30 PM, Day 2\" 222 7 90 9 #FFFFFFFF",
				"text \"XYZ: 0, 64, 0\" 222 21 78 9 #FFFFFFFF", "text \"Biome: Dark Forest\" 306 21 108 9 #FFFFFFFF", "entity Tester 366 111 48 89 #FFFFFFFF")), frame::toString);
	}

	@Test
	void editorKeysSwitchModePickMoveCycleAndPrintLayouts() {
		// System.out is swapped for a buffer so the printed layouts can be read; the finally block
		// restores it even when an assertion or click fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		class_1735 first = slot(CreativeSlotUtil::isCustomCreativeSlot);
		try {
			// Over a slot with the editor off, 1 is no mode switch: the next click puts the taken stack back
			click(first, 0);
			// The frame before each key press lets the screen see the cursor over the slot.
			TestGame.run(minecraft, "frame", "key 49");
			click(first, 0);
			// The carried stack is empty after the second click on the same slot.
			assertTrue(menu().method_34255().method_7960());
			// After the release, a second key 49 press does switch the mode, as the printed mode:
			// Picker shows.
			TestGame.run(minecraft, "release 0 0", "frame", "key 49");
			click(first, 0);
			TestGame.run(minecraft, "key 262", "key 262 1", "key 264 2", "key 93", "key 80", "key 51");
			click(inventory(1), 0);
			TestGame.run(minecraft, "key 79");
		} finally {
			System.setOut(out);
		}
		// Everything printed while the editor keys ran, including the mode lines and the layouts
		// as JSON.
		String text = printed.toString();
		for (String line : List.of("mode: Picker", "Picker slot 0", "Picker slot 1", "mode: Hotbar", "Hotbar slot 1")) {
			assertTrue(text.contains(line), text);
		}
		// Splitting on the prefix of each printed layout leaves the text before the first one at
		// index 0, so a length of 5 means four layouts.
		String[] files = text.split("\\[elvifen\\] creative_");
		JsonObject moved = json(files[1]).getAsJsonArray("slots").get(0).getAsJsonObject();
		// The first slot of the first printed layout sits at 46, 50, the same position the live
		// slot reports.
		assertEquals(List.of(46, 50, 46, 50), List.of(first.field_7873, first.field_7872, moved.get("x").getAsInt(), moved.get("y").getAsInt()));
		assertEquals(List.of(5, 76, 47, -58), List.of(files.length, json(files[2]).getAsJsonArray("slots").size(),
				json(files[3]).getAsJsonArray("slots").size(), json(files[4]).get("timeY").getAsInt()));
	}

	/**
	 * Starts at the first brace, skipping the name that comes before the JSON; the JsonReader
	 * overload reads only one value, so text after the object is left unread.
	 */
	private static JsonObject json(String printed) {
		return JsonParser.parseReader(new JsonReader(new StringReader(printed.substring(printed.indexOf('{'))))).getAsJsonObject();
	}
}
