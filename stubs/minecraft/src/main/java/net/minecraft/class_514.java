// Stand-in for Minecraft's RecipeButton (class_514): one entry of the recipe book's grid.
package net.minecraft;

public class class_514 extends class_339 {
	private class_516 collection;

	public class_514() {
		super(0, 0, 25, 25, class_2561.method_43473());
	}

	public void method_2640(class_516 collection, boolean filtering, class_513 page, class_10352 context) {
		this.collection = collection;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("recipe_book/slot_craftable"), method_46426(), method_46427(), field_22758, field_22759);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
	}
}
