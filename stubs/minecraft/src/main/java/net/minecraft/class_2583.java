// Stand-in for Minecraft's Style (class_2583): the colour of a component; formattings are not kept,
// since text is recorded without them.
package net.minecraft;

public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null);
	private final Integer color;

	private class_2583(Integer color) {
		this.color = color;
	}

	public class_2583 method_10977(class_124 formatting) {
		return this;
	}

	public class_2583 method_36139(int color) {
		return new class_2583(color);
	}

	public Integer method_10973() {
		return color;
	}
}
