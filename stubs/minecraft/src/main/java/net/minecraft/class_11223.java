// Stand-in for Minecraft's ContextualBarRenderer (class_11223): a bar drawn centred just above the
// hotbar, 182 wide, and the experience level number over it.
package net.minecraft;

public interface class_11223 {
	default int barLeft(class_1041 window) {
		return (window.method_4486() - 182) / 2;
	}

	default int barTop(class_1041 window) {
		return window.method_4502() - 24 - 5;
	}

	static void drawExperienceLevel(class_332 guiGraphics, class_327 font, int level) {
		String text = String.valueOf(level);
		guiGraphics.method_25303(font, text, (guiGraphics.method_51421() - font.method_1727(text)) / 2, guiGraphics.method_51443() - 24 - font.field_2000 - 2, 0xFF80FF20);
	}
}
