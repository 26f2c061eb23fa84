// Stand-in for Minecraft's ContainerEventHandler (class_4069): passes input on to its children.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
	List<? extends class_364> method_25396();

	class_364 method_25399();

	void method_25395(class_364 focused);

	boolean method_25397();

	void method_25398(boolean dragging);

	@Override
	default boolean method_25402(class_11909 event, boolean doubleClick) {
		for (class_364 child : List.copyOf(method_25396())) {
			if (child.method_25402(event, doubleClick)) {
				method_25395(child);
				if (event.method_74245() == 0) {
					method_25398(true);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	default boolean method_25406(class_11909 event) {
		method_25398(false);
		class_364 focused = method_25399();
		return focused != null && focused.method_25406(event);
	}

	@Override
	default boolean method_25403(class_11909 event, double dragX, double dragY) {
		class_364 focused = method_25399();
		// Forwards a drag with any mouse button, while Minecraft's handler forwards only drags of
		// the left button.
		return focused != null && method_25397() && focused.method_25403(event, dragX, dragY);
	}

	@Override
	default boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		for (class_364 child : List.copyOf(method_25396())) {
			if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, scrollX, scrollY)) {
				return true;
			}
		}
		return false;
	}

	@Override
	default boolean method_25404(class_11908 event) {
		class_364 focused = method_25399();
		return focused != null && focused.method_25404(event);
	}

	@Override
	default boolean method_25400(class_11905 event) {
		class_364 focused = method_25399();
		return focused != null && focused.method_25400(event);
	}
}
