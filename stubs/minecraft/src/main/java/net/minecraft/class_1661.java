// Stand-in for Minecraft's Inventory (class_1661): the player's 36 item slots (hotbar 0-8, main 9-35)
// and the worn stacks at 36-40 (feet, legs, chest, head, offhand).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Arrays;

public class class_1661 implements class_1263 {
	public static final Int2ObjectMap<class_1304> field_56551 = Int2ObjectMaps.unmodifiable(new Int2ObjectOpenHashMap<>(
			new int[] {36, 37, 38, 39, 40},
			new class_1304[] {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169, class_1304.field_6171}));
	public final class_1657 field_7546;
	private final class_1799[] items = new class_1799[41];
	private int selected;

	public class_1661(class_1657 player) {
		this.field_7546 = player;
		Arrays.fill(items, class_1799.field_8037);
	}

	@Override
	public int method_5439() {
		return items.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : class_1799.field_8037;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		items[slot] = stack;
	}

	public int method_67532() {
		return selected;
	}

	public void selectSlot(int slot) {
		// Takes any value; the game's throws for a slot outside hotbar 0-8.
		selected = slot;
	}

	/** The index holding the given worn slot, or the selected hotbar slot for the main hand. */
	int indexOf(class_1304 slot) {
		for (Int2ObjectMap.Entry<class_1304> entry : field_56551.int2ObjectEntrySet()) {
			if (entry.getValue() == slot) {
				return entry.getIntKey();
			}
		}
		return selected;
	}
}
