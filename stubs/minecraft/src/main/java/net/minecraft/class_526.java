// Stand-in for Minecraft's SelectWorldScreen (class_526): the game's own world list, with Create and Back.
package net.minecraft;

public class class_526 extends class_437 {
	private final class_437 lastScreen;

	public class_526(class_437 lastScreen) {
		super(class_2561.method_43471("selectWorld.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void method_25426() {
		// The filter is fixed at empty and there is no search box, unlike Minecraft, whose screen
		// also has one, plus Play, Edit, Delete and Re-Create.
		class_528 list = new class_528(this, field_22787, field_22789, field_22790 - 80, "", null, summary -> {
		}, class_528.class_4272::method_20164, class_528.class_11781.field_62201);
		list.method_46419(32);
		method_37063(list);
		int y = field_22790 - 36;
		method_37063(class_4185.method_46430(class_2561.method_43471("selectWorld.create"), button -> class_525.method_31130(field_22787, list::method_73451))
				.method_46434(field_22789 / 2 - 154, y, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24339, button -> method_25419()).method_46434(field_22789 / 2 + 4, y, 150, 20).method_46431());
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(lastScreen);
	}
}
