// Stand-in for Minecraft's RecipeCollection (class_516): the recipes one recipe-book entry stands for.
package net.minecraft;

public class class_516 {
}
