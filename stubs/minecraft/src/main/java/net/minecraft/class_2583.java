// Stand-in for Minecraft's Style (class_2583): the formattings applied to a component.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(EnumSet.noneOf(class_124.class), null);
	private final Set<class_124> formattings;
	private final Integer color;

	private class_2583(Set<class_124> formattings, Integer color) {
		this.formattings = formattings;
		this.color = color;
	}

	public class_2583 method_10977(class_124 formatting) {
		Set<class_124> next = formattings.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formattings);
		next.add(formatting);
		return new class_2583(next, color);
	}

	public class_2583 method_36139(int color) {
		return new class_2583(formattings, color);
	}

	public Integer method_10973() {
		return color;
	}

	public boolean has(class_124 formatting) {
		return formattings.contains(formatting);
	}
}
