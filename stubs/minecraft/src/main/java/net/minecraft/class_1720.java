// Stand-in for Minecraft's AbstractFurnaceMenu (class_1720): input, fuel (coal) and result, then the player's 36 slots.
// The furnace works here too: each tick a piece of coal burns 1600 ticks and an ore with a result cooks in 200.
package net.minecraft;

import java.util.Map;

public class class_1720 extends class_1703 {
	private static final Map<String, String> SMELTING = Map.of("minecraft:iron_ore", "minecraft:iron_ingot");
	private final class_1277 container = new class_1277(3);
	private int litTime;
	private int litDuration;
	private int cookingProgress;

	public class_1720(class_3917<?> menuType, class_3956<?> recipeType, class_5321<?> recipeBookKey, class_5421 recipeBookType, int containerId, class_1661 inventory) {
		super(menuType, containerId);
		method_7621(new class_1735(container, 0, 56, 17));
		method_7621(new class_1735(container, 1, 56, 53) {
			@Override
			public boolean method_7680(class_1799 stack) {
				// Only coal counts as fuel in this stub; Minecraft's furnace menu takes any fuel
				// item in this slot.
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

	/** One tick of the furnace: burns fuel while there is something to cook, and cooks. */
	public void tick() {
		class_1799 input = container.method_5438(0);
		class_1799 fuel = container.method_5438(1);
		class_1799 output = container.method_5438(2);
		class_1792 result = class_1802.byId(SMELTING.getOrDefault(input.method_7909().toString(), ""));
		boolean canCook = result != null && (output.method_7960() || output.method_31574(result) && output.method_7947() < 64);
		if (litTime > 0) {
			litTime--;
		}
		if (litTime == 0 && canCook && !fuel.method_7960()) {
			litTime = litDuration = 1600;
			fuel.method_7934(1);
		}
		if (litTime > 0 && canCook) {
			if (++cookingProgress == 200) {
				cookingProgress = 0;
				input.method_7934(1);
				if (output.method_7960()) {
					container.method_5447(2, new class_1799(result));
				} else {
					output.method_7933(1);
				}
			}
		} else {
			cookingProgress = 0;
		}
	}

	public float method_17363() {
		return cookingProgress / 200.0F;
	}

	public float method_17364() {
		return litDuration == 0 ? 0.0F : (float) litTime / litDuration;
	}

	public boolean method_17365() {
		return litTime > 0;
	}

	/** From the player's slots, coal goes to the fuel slot and anything else to the input slot. */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		int target = field_7761.get(index).method_7677().method_31574(class_1802.field_8713) ? 1 : 0;
		return quickMoveStandard(index, 3, target, target + 1);
	}
}
