// Stand-in for Minecraft's AbstractRecipeBookScreen (class_10260): a container screen with a recipe book.
package net.minecraft;

public abstract class class_10260<T extends class_1703> extends class_465<T> {
	private final class_507 book;

	public class_10260(T menu, class_507 recipeBookComponent, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
		this.book = recipeBookComponent;
	}

	/** Where the button that opens the book sits. */
	protected abstract class_8029 bookButtonPosition();
}
