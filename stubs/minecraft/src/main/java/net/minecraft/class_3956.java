// Stand-in for Minecraft's RecipeType (class_3956): a kind of recipe.
package net.minecraft;

public interface class_3956<T> {
}
