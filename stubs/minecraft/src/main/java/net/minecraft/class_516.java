// Stand-in for Minecraft's RecipeCollection (class_516): the recipes one recipe-book entry stands for, by result.
package net.minecraft;

import java.util.List;

public record class_516(List<class_1799> recipes) {
}
