// Stand-in for Minecraft's StringWidget (class_7842): a line of text as a widget.
package net.minecraft;

public class class_7842 extends class_339 {
	private final class_327 font;

	public class_7842(class_2561 message, class_327 font) {
		super(0, 0, font.method_27525(message), font.field_2000, message);
		this.font = font;
		this.field_22763 = false;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		Integer color = method_25369().method_10866().method_10973();
		guiGraphics.method_27535(font, method_25369(), method_46426(), method_46427(), color == null ? -1 : color);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
		method_37021(narrationOutput);
	}
}
