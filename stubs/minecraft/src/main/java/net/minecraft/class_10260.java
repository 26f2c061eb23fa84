// Stand-in for Minecraft's AbstractRecipeBookScreen (class_10260): a container screen with a recipe book,
// opened and closed by a 20×18 button; clicks and typing go to the book first while it is open.
package net.minecraft;

public abstract class class_10260<T extends class_1703> extends class_465<T> {
	private final class_507<T> book;

	public class_10260(T menu, class_507<T> recipeBookComponent, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
		this.book = recipeBookComponent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		book.setup((field_22789 - 147) / 2 - 86, (field_22790 - 166) / 2);
		class_8029 pos = bookButtonPosition();
		method_37063(new class_344(pos.comp_1193(), pos.comp_1194(), 20, 18, button -> book.toggleVisibility()));
	}

	/** Where the button that opens the book sits. */
	protected abstract class_8029 bookButtonPosition();

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (book.method_25402(event, doubleClick)) {
			method_25395(book);
			return true;
		}
		return super.method_25402(event, doubleClick);
	}

	@Override
	public void method_25393() {
		book.tick();
	}
}
