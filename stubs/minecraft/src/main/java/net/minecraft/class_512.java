// Stand-in for Minecraft's RecipeBookTabButton (class_512): one tab of the recipe book, with its icon.
package net.minecraft;

public class class_512 extends class_339 {
	final String category;
	private final class_1799 icon;
	boolean selected;

	public class_512(String category, class_1792 icon) {
		super(0, 0, 35, 27, class_2561.method_43473());
		this.category = category;
		this.icon = new class_1799(icon);
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Unlike Minecraft, a selected tab is not drawn shifted left.
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656(selected ? "recipe_book/tab_selected" : "recipe_book/tab"), method_46426(), method_46427(), field_22758, field_22759);
		guiGraphics.method_51427(icon, method_46426() + 9, method_46427() + 5);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
	}
}
