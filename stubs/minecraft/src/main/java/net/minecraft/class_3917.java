// Stand-in for Minecraft's MenuType (class_3917): the kind of a menu.
package net.minecraft;

public final class class_3917<T extends class_1703> {
	public static final class_3917<class_1707> CHEST = new class_3917<>();
	public static final class_3917<class_1714> CRAFTING = new class_3917<>();
	public static final class_3917<class_1720> FURNACE = new class_3917<>();
	public static final class_3917<class_1718> ENCHANTMENT = new class_3917<>();
}
