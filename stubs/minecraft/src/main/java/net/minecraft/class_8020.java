// Stand-in for Minecraft's LogoRenderer (class_8020): draws the game's title logo.
package net.minecraft;

public class class_8020 {
	private static final class_2960 LOGO = class_2960.method_60656("textures/gui/title/minecraft.png");

	public class_8020(boolean keepLogoThroughFade) {
	}

	/**
	 * The alpha is ignored here; the game fades the logo by it.
	 */
	public void method_48210(class_332 guiGraphics, int screenWidth, float alpha, int y) {
		guiGraphics.method_25290(class_10799.field_56883, LOGO, screenWidth / 2 - 128, y, 0.0F, 0.0F, 256, 44, 256, 64);
	}
}
