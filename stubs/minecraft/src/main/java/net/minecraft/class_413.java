// Stand-in for Minecraft's CreateFlatWorldScreen (class_413): the Superflat Customize screen; Done goes
// back to the world being created.
package net.minecraft;

public class class_413 extends class_437 {
	private final class_525 parent;

	public class_413(class_525 parent) {
		super(class_2561.method_43471("createWorld.customize.flat.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(field_22789 / 2 - 75, field_22790 - 28, 150, 20).method_46431());
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
