/*
 * Drives a test game through chest, crafting, furnace and enchanting screens and checks both the
 * draw commands of one frame and the menu state. frame runs any given commands, then a "frame"
 * command, and its output lines are matched whole against texture, sprite, text, item and tooltip
 * operations. Any change of position, size or colour in these strings therefore fails a test. put
 * writes a stack straight into a menu slot through the screen's menu accessor, without a click.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import elvifen.mixin.client.AbstractContainerScreenAccessor;

import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_476;
import org.junit.jupiter.api.Test;

class ContainerScreensTest {
	private static List<String> frame(class_310 minecraft, String... commands) {
		TestGame.run(minecraft, commands);
		return TestGame.run(minecraft, "frame");
	}

	private static void assertDrawn(List<String> frame, String... ops) {
		assertTrue(frame.containsAll(List.of(ops)), frame::toString);
	}

	private static void put(class_310 minecraft, int slot, String item, int count) {
		((AbstractContainerScreenAccessor) minecraft.field_1755).elvifen$getMenu().field_7761.get(slot).method_7673(new class_1799(class_1802.byId(item), count));
	}

	/** The screen's leftPos, topPos, imageWidth and imageHeight. */
	private static List<Integer> bounds(class_310 minecraft) {
		AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) minecraft.field_1755;
		return List.of(screen.elvifen$getLeftPos(), screen.elvifen$getTopPos(), screen.elvifen$getImageWidth(), screen.elvifen$getImageHeight());
	}

	@Test
	void chestArtIsCentredAndEnderChestsByTitleOrContainerGetTheirOwn() throws Exception {
		class_310 minecraft = TestGame.start();
		// A three-row chest draws the vanilla chest background at 107, 2, sized 212 by 236, and
		// the ender chest draws the ender art at the same place.
		assertDrawn(frame(minecraft, "world Chests", "open chest 3"), "texture minecraft:textures/gui/container/chestbg.png 107 2 212 236 #FFFFFFFF");
		String ender = "texture elvifen:textures/gui/container/ender.png 107 2 212 236 #FFFFFFFF";
		assertDrawn(frame(minecraft, "open enderchest"), ender);
		class_1661 inventory = minecraft.field_1724.method_31548();
		// A screen built directly around a one-row menu over a class_1730 container, titled
		// Renamed, must still draw the ender art.
		minecraft.method_1507(new class_476(new class_1707(class_3917.CHEST, 1, inventory, new class_1730(), 3), inventory, class_2561.method_43470("Renamed")));
		assertDrawn(frame(minecraft), ender);
	}

	@Test
	void craftingAndFurnaceArtFollowTheBookAndTheFurnaceDrawsFlameAndArrow() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Furnace");
		for (String kind : List.of("crafting", "furnace")) {
			TestGame.run(minecraft, "open " + kind);
			List<Integer> opened = bounds(minecraft);
			// A click at 300, 230 must not move the screen: leftPos, topPos and both sizes are
			// compared before and after.
			TestGame.run(minecraft, "click 300 230");
			assertEquals(opened, bounds(minecraft), kind);
			assertDrawn(frame(minecraft), "texture minecraft:textures/gui/container/" + kind + "bookclosed.png 105 0 216 240 #FFFFFFFF");
			// The widget with an empty message is clicked. The open-book art, 430 wide and drawn
			// from x -1, must then appear with a selected recipe tab.
			TestGame.click(minecraft, TestGame.widget(minecraft, ""));
			List<String> open = frame(minecraft);
			assertDrawn(open, "texture minecraft:textures/gui/container/" + kind + "bookopen.png -1 0 430 240 #FFFFFFFF");
			assertTrue(open.stream().anyMatch(l -> l.startsWith("sprite minecraft:recipe_book/tab_selected ")), kind);
		}
		TestGame.run(minecraft, "open furnace");
		put(minecraft, 0, "iron_ore", 2);
		put(minecraft, 1, "coal", 1);
		// With ore and coal placed but no ticks run, neither flame nor arrow is drawn. After 100
		// ticks both appear at the given spots. After another 100, the result slot shows an iron
		// ingot and the arrow is gone.
		assertFalse(frame(minecraft).stream().anyMatch(l -> l.contains("fire.png") || l.contains("arrow.png")));
		assertDrawn(frame(minecraft, "tick 100"), "texture elvifen:textures/gui/fire.png 167 40 16 15 #FFFFFFFF", "texture elvifen:textures/gui/arrow.png 191 37 10 16 #FFFFFFFF");
		List<String> cooked = frame(minecraft, "tick 100");
		assertDrawn(cooked, "item 1 minecraft:iron_ingot 235 38 16 16 #FFFFFFFF");
		assertFalse(cooked.stream().anyMatch(l -> l.contains("arrow.png")));
	}

	@Test
	void enchantingEntriesShowOffersTooltipsAndEnchantOnlyWhenAffordable() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Table", "xp 5 0", "open enchanting");
		put(minecraft, 0, "iron_helmet", 1);
		put(minecraft, 1, "lapis_lazuli", 2);
		// With field_7520 at 5 and 2 lapis, the mouse at 200, 40 highlights the row at y 35.
		// Offers costing 2 and 5 show green numbers, while the one costing 8 is grey and its level
		// icon disabled.
		List<String> frame = frame(minecraft, "release 200 40");
		assertDrawn(frame, "sprite minecraft:container/enchanting_table/level_1 168 17 16 16 #FFFFFFFF",
				"sprite minecraft:container/enchanting_table/enchantment_slot_highlighted 167 35 108 19 #FFFFFFFF",
				"sprite minecraft:container/enchanting_table/level_3_disabled 168 55 16 16 #FFFFFFFF",
				"text \"2\" 267 23 6 9 #FF80FF20", "text \"5\" 267 42 6 9 #FF80FF20", "text \"8\" 267 61 6 9 #FF7F7F7F");
		// The colour after # is parsed as a long and narrowed to int, so FFFFFFFF becomes -1. The
		// three row texts at x 187 must be white, white and grey.
		assertEquals(List.of(-1, -1, 0xFF7F7F7F), frame.stream().filter(l -> l.startsWith("text ") && l.contains(" 187 ")).map(l -> (int) Long.parseLong(l.substring(l.indexOf('#') + 1), 16)).toList());
		List<String> tips = frame.stream().filter(l -> l.startsWith("tooltip ")).toList();
		assertEquals(2, tips.size(), tips::toString);
		// The first tooltip lists 2 lapis and 2 levels. Over the third row, the tooltip names a
		// requirement of 8 and 3 lapis, and over 80, 20 no tooltip is drawn.
		assertTrue(tips.get(0).contains("| container.enchant.lapis.many 2 | container.enchant.level.many 2 200 40 "), tips::toString);
		assertTrue(frame(minecraft, "release 200 60").stream().anyMatch(l -> l.contains("container.enchant.level.requirement 8 | container.enchant.lapis.many 3")));
		assertFalse(frame(minecraft, "release 80 20").stream().anyMatch(l -> l.startsWith("tooltip ")));

		List<class_1735> slots = ((AbstractContainerScreenAccessor) minecraft.field_1755).elvifen$getMenu().field_7761;
		// Clicking the unaffordable third offer changes nothing. Clicking the second enchants the
		// helmet at level 2, empties the lapis slot and drops field_7520 from 5 to 3.
		TestGame.run(minecraft, "click 200 60");
		assertEquals(List.of("1 minecraft:iron_helmet", "2 minecraft:lapis_lazuli", 5), List.of(slots.get(0).method_7677().toString(), slots.get(1).method_7677().toString(), minecraft.field_1724.field_7520));
		TestGame.run(minecraft, "click 200 40");
		assertTrue(slots.get(0).method_7677().toString().matches("1 minecraft:iron_helmet \\[enchantment\\.minecraft\\.\\w+ 2]"), slots.get(0).method_7677().toString());
		assertEquals(List.of("0 minecraft:air", 3), List.of(slots.get(1).method_7677().toString(), minecraft.field_1724.field_7520));
	}
}
