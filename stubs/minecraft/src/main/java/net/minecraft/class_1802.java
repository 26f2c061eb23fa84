// Stand-in for Minecraft's Items (class_1802): the items, and the registry of them by id that `give` reads.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1802 {
	public static final Map<String, class_1792> BY_ID = new LinkedHashMap<>();
	public static final class_1792 field_8162 = add("air", 64, null, 0);
	public static final class_1792 field_8600 = add("stick", 64, null, 0);
	public static final class_1792 field_8810 = add("torch", 64, null, 0);
	public static final class_1792 field_8713 = add("coal", 64, null, 0);
	public static final class_1792 field_8759 = add("lapis_lazuli", 64, null, 0);
	public static final class_1792 field_8866 = add("command_block", 64, null, 0);
	public static final class_1792 field_8523;

	static {
		add("iron_helmet", 1, class_1304.field_6169, 165);
		field_8523 = add("iron_chestplate", 1, class_1304.field_6174, 240);
		add("iron_leggings", 1, class_1304.field_6172, 225);
		add("iron_boots", 1, class_1304.field_6166, 195);
		// Blocks, and the same blocks in the 16 dye colours, that the creative tabs list.
		for (String name : "stone cobblestone oak_planks birch_planks spruce_planks bricks glass sand gravel dirt oak_log compass bookshelf chest".split(" ")) {
			add(name, 64, null, 0);
		}
		for (String kind : "wool carpet concrete terracotta stained_glass".split(" ")) {
			for (String colour : "white orange magenta light_blue yellow lime pink gray light_gray cyan purple blue brown green red black".split(" ")) {
				add(colour + "_" + kind, 64, null, 0);
			}
		}
		add("iron_ore", 64, null, 0);
		add("iron_ingot", 64, null, 0);
	}

	private class_1802() {
	}

	private static class_1792 add(String name, int maxStackSize, class_1304 slot, int maxDamage) {
		class_1792 item = new class_1792("minecraft:" + name, maxStackSize, slot, maxDamage);
		BY_ID.put(item.toString(), item);
		return item;
	}

	/** The item with this id ("minecraft:" may be left out), or null. */
	public static class_1792 byId(String id) {
		return BY_ID.get(id.contains(":") ? id : "minecraft:" + id);
	}
}
