// Stand-in for Minecraft's AbstractContainerEventHandler (class_362): a ContainerEventHandler that keeps
// its focused child and whether it is being dragged.
package net.minecraft;

public abstract class class_362 implements class_4069 {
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

	@Override
	public void method_25365(boolean focused) {
	}
}
