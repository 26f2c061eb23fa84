// Stand-in for Minecraft's ChatOptionsScreen (class_404): the chat options page.
package net.minecraft;

public class class_404 extends class_4667 {
	public class_404(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("options.chat.title"));
	}

	@Override
	protected void method_60325() {
		field_51824.method_20408(field_21336.method_42539(), field_21336.method_42427(), field_21336.method_42429(), field_21336.method_42431(),
				field_21336.method_42445(), field_21336.method_42542(), field_21336.method_42554(), field_21336.method_42425());
	}
}
