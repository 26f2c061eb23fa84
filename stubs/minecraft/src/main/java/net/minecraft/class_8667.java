// Stand-in for Minecraft's LinearLayout (class_8667): places its children in a row or a column, with
// spacing between them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_8667 implements class_8021 {
	private final boolean horizontal;
	private final List<class_8021> children = new ArrayList<>();
	private final class_7847 settings = new class_7847();
	private int spacing;
	private int x;
	private int y;

	private class_8667(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public static class_8667 method_52742() {
		return new class_8667(true);
	}

	public static class_8667 method_52741() {
		return new class_8667(false);
	}

	public class_8667 method_52735(int spacing) {
		this.spacing = spacing;
		return this;
	}

	public class_7847 method_52740() {
		return settings;
	}

	public <T extends class_8021> T method_52736(T child) {
		children.add(child);
		return child;
	}

	/** Places the children from this layout's position on. */
	public void method_48222() {
		int at = horizontal ? x : y;
		for (class_8021 child : children) {
			if (horizontal) {
				child.method_48229(at, y);
				at += child.method_25368() + spacing;
			} else {
				// Only a column centres its children here; a row places each child at the row's y,
				// whatever the settings.
				child.method_48229(settings.centered ? x + (method_25368() - child.method_25368()) / 2 : x, at);
				at += child.method_25364() + spacing;
			}
			if (child instanceof class_8667 layout) {
				layout.method_48222();
			}
		}
	}

	@Override
	public void method_46421(int x) {
		// Unlike Minecraft, where moving a layout shifts its children too, this only stores x;
		// children move at the next method_48222.
		this.x = x;
	}

	@Override
	public void method_46419(int y) {
		this.y = y;
	}

	@Override
	public int method_46426() {
		return x;
	}

	@Override
	public int method_46427() {
		return y;
	}

	@Override
	public int method_25368() {
		return size(true);
	}

	@Override
	public int method_25364() {
		return size(false);
	}

	private int size(boolean width) {
		int total = 0;
		for (int i = 0; i < children.size(); i++) {
			int size = width ? children.get(i).method_25368() : children.get(i).method_25364();
			total = width == horizontal ? total + size + (i > 0 ? spacing : 0) : Math.max(total, size);
		}
		return total;
	}

	@Override
	public void method_48206(Consumer<class_339> visitor) {
		children.forEach(child -> child.method_48206(visitor));
	}
}
