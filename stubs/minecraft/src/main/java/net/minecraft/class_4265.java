// Stand-in for Minecraft's ContainerObjectSelectionList (class_4265): a list whose rows hold widgets
// of their own; a row is never selected, its widgets take the clicks.
package net.minecraft;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
	public class_4265(class_310 minecraft, int width, int height, int y, int itemHeight) {
		super(minecraft, width, height, y, itemHeight);
	}

	@Override
	public void setSelected(E entry) {
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		boolean used = super.method_25402(event, doubleClick);
		method_25398(used);
		return used;
	}

	@Override
	public boolean method_25404(class_11908 event) {
		class_364 focused = method_25399();
		return focused != null && focused.method_25404(event);
	}

	public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {
		private class_364 focused;
		private boolean dragging;

		@Override
		public class_364 method_25399() {
			return focused;
		}

		@Override
		public void method_25395(class_364 focused) {
			this.focused = focused;
		}

		@Override
		public boolean method_25397() {
			return dragging;
		}

		@Override
		public void method_25398(boolean dragging) {
			this.dragging = dragging;
		}
	}
}
