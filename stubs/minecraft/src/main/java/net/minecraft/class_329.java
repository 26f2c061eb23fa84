// Stand-in for Minecraft's Gui (class_329): the HUD over the world (hotbar, health and food rows,
// experience bar and level, status effect icons) and the debug overlay it holds.
package net.minecraft;

public class class_329 {
	private static final class_2960 HOTBAR = class_2960.method_60656("hud/hotbar");
	private static final class_2960 SELECTION = class_2960.method_60656("hud/hotbar_selection");
	private static final class_2960 OFFHAND_LEFT = class_2960.method_60656("hud/hotbar_offhand_left");
	private static final class_2960 OFFHAND_RIGHT = class_2960.method_60656("hud/hotbar_offhand_right");
	private static final class_2960 HEART = class_2960.method_60656("hud/heart/full");
	private static final class_2960 FOOD = class_2960.method_60656("hud/food_full");
	private static final class_2960 EFFECT_BACKGROUND = class_2960.method_60656("hud/effect_background");
	private final class_310 field_2035;
	private final class_11224 experienceBar;
	public final class_340 debug;

	public class_329(class_310 minecraft) {
		this.field_2035 = minecraft;
		this.experienceBar = new class_11224(minecraft);
		this.debug = new class_340(minecraft);
	}

	public void method_1753(class_332 guiGraphics, class_9779 deltaTracker) {
		method_1759(guiGraphics, deltaTracker);
		method_1760(guiGraphics);
		experienceBar.drawBackground(guiGraphics, deltaTracker);
		if (field_2035.field_1724.field_7520 > 0) {
			class_11223.drawExperienceLevel(guiGraphics, field_2035.field_1772, field_2035.field_1724.field_7520);
		}
		method_1765(guiGraphics, deltaTracker);
	}

	private void method_1759(class_332 guiGraphics, class_9779 deltaTracker) {
		class_1657 player = field_2035.field_1724;
		class_1799 offhand = player.method_6079();
		class_1306 offhandArm = player.method_6068().method_5928();
		int center = guiGraphics.method_51421() / 2;
		int bottom = guiGraphics.method_51443();
		guiGraphics.method_52706(class_10799.field_56883, HOTBAR, center - 91, bottom - 22, 182, 22);
		guiGraphics.method_52706(class_10799.field_56883, SELECTION, center - 91 - 1 + player.method_31548().method_67532() * 20, bottom - 22 - 1, 24, 23);
		if (!offhand.method_7960()) {
			if (offhandArm == class_1306.field_6182) {
				guiGraphics.method_52706(class_10799.field_56883, OFFHAND_LEFT, center - 91 - 29, bottom - 23, 29, 24);
			} else {
				guiGraphics.method_52706(class_10799.field_56883, OFFHAND_RIGHT, center + 91, bottom - 23, 29, 24);
			}
		}
		int y = bottom - 16 - 3;
		int seed = 1;
		for (int slot = 0; slot < 9; slot++) {
			method_1762(guiGraphics, center - 90 + slot * 20 + 2, y, deltaTracker, player, player.method_31548().method_5438(slot), seed++);
		}
		if (!offhand.method_7960()) {
			method_1762(guiGraphics, offhandArm == class_1306.field_6182 ? center - 91 - 26 : center + 91 + 10, y, deltaTracker, player, offhand, seed);
		}
	}

	private void method_1762(class_332 guiGraphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack, int seed) {
		// Only the item is drawn; Minecraft also animates pickup and draws the count and
		// durability bar.
		if (!stack.method_7960()) {
			guiGraphics.method_51427(stack, x, y);
		}
	}

	/** Ten hearts from the left end of the hotbar and ten food icons from its right end. */
	private void method_1760(class_332 guiGraphics) {
		// The icons are always full, whatever the player's health and food; Minecraft draws them
		// from those values, with containers, halves, armor and air.
		int left = guiGraphics.method_51421() / 2 - 91;
		int right = guiGraphics.method_51421() / 2 + 91;
		int y = guiGraphics.method_51443() - 39;
		for (int i = 0; i < 10; i++) {
			guiGraphics.method_52706(class_10799.field_56883, HEART, left + i * 8, y, 9, 9);
			guiGraphics.method_52706(class_10799.field_56883, FOOD, right - i * 8 - 9, y, 9, 9);
		}
	}

	/** An icon on a background for each effect, right to left along the top edge. */
	private void method_1765(class_332 guiGraphics, class_9779 deltaTracker) {
		// All shown effects share one row here; Minecraft puts harmful ones on a second row and
		// blinks effects about to end.
		int x = guiGraphics.method_51421();
		for (class_1293 effect : field_2035.field_1724.method_6026()) {
			if (effect.method_5592()) {
				x -= 25;
				guiGraphics.method_52706(class_10799.field_56883, EFFECT_BACKGROUND, x, 1, 24, 24);
				guiGraphics.method_52706(class_10799.field_56883, method_71644(effect.method_5579()), x + 3, 4, 18, 18);
			}
		}
	}

	public static class_2960 method_71644(class_6880<class_1291> effect) {
		return class_2960.method_60656("mob_effect/" + effect.comp_349().name);
	}
}
