// Stand-in for Minecraft's OverlayRecipeComponent (class_508): the pop-up listing a recipe entry's alternatives,
// four to a row, centred on the entry; any click closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_508 {
	private final List<class_339> alternativeButtons = new ArrayList<>();
	private int overlayX;
	private int overlayY;
	private int width;
	private int height;
	private boolean visible;

	/**
	 * Ignores context, filtering, x, y and buttonWidth, and always centres the overlay on the
	 * entry.
	 */
	public void open(class_516 collection, class_10352 context, boolean filtering, int x, int y, int centerX, int centerY, float buttonWidth) {
		List<class_1799> recipes = collection.recipes();
		width = Math.min(recipes.size(), 4) * 25 + 8;
		height = (recipes.size() + 3) / 4 * 25 + 8;
		overlayX = centerX - width / 2;
		overlayY = centerY - height / 2;
		alternativeButtons.clear();
		for (int i = 0; i < recipes.size(); i++) {
			alternativeButtons.add(new Alternative(overlayX + 4 + i % 4 * 25, overlayY + 4 + i / 4 * 25, recipes.get(i)));
		}
		visible = true;
	}

	boolean isVisible() {
		return visible;
	}

	void close() {
		visible = false;
	}

	void render(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("recipe_book/overlay_recipe"), overlayX, overlayY, width, height);
			for (class_339 button : alternativeButtons) {
				button.method_25394(guiGraphics, mouseX, mouseY, partialTick);
			}
		}
	}

	/**
	 * Draws only: a click picks nothing, where Minecraft places the chosen recipe.
	 */
	private static final class Alternative extends class_339 {
		private final class_1799 result;

		Alternative(int x, int y, class_1799 result) {
			super(x, y, 24, 24, class_2561.method_43473());
			this.result = result;
		}

		@Override
		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("recipe_book/crafting_overlay"), method_46426(), method_46427(), field_22758, field_22759);
			guiGraphics.method_51427(result, method_46426() + 4, method_46427() + 4);
		}

		@Override
		protected void method_47399(class_6382 narrationOutput) {
		}
	}
}
