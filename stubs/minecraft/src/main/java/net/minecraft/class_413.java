// Stand-in for Minecraft's CreateFlatWorldScreen (class_413): the Superflat Customize screen; Done goes
// back to the world being created.
package net.minecraft;

public class class_413 extends SubScreen {
	public class_413(class_525 parent) {
		super(parent, class_2561.method_43471("createWorld.customize.flat.title"));
	}
}
