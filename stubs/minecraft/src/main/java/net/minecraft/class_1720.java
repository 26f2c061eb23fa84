// Stand-in for Minecraft's AbstractFurnaceMenu (class_1720): input, fuel (coal) and result, then the player's 36 slots.
package net.minecraft;

public class class_1720 extends class_1703 {
	public class_1720(class_3917<?> menuType, class_3956<?> recipeType, class_5321<?> recipeBookKey, class_5421 recipeBookType, int containerId, class_1661 inventory) {
		super(menuType, containerId);
		class_1277 container = new class_1277(3);
		method_7621(new class_1735(container, 0, 56, 17));
		method_7621(new class_1735(container, 1, 56, 53) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return stack.method_31574(class_1802.field_8713);
			}
		});
		method_7621(new class_1735(container, 2, 116, 35) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}
		});
		addPlayerSlots(inventory, 8, 84, 142);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return quickMoveStandard(index, 3);
	}
}
