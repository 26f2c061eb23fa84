// Stand-in for Minecraft's RecipeBookPage (class_513): the recipe book's grid of entries, 20 a page in
// five columns, its page arrows and the alternatives overlay a right-click on an entry opens.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_513 {
	private final List<class_514> pageButtons = new ArrayList<>();
	private final class_344 nextButton;
	private final class_344 previousButton;
	private final class_508 alternatives = new class_508();
	private final class_310 client = class_310.method_1551();
	private List<class_516> collections = List.of();
	private boolean filtering;
	private int pageCount;
	private int page;

	public class_513(class_507<?> parent, class_9938 slotSelectTime, boolean furnace) {
		for (int i = 0; i < 20; i++) {
			pageButtons.add(new class_514(slotSelectTime));
		}
		nextButton = new class_344(0, 0, 12, 17, button -> {
			page++;
			showPage();
		});
		previousButton = new class_344(0, 0, 12, 17, button -> {
			page--;
			showPage();
		});
	}

	private void listPageButtons(Consumer<class_339> consumer) {
		pageButtons.forEach(consumer);
		consumer.accept(nextButton);
		consumer.accept(previousButton);
	}

	/** Shows the given entries from the first page when resetPage, else from the current one (kept in range). */
	public void setCollections(List<class_516> collections, boolean resetPage, boolean filtering) {
		this.collections = collections;
		this.filtering = filtering;
		pageCount = Math.max(1, (collections.size() + 19) / 20);
		if (resetPage || page >= pageCount) {
			page = 0;
		}
		showPage();
	}

	private void showPage() {
		class_10352 context = class_10363.method_65008(client.field_1687);
		for (int i = 0; i < pageButtons.size(); i++) {
			int index = page * 20 + i;
			class_514 button = pageButtons.get(i);
			button.field_22764 = index < collections.size();
			if (button.field_22764) {
				button.method_2640(collections.get(index), filtering, this, context);
			}
		}
		nextButton.field_22764 = page < pageCount - 1;
		previousButton.field_22764 = page > 0;
	}

	public void method_2636(class_310 minecraft, int x, int y) {
		for (int i = 0; i < pageButtons.size(); i++) {
			pageButtons.get(i).method_48229(x + 11 + 25 * (i % 5), y + 31 + 25 * (i / 5));
		}
		nextButton.method_48229(x + 93, y + 137);
		previousButton.method_48229(x + 38, y + 137);
	}

	/** A click while the overlay is up closes it; a right-click on an entry with alternatives opens it. */
	boolean clicked(class_11909 event) {
		if (alternatives.isVisible()) {
			// Closes without picking an alternative; the game places the one clicked.
			alternatives.close();
			return true;
		}
		if (nextButton.method_25402(event, false) || previousButton.method_25402(event, false)) {
			return true;
		}
		for (class_514 button : pageButtons) {
			if (button.method_25405(event.comp_4798(), event.comp_4799())) {
				// A left click selects nothing here; the game's left click fills the crafting grid
				// with that recipe.
				if (event.method_74245() == 1 && button.collection().recipes().size() > 1) {
					alternatives.open(button.collection(), class_10363.method_65008(client.field_1687), filtering, button.method_46426(), button.method_46427(),
							button.method_46426() + button.field_22758 / 2, button.method_46427() + button.field_22759 / 2, button.field_22758);
				}
				return true;
			}
		}
		return false;
	}

	public void method_2634(class_332 guiGraphics, int x, int y, int mouseX, int mouseY, float partialTick) {
		for (class_339 button : pageButtons) {
			button.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
		nextButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		previousButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		alternatives.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	/** Names the hovered entry's first result beside the mouse, unless the overlay is up. */
	public void method_2628(class_332 guiGraphics, int mouseX, int mouseY) {
		for (class_514 button : pageButtons) {
			if (!alternatives.isVisible() && button.field_22764 && button.method_25367()) {
				// A plain string, not the game's item tooltip.
				guiGraphics.method_25303(client.field_1772, button.collection().recipes().get(0).method_7909().toString(), mouseX + 12, mouseY - 12, -1);
			}
		}
	}
}
