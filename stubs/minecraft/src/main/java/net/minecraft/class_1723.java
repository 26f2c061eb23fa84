// Stand-in for Minecraft's InventoryMenu (class_1723): the survival inventory's 46 slots (result, 2×2 grid,
// head/chest/legs/feet, main rows, hotbar, offhand) and the empty-slot icons of the worn slots.
package net.minecraft;

public class class_1723 extends class_1703 {
	public static final class_2960 field_21669 = class_2960.method_60656("container/slot/helmet");
	public static final class_2960 field_21670 = class_2960.method_60656("container/slot/chestplate");
	public static final class_2960 field_21671 = class_2960.method_60656("container/slot/leggings");
	public static final class_2960 field_21672 = class_2960.method_60656("container/slot/boots");
	public static final class_2960 field_21673 = class_2960.method_60656("container/slot/shield");
	private static final class_2960[] ARMOR_ICONS = {field_21669, field_21670, field_21671, field_21672};
	private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

	/**
	 * The active flag is ignored here, unlike Minecraft's InventoryMenu, which keeps it in a
	 * field.
	 */
	public class_1723(class_1661 inventory, boolean active, class_1657 owner) {
		super(null, 0);
		addCraftingSlots(154, 28, 2, 98, 18);
		for (int i = 0; i < 4; i++) {
			class_1304 worn = ARMOR[i];
			class_2960 icon = ARMOR_ICONS[i];
			method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18) {
				@Override
				public boolean method_7680(class_1799 stack) {
					return owner.method_32326(stack) == worn;
				}

				@Override
				public int method_7675() {
					return 1;
				}

				@Override
				public boolean method_7674(class_1657 player) {
					class_1799 stack = method_7677();
					return stack.method_7960() || player.method_56992() || !stack.hasEnchantment("enchantment.minecraft.binding_curse");
				}

				@Override
				public class_2960 method_7679() {
					return icon;
				}
			});
		}
		addPlayerSlots(inventory, 8, 84, 142);
		method_7621(new class_1735(inventory, 40, 77, 62) {
			@Override
			public class_2960 method_7679() {
				return field_21673;
			}
		});
	}

	/** Worn items go to their empty armour slot; the grid, armour and offhand to the main rows; else main rows and hotbar swap. */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = field_7761.get(index);
		class_1799 stack = slot.method_7677();
		class_1799 before = stack.method_7972();
		class_1304 worn = player.method_32326(stack);
		class_1735 armour = worn.method_46643() ? field_7761.get(10 - worn.ordinal()) : null;
		boolean moved;
		// Here the result and grid slots all move into slots 9 to 44 in order, and nothing is
		// crafted; Minecraft's menu crafts on a result shift-click and fills from the hotbar end
		// backwards.
		if (index < 9 || index == 45) {
			moved = method_7616(stack, 9, 45, false);
		} else if (armour != null && !armour.method_7681()) {
			moved = method_7616(stack, armour.field_7874, armour.field_7874 + 1, false);
		} else {
			moved = index < 36 ? method_7616(stack, 36, 45, false) : method_7616(stack, 9, 36, false);
		}
		if (stack.method_7960()) {
			slot.method_7673(class_1799.field_8037);
		}
		return moved ? before : class_1799.field_8037;
	}
}
