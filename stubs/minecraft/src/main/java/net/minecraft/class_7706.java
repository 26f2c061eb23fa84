// Stand-in for Minecraft's CreativeModeTabs (class_7706): the creative tabs: a few categories, the saved
// hotbars, the search tab listing every item, the operator tab and the survival inventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1761.class_7915;
import net.minecraft.class_1761.class_7916;

/**
 * Unlike Minecraft, which rebuilds tab contents for the enabled feature set and operator
 * permission, these few tabs have fixed item lists, made once when the class loads.
 */
public final class class_7706 {
	private static final class_1761 BUILDING = tab(class_7915.TOP, 0, class_7916.CATEGORY, "Building Blocks", "stone", "stone cobblestone oak_planks bricks glass torch");
	private static final List<class_1761> TABS = List.of(BUILDING,
			tab(class_7915.TOP, 1, class_7916.CATEGORY, "Colored Blocks", "white_wool", class_1802.BY_ID.keySet().stream().filter(id -> id.matches(".*_(wool|carpet|concrete|terracotta|stained_glass)")).collect(Collectors.joining(" "))),
			tab(class_7915.TOP, 2, class_7916.CATEGORY, "Natural Blocks", "dirt", "dirt sand gravel oak_log"),
			tab(class_7915.field_41050, 0, class_7916.CATEGORY, "Combat", "iron_chestplate", "iron_helmet iron_chestplate iron_leggings iron_boots"),
			tab(class_7915.field_41050, 1, class_7916.CATEGORY, "Ingredients", "coal", "stick coal lapis_lazuli"),
			tab(class_7915.TOP, 5, class_7916.field_41054, "Saved Hotbars", "bookshelf", ""),
			tab(class_7915.TOP, 6, class_7916.field_41055, "Search Items", "compass", String.join(" ", class_1802.BY_ID.keySet()).replace("minecraft:air ", "")),
			tab(class_7915.field_41050, 5, class_7916.CATEGORY, "Operator Utilities", "command_block", "command_block"),
			tab(class_7915.field_41050, 6, class_7916.field_41053, "Survival Inventory", "chest", ""));

	private class_7706() {
	}

	private static class_1761 tab(class_7915 row, int column, class_7916 type, String name, String icon, String items) {
		List<class_1799> stacks = new ArrayList<>();
		for (String id : items.split(" ")) {
			if (!id.isEmpty()) {
				stacks.add(new class_1799(class_1802.byId(id)));
			}
		}
		return new class_1761(row, column, type, class_2561.method_43470(name), new class_1799(class_1802.byId(icon)), stacks);
	}

	public static List<class_1761> method_47335() {
		return TABS;
	}

	public static class_1761 method_47328() {
		return BUILDING;
	}
}
