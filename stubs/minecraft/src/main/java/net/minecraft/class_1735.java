// Stand-in for Minecraft's Slot (class_1735): one place of a menu, showing a container's stack at x, y.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	public final int field_7875;
	public int field_7874;
	public final int field_7873;
	public final int field_7872;

	public class_1735(class_1263 container, int slot, int x, int y) {
		this.field_7871 = container;
		this.field_7875 = slot;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public class_1799 method_7677() {
		return field_7871.method_5438(field_7875);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	/**
	 * Unlike Minecraft's Slot, which marks the slot changed after setting the stack, this stub
	 * only sets it in the container.
	 */
	public void method_7673(class_1799 stack) {
		field_7871.method_5447(field_7875, stack);
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}

	public int method_7675() {
		return 99;
	}

	public boolean method_7674(class_1657 player) {
		return true;
	}

	public int method_7676(class_1799 stack) {
		return Math.min(method_7675(), stack.method_7914());
	}

	public class_2960 method_7679() {
		return null;
	}

	public boolean method_7682() {
		return true;
	}

	@Override
	public String toString() {
		return "slot " + field_7874 + " " + field_7873 + " " + field_7872 + " " + method_7677();
	}
}
