// Stand-in for Minecraft's ChatFormatting (class_124): colours and text styles.
package net.minecraft;

public enum class_124 {
	field_1080, // GRAY
	field_1061 // RED
}
