/*
 * Opens the create-world screen before each test through class_525.method_31130, then checks its
 * tabs, cards and switches. Widgets are clicked by their message, and draws are read from frame
 * output. state reads the screen's class_8100 so a test can see what a click set. create presses
 * the create button, requires field_1687 to be non-null, and parses the new world's level.json
 * under TestGame.DIR. Raw clicks at y 12 hit tab titles drawn at y 8: 162 falls in World (147 to
 * 177), 261 in Game Rules (231 to 291) and 360 in Advanced (336 to 384).
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import elvifen.config.ElviFenConfigManager;

import net.minecraft.class_1267;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_5375;
import net.minecraft.class_525;
import net.minecraft.class_7845;
import net.minecraft.class_8100;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreateWorldTest {
	private class_310 minecraft;

	@BeforeEach
	void open() throws Exception {
		minecraft = TestGame.start();
		class_525.method_31130(minecraft, () -> {
		});
	}

	private class_8100 state() {
		return ((class_525) minecraft.field_1755).method_48657();
	}

	private JsonObject create(String name) throws Exception {
		TestGame.click(minecraft, "selectWorld.create");
		assertNotNull(minecraft.field_1687);
		return JsonParser.parseString(Files.readString(TestGame.DIR.resolve("saves/" + name + "/level.json"))).getAsJsonObject();
	}

	@Test
	void generalAndWorldTabsMakeTheWorld() throws Exception {
		List<String> frame = TestGame.run(minecraft, "frame");
		// The frame must hold a translucent fill over the whole 427 by 240 screen and four tab
		// titles: General in white and the rest in grey (#FFA0A0A0).
		assertTrue(frame.contains("fill  0 0 427 240 #4D000000"), frame.toString());
		assertTrue(frame.containsAll(List.of("text \"General\" 42 8 42 9 #FFFFFFFF", "text \"World\" 147 8 30 9 #FFA0A0A0",
				"text \"Game Rules\" 231 8 60 9 #FFA0A0A0", "text \"Advanced\" 336 8 48 9 #FFA0A0A0")), frame.toString());
		TestGame.click(minecraft, "selectWorld.enterName");
		// Nine presses of key 259, GLFW's backspace, clear a default name as long as New World
		// before Alpha is typed.
		TestGame.run(minecraft, "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "type Alpha");
		TestGame.click(minecraft, "selectWorld.gameMode.creative");
		TestGame.click(minecraft, "options.difficulty.hard");
		assertWidgetsFitTheScreen();

		TestGame.run(minecraft, "click 162 12");
		assertWidgetsFitTheScreen();
		TestGame.click(minecraft, "Superflat");
		// Choosing Superflat on the World tab must make Customize World visible.
		assertTrue(TestGame.widget(minecraft, "Customize World").field_22764);
		TestGame.click(minecraft, "Bonus Chest");
		// level.json must reflect every choice: creative mode, difficulty 3 after hard was
		// clicked, commands allowed without touching their toggle, the flat preset and the bonus
		// chest.
		JsonObject level = create("Alpha");
		assertEquals("creative", level.get("GameType").getAsString());
		assertEquals(3, level.get("Difficulty").getAsInt());
		assertTrue(level.get("allowCommands").getAsBoolean());
		assertEquals("minecraft:flat", level.get("WorldPreset").getAsString());
		assertTrue(level.get("BonusChest").getAsBoolean());
	}

	/**
	 * Every class_339 child must end at or before x 427, the screen width.
	 */
	private void assertWidgetsFitTheScreen() {
		for (var child : minecraft.field_1755.method_25396()) {
			if (child instanceof class_339 w) {
				assertTrue(w.method_46426() + w.method_25368() <= 427, w.method_25369().getString() + " ends past the screen");
			}
		}
	}

	@Test
	void modeCardsSetDifficultyAndCommandsAndHardcoreRefusesDifficulty() {
		// After hardcore, clicking easy still leaves field_5807 and method_48724 false, and both
		// the easy and the allowCommands widgets are inactive. Creative gives field_5802 with
		// method_48724 true, but allowCommands stays inactive.
		TestGame.click(minecraft, "selectWorld.gameMode.hardcore");
		TestGame.click(minecraft, "options.difficulty.easy");
		assertEquals(class_1267.field_5807, state().method_48722());
		assertFalse(state().method_48724());
		assertFalse(TestGame.widget(minecraft, "options.difficulty.easy").field_22763);
		assertFalse(TestGame.widget(minecraft, "selectWorld.allowCommands").field_22763);

		TestGame.click(minecraft, "selectWorld.gameMode.creative");
		assertEquals(class_1267.field_5802, state().method_48722());
		assertTrue(state().method_48724());
		assertFalse(TestGame.widget(minecraft, "selectWorld.allowCommands").field_22763);

		// Back in survival, the allowCommands toggle works and sets method_48724, and the easy
		// button is active again.
		TestGame.click(minecraft, "selectWorld.gameMode.survival");
		TestGame.click(minecraft, "selectWorld.allowCommands");
		assertTrue(state().method_48724());
		assertTrue(TestGame.widget(minecraft, "options.difficulty.easy").field_22763);
	}

	@Test
	void eachWorldTypeCardPicksItsPresetAndOnlySuperflatCustomizes() {
		TestGame.run(minecraft, "click 162 12");
		// Each pair holds a card label and its preset path. After each click, the preset id must
		// match, Customize World must be visible only for flat, and the frame must draw exactly
		// one _selected.png.
		String[][] cards = {{"Superflat", "flat"}, {"Large Biomes", "large_biomes"}, {"Single Biome", "single_biome_surface"}, {"Amplified", "amplified"}, {"Default", "normal"}};
		for (String[] card : cards) {
			TestGame.click(minecraft, card[0]);
			assertEquals("minecraft:" + card[1], state().method_48730().comp_1238().comp_349());
			assertEquals(card[1].equals("flat"), TestGame.widget(minecraft, "Customize World").field_22764, card[0]);
			List<String> selected = TestGame.run(minecraft, "frame").stream().filter(op -> op.contains("_selected.png")).toList();
			assertEquals(1, selected.size(), selected.toString());
		}
	}

	@Test
	void vanillaTabsStayWhileFlagIsOff() {
		// With createWorld off, a reopened screen draws the vanilla tab key
		// createWorld.tab.game.title and neither the General title nor the full-screen fill. The
		// flag is not set back to true afterwards.
		ElviFenConfigManager.get().createWorld = false;
		class_525.method_31130(minecraft, () -> {
		});
		List<String> frame = TestGame.run(minecraft, "frame");
		assertTrue(frame.stream().anyMatch(op -> op.startsWith("text \"createWorld.tab.game.title\"")), frame.toString());
		assertFalse(frame.stream().anyMatch(op -> op.startsWith("text \"General\"") || op.startsWith("fill  0 0 427 240")));
	}

	@Test
	void gameRulesTabShowsSwitchesThatToggleTheRule() throws Exception {
		// The game rules tab draws a switch in its off texture at 278, 129, with a fully
		// transparent button sprite (#00FFFFFF) one pixel above it, and only one cancel label.
		List<String> frame = TestGame.run(minecraft, "click 261 12", "frame");
		assertTrue(frame.contains("texture elvifen:textures/gui/switch/off.png 278 129 27 18 #FFFFFFFF"), frame.toString());
		assertTrue(frame.contains("sprite minecraft:widget/button 278 128 27 18 #00FFFFFF"), frame.toString());
		assertEquals(1, frame.stream().filter(op -> op.startsWith("text \"gui.cancel\"")).count());

		// 291, 138 lies inside the 27 by 18 switch. The click turns its texture on, and the
		// created world's GameRules then holds keepInventory true.
		frame = TestGame.run(minecraft, "click 291 138", "frame");
		assertTrue(frame.contains("texture elvifen:textures/gui/switch/on.png 278 129 27 18 #FFFFFFFF"), frame.toString());
		assertTrue(create("New World").getAsJsonObject("GameRules").get("keepInventory").getAsBoolean());
	}

	@Test
	void advancedTabOpensDataPacksAndExperimentsAndComesBack() {
		// Data Packs opens class_5375 and Experiments opens class_7845, and gui.done returns from
		// each. Toggling trade_rebalance must leave vanilla and trade_rebalance enabled, in that
		// order, and the Data Packs button must still be there.
		TestGame.run(minecraft, "click 360 12");
		TestGame.click(minecraft, "Data Packs");
		assertInstanceOf(class_5375.class, minecraft.field_1755);
		TestGame.click(minecraft, "gui.done");
		TestGame.click(minecraft, "Experiments");
		assertInstanceOf(class_7845.class, minecraft.field_1755);
		TestGame.click(minecraft, "dataPack.trade_rebalance.name: OFF");
		TestGame.click(minecraft, "gui.done");
		assertInstanceOf(class_525.class, minecraft.field_1755);
		assertEquals(List.of("vanilla", "trade_rebalance"), state().method_48728().comp_1030().enabled());
		assertNotNull(TestGame.widget(minecraft, "Data Packs"));
	}
}
