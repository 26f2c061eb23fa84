// Stand-in for Minecraft's ClickType (class_1713): what a click on a menu slot does.
package net.minecraft;

public enum class_1713 {
	field_7790,
	field_7794
}
