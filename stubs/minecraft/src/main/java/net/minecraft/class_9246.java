// Stand-in for Minecraft's FontOptionsScreen (class_9246): the font options page.
package net.minecraft;

public class class_9246 extends class_4667 {
	public class_9246(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("options.font.title"));
	}

	@Override
	protected void method_60325() {
		field_51824.method_20406(field_21336.forceUnicodeFont());
	}
}
