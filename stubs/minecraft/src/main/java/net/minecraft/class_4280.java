// Stand-in for Minecraft's ObjectSelectionList (class_4280): a selection list whose rows are single objects.
package net.minecraft;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_350<E> {
	public class_4280(class_310 minecraft, int width, int height, int y, int defaultEntryHeight) {
		super(minecraft, width, height, y, defaultEntryHeight);
	}

	public abstract static class class_4281<E extends class_4281<E>> extends class_350.class_351<E> {
	}
}
