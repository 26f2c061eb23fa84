// Stand-in for Minecraft's Enchantment (class_1887): an enchantment, named by its translation key.
package net.minecraft;

public record class_1887(String key) {
	/** The name with the level, e.g. "enchantment.minecraft.unbreaking 2" without language files. */
	public static class_2561 method_8179(class_6880<class_1887> enchantment, int level) {
		return class_2561.method_43469(enchantment.comp_349().key(), level);
	}
}
