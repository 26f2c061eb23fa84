// Stand-in for Minecraft's RegistryAccess (class_5455): the registries a level reads; here the enchantments.
package net.minecraft;

import java.util.List;

public class class_5455 {
	static final class_2378<class_1887> enchantments = new class_2378<>(List.of(new class_1887("enchantment.minecraft.protection"),
			new class_1887("enchantment.minecraft.unbreaking"), new class_1887("enchantment.minecraft.thorns")));

	@SuppressWarnings("unchecked")
	public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
		if (!class_7924.field_41265.equals(key)) {
			throw new IllegalStateException("Missing registry: " + key);
		}
		return (class_2378<T>) enchantments;
	}
}
