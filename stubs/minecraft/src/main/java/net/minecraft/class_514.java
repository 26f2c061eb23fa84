// Stand-in for Minecraft's RecipeButton (class_514): one entry of the recipe book's grid; shows one of its
// recipes in turn, the next one peeking from behind when it has several.
package net.minecraft;

import java.util.List;

public class class_514 extends class_339 {
	private final class_9938 slotSelectTime;
	private class_516 collection;

	public class_514(class_9938 slotSelectTime) {
		super(0, 0, 25, 25, class_2561.method_43473());
		this.slotSelectTime = slotSelectTime;
	}

	public void method_2640(class_516 collection, boolean filtering, class_513 page, class_10352 context) {
		// Ignores filtering; the game then shows only craftable recipes.
		this.collection = collection;
	}

	class_516 collection() {
		return collection;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		List<class_1799> recipes = collection.recipes();
		int shown = slotSelectTime.index() % recipes.size();
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656(recipes.size() > 1 ? "recipe_book/slot_many_craftable" : "recipe_book/slot_craftable"), method_46426(), method_46427(), field_22758, field_22759);
		if (recipes.size() > 1) {
			guiGraphics.method_51428(recipes.get((shown + 1) % recipes.size()), method_46426() + 5, method_46427() + 5, 0);
		}
		guiGraphics.method_51445(recipes.get(shown), method_46426() + 4, method_46427() + 4);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
	}
}
