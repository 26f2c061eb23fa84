// Stand-in for Minecraft's RecipeBookPage (class_513): the recipe book's grid of entries and its page arrows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_513 {
	private final List<class_514> pageButtons = new ArrayList<>();
	private final class_344 nextButton = new class_344(0, 0, 12, 17, button -> {
	});
	private final class_344 previousButton = new class_344(0, 0, 12, 17, button -> {
	});
	private final class_508 alternatives = new class_508();
	private final class_310 client = class_310.method_1551();
	private List<class_516> collections = List.of();
	private boolean filtering;
	private int pageCount;
	private int page;

	public class_513() {
		for (int i = 0; i < 20; i++) {
			pageButtons.add(new class_514());
		}
	}

	private void listPageButtons(Consumer<class_339> consumer) {
		pageButtons.forEach(consumer);
		consumer.accept(nextButton);
		consumer.accept(previousButton);
	}

	private void showPage() {
		for (int i = 0; i < pageButtons.size(); i++) {
			int index = page * 20 + i;
			pageButtons.get(i).field_22764 = index < collections.size();
		}
	}

	public void method_2636(class_310 minecraft, int x, int y) {
	}

	public void method_2634(class_332 guiGraphics, int x, int y, int mouseX, int mouseY, float partialTick) {
		for (class_514 button : pageButtons) {
			button.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	public void method_2628(class_332 guiGraphics, int mouseX, int mouseY) {
	}
}
