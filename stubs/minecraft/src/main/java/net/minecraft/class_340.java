// Stand-in for Minecraft's DebugScreenOverlay (class_340): the F3 text in the top left corner, drawn while shown.
package net.minecraft;

public class class_340 {
	private final class_310 field_2079;
	public boolean shown;

	public class_340(class_310 minecraft) {
		this.field_2079 = minecraft;
	}

	public void method_1781(class_332 guiGraphics) {
		// Only the version line, unlike Minecraft's full F3 text.
		String text = "Minecraft " + class_155.method_16673().comp_4025();
		guiGraphics.method_25294(1, 1, 3 + field_2079.field_1772.method_1727(text), 11, 0x90505050);
		guiGraphics.method_25303(field_2079.field_1772, text, 2, 2, 0xFFE0E0E0);
	}
}
