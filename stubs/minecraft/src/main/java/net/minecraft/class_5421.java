// Stand-in for Minecraft's RecipeBookType (class_5421): which recipe book a menu shows.
package net.minecraft;

public enum class_5421 {
	field_25764
}
