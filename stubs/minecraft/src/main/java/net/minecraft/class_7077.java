// Stand-in for Minecraft's PlainTextButton (class_7077): a button drawn as its text only.
package net.minecraft;

public class class_7077 extends class_4185 {
	private final class_327 font;

	public class_7077(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_327 font) {
		super(x, y, width, height, message, onPress);
		this.font = font;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_27535(font, method_25369(), method_46426(), method_46427(), -1);
	}
}
