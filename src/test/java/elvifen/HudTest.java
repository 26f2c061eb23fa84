/*
 * Loads the world Hud and compares the HUD's draw ops with the mod's HUD on and after setting the
 * hud flag off. The hotbar, offhand slot, selection highlight, status effects, health and food
 * rows and the experience bar are each checked at their restyled places, then at the vanilla
 * places they fall back to. The helpers render one frame per call through the frame command, so
 * each assertion looks at a newly drawn frame.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomPauseScreen;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_433;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
	/**
	 * The start of the selection highlight's op; its first number after this prefix is the
	 * highlight's x.
	 */
	private static final String SELECTION = "sprite minecraft:hud/hotbar_selection ";
	private class_310 minecraft;

	@BeforeEach
	void start() throws Exception {
		minecraft = TestGame.start();
		TestGame.run(minecraft, "world Hud");
	}

	private List<String> frame() {
		return TestGame.run(minecraft, "frame");
	}

	/**
	 * Passes when all expected ops occur anywhere in the frame, in any order, and shows the whole
	 * frame on failure.
	 */
	private void assertDrawn(List<String> ops, String... expected) {
		assertTrue(ops.containsAll(List.of(expected)), ops::toString);
	}

	private int selectionX() {
		// Fails with orElseThrow when no selection highlight is drawn.
		String op = frame().stream().filter(o -> o.startsWith(SELECTION)).findFirst().orElseThrow();
		return Integer.parseInt(op.substring(SELECTION.length()).split(" ")[0]);
	}

	@Test
	void hotbarIsRestyledWithOffhandOppositeTheMainArmAndVanillaWithHudOff() {
		TestGame.run(minecraft, "give 0 minecraft:stick", "give 2 minecraft:torch 20", "give offhand minecraft:coal");
		// With nothing selected yet, the highlight sits over the first slot at x 129.
		assertEquals(129, selectionX());
		// Key 51 moves the selection; the wait leaves time before the next frame is checked.
		TestGame.run(minecraft, "key 51", "wait 300");
		// The selected slot's torch is drawn at 18 px at the highlight's own position, while the
		// other items stay at 16 px.
		assertDrawn(frame(), "sprite minecraft:hud/hotbar 126 211 176 30 #FFFFFFFF", SELECTION + "166 214 20 20 #FFFFFFFF",
				"sprite minecraft:hud/hotbar_offhand_left 74 211 26 30 #FFFFFFFF", "item 1 minecraft:stick 130 215 16 16 #FFFFFFFF",
				"item 20 minecraft:torch 166 214 18 18 #FFFFFFFF", "item 1 minecraft:coal 79 216 16 16 #FFFFFFFF");
		// Setting the main arm to LEFT moves the offhand slot and its coal to the right of the
		// hotbar; it is set back to RIGHT before the vanilla checks.
		minecraft.field_1690.method_42552().method_41748(class_315.HumanoidArm.LEFT);
		assertDrawn(frame(), "sprite minecraft:hud/hotbar_offhand_right 323 211 26 30 #FFFFFFFF", "item 1 minecraft:coal 328 216 16 16 #FFFFFFFF");
		minecraft.field_1690.method_42552().method_41748(class_315.HumanoidArm.RIGHT);

		ElviFenConfigManager.get().hud = false;
		// With the flag off the hotbar goes back to the 182 px wide vanilla sprite one row lower,
		// and the torch is back at 16 px.
		assertDrawn(frame(), "sprite minecraft:hud/hotbar 122 218 182 22 #FFFFFFFF", SELECTION + "161 217 24 23 #FFFFFFFF",
				"sprite minecraft:hud/hotbar_offhand_left 93 217 29 24 #FFFFFFFF", "item 20 minecraft:torch 165 221 16 16 #FFFFFFFF");
	}

	@Test
	void effectsArePanelsStackedUpwardFromBottomLeft() {
		// No effect is drawn before any is applied.
		assertFalse(frame().stream().anyMatch(o -> o.contains("effect")));
		TestGame.run(minecraft, "effect speed 75", "effect night_vision infinite");
		List<String> ops = frame();
		// The expected ops are the frame's tail from the first panel on: speed for 75 s reads
		// 1:15, and the second panel sits 42 px higher, at 126 instead of 168, so the panels stack
		// upward.
		assertEquals(List.of(
				"texture elvifen:textures/gui/effectbg.png 4 168 120 40 #BFFFFFFF",
				"sprite minecraft:mob_effect/speed 8 179 18 18 #FFFFFFFF",
				"text \"effect.minecraft.speed\" 32 178 132 9 #FFBFBFBF",
				"text \"1:15\" 32 197 24 9 #FFBFBFBF",
				"texture elvifen:textures/gui/effectbg.png 4 126 120 40 #BFFFFFFF",
				"sprite minecraft:mob_effect/night_vision 8 137 18 18 #FFFFFFFF",
				"text \"effect.minecraft.night_vision\" 32 136 174 9 #FFBFBFBF",
				"text \"effect.duration.infinite\" 32 155 144 9 #FFBFBFBF"),
				ops.subList(ops.indexOf("texture elvifen:textures/gui/effectbg.png 4 168 120 40 #BFFFFFFF"), ops.size()));

		ElviFenConfigManager.get().hud = false;
		ops = frame();
		// With the flag off, vanilla's effect background and icon at the top right are drawn and
		// none of the mod's panels.
		assertDrawn(ops, "sprite minecraft:hud/effect_background 402 1 24 24 #FFFFFFFF", "sprite minecraft:mob_effect/night_vision 380 4 18 18 #FFFFFFFF");
		assertFalse(ops.stream().anyMatch(o -> o.contains("effectbg")));
	}

	@Test
	void rowsAndExperienceBarSitSixHigherAndBarIs176Wide() {
		// Level 5 with half a level of progress.
		TestGame.run(minecraft, "xp 5 0.5");
		// The bar is 176 px wide, so half progress fills 88 px; the heart, food and bar rows sit
		// at 195 and 205.
		assertDrawn(frame(), "sprite minecraft:hud/heart/full 125 195 9 9 #FFFFFFFF", "sprite minecraft:hud/food_full 292 195 9 9 #FFFFFFFF",
				"sprite minecraft:hud/experience_bar_background 125 205 176 5 #FFFFFFFF",
				"sprite minecraft:hud/experience_bar_progress 125 205 88 5 #FFFFFFFF", "text \"5\" 210 199 6 9 #FF80FF20");

		ElviFenConfigManager.get().hud = false;
		// With the flag off the same rows sit six lower, at 201 and 211, and the vanilla bar is
		// 182 wide, so half progress fills 91 px.
		assertDrawn(frame(), "sprite minecraft:hud/heart/full 122 201 9 9 #FFFFFFFF", "sprite minecraft:hud/food_full 295 201 9 9 #FFFFFFFF",
				"sprite minecraft:hud/experience_bar_background 122 211 182 5 #FFFFFFFF",
				"sprite minecraft:hud/experience_bar_progress 122 211 91 5 #FFFFFFFF", "text \"5\" 210 205 6 9 #FF80FF20");
	}

	@Test
	void debugOverlayIsHiddenUnderCustomPauseMenuOnly() {
		String debug = "text \"Minecraft 1.21.10\" 2 2 102 9 #FFE0E0E0";
		// The first key command makes the debug text appear at the top left.
		TestGame.run(minecraft, "key 292");
		assertTrue(frame().contains(debug));
		TestGame.run(minecraft, "key 256");
		assertInstanceOf(CustomPauseScreen.class, minecraft.field_1755);
		assertFalse(frame().contains(debug));

		ElviFenConfigManager.get().pauseMenu = false;
		// The first key 256 closes the custom pause screen and the second opens a pause screen
		// again, now class_433 as the flag is off.
		TestGame.run(minecraft, "key 256", "key 256");
		assertInstanceOf(class_433.class, minecraft.field_1755);
		assertTrue(frame().contains(debug));
	}
}
