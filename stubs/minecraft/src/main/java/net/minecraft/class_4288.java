// Stand-in for Minecraft's MouseSettingsScreen (class_4288): the mouse options page.
package net.minecraft;

public class class_4288 extends class_4667 {
	public class_4288(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("options.mouse_settings.title"));
	}

	@Override
	protected void method_60325() {
		field_51824.method_20408(field_21336.method_42495(), field_21336.method_42438(), field_21336.method_41806(), field_21336.method_42439(),
				field_21336.method_42446(), field_21336.method_41807());
	}
}
