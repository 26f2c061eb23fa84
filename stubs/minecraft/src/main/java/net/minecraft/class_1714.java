// Stand-in for Minecraft's CraftingMenu (class_1714): result, 3×3 grid, then the player's 36 slots.
package net.minecraft;

public class class_1714 extends class_1703 {
	public class_1714(int containerId, class_1661 inventory) {
		this(containerId, inventory, class_3914.field_17304);
	}

	/**
	 * The access argument is ignored here, unlike Minecraft's CraftingMenu, which keeps it for
	 * crafting.
	 */
	public class_1714(int containerId, class_1661 inventory, class_3914 access) {
		super(class_3917.CRAFTING, containerId);
		addCraftingSlots(124, 35, 3, 30, 17);
		addPlayerSlots(inventory, 8, 84, 142);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return quickMoveStandard(index, 10);
	}
}
