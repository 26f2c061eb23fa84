// Stand-in for Minecraft's Registries (class_7924): the keys of the registries.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_1887>> field_41265 = new class_5321<>(class_2960.method_60656("enchantment"));

	private class_7924() {
	}
}
