// Stand-in for Minecraft's VideoSettingsScreen (class_446): the video options page.
package net.minecraft;

public class class_446 extends class_4667 {
	public class_446(class_437 lastScreen, class_310 minecraft, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("options.videoTitle"));
	}

	@Override
	protected void method_60325() {
		// Only ten of Minecraft's video options.
		field_51824.method_20408(field_21336.method_42474(), field_21336.method_42447(), field_21336.method_42433(), field_21336.method_42524(),
				field_21336.method_42503(), field_21336.method_41805(), field_21336.method_42517(), field_21336.method_42475(), field_21336.method_42453(), field_21336.method_42452());
	}
}
