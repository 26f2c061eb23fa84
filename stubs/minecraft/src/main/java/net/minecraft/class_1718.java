// Stand-in for Minecraft's EnchantmentMenu (class_1718): the item (one) and lapis slots, then the player's 36 slots.
package net.minecraft;

public class class_1718 extends class_1703 {
	public class_1718(int containerId, class_1661 inventory) {
		this(containerId, inventory, class_3914.field_17304);
	}

	public class_1718(int containerId, class_1661 inventory, class_3914 access) {
		super(class_3917.ENCHANTMENT, containerId);
		class_1277 container = new class_1277(2);
		method_7621(new class_1735(container, 0, 15, 47) {
			@Override
			public int method_7675() {
				return 1;
			}
		});
		method_7621(new class_1735(container, 1, 35, 47) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return stack.method_31574(class_1802.field_8759);
			}
		});
		addPlayerSlots(inventory, 8, 84, 142);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return quickMoveStandard(index, 2);
	}
}
