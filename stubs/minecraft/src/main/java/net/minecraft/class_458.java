// Stand-in for Minecraft's ControlsScreen (class_458): the ways in to the mouse and key bind pages,
// and the movement options.
package net.minecraft;

public class class_458 extends class_4667 {
	public class_458(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("controls.title"));
	}

	@Override
	protected void method_60325() {
		field_51824.method_20407(class_4185.method_46430(class_2561.method_43471("options.mouse_settings"), button -> field_22787.method_1507(new class_4288(this, field_21336))).method_46431(),
				class_4185.method_46430(class_2561.method_43471("controls.keybinds"), button -> field_22787.method_1507(new class_6599(this, field_21336))).method_46431());
		field_51824.method_20408(field_21336.method_42449(), field_21336.method_42450(), field_21336.method_42423(), field_21336.method_47395());
	}
}
