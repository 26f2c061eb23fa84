// Stand-in for Minecraft's CreateWorldScreen (class_525): where a new world is set up; so far only a way back.
package net.minecraft;

public class class_525 extends class_437 {
	private final Runnable onClose;

	private class_525(Runnable onClose) {
		super(class_2561.method_43471("selectWorld.create"));
		this.onClose = onClose;
	}

	public static void method_31130(class_310 minecraft, Runnable onClose) {
		minecraft.method_1507(new class_525(onClose));
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419()).method_46434(field_22789 / 2 - 75, field_22790 - 28, 150, 20).method_46431());
	}

	@Override
	public void method_25419() {
		onClose.run();
	}
}
