// Stand-in for Minecraft's AccessibilityOptionsScreen (class_4189): the accessibility options page.
package net.minecraft;

public class class_4189 extends class_4667 {
	public class_4189(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("options.accessibility.title"));
	}

	@Override
	protected void method_60325() {
		field_51824.method_20408(field_21336.method_42476(), field_21336.method_42443(), field_21336.method_49600(), field_21336.method_42550(),
				field_21336.method_42445(), field_21336.method_42453(), field_21336.method_42472(), field_21336.method_41784());
	}
}
