// Stand-in for Minecraft's RecipeBookTabButton (class_512): one tab of the recipe book.
package net.minecraft;

public class class_512 extends class_339 {
	public class_512() {
		super(0, 0, 35, 27, class_2561.method_43473());
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("recipe_book/tab"), method_46426(), method_46427(), field_22758, field_22759);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
	}
}
