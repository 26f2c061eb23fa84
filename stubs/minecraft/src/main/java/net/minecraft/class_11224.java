// Stand-in for Minecraft's ExperienceBarRenderer (class_11224): the experience bar, filled by the
// player's progress to the next level.
package net.minecraft;

public class class_11224 implements class_11223 {
	private static final class_2960 BACKGROUND = class_2960.method_60656("hud/experience_bar_background");
	private static final class_2960 PROGRESS = class_2960.method_60656("hud/experience_bar_progress");
	private final class_310 minecraft;

	public class_11224(class_310 minecraft) {
		this.minecraft = minecraft;
	}

	public void drawBackground(class_332 guiGraphics, class_9779 deltaTracker) {
		class_1657 player = minecraft.field_1724;
		int left = barLeft(minecraft.method_22683());
		int top = barTop(minecraft.method_22683());
		if (player.method_7349() > 0) {
			int filled = (int) (player.field_7510 * 183.0F);
			guiGraphics.method_52706(class_10799.field_56883, BACKGROUND, left, top, 182, 5);
			if (filled > 0) {
				guiGraphics.method_52706(class_10799.field_56883, PROGRESS, left, top, filled, 5);
			}
		}
	}
}
