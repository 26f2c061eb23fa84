// Stand-in for Minecraft's EnchantmentMenu (class_1718): the item (one) and lapis slots, then the player's 36 slots.
// A damageable, unenchanted item gets three offers: entry i costs 2 + 3i levels to qualify for, takes i + 1 lapis
// and levels, and hints at an enchantment of the registry (picked by the seed) at level i + 1.
package net.minecraft;

import java.util.Random;

public class class_1718 extends class_1703 {
	public final int[] field_7808 = new int[3];
	public final int[] field_7812 = {-1, -1, -1};
	public final int[] field_7810 = {-1, -1, -1};
	private final class_1277 container = new class_1277(2);
	/**
	 * A fresh seed per menu; the game's comes from the player, so offers persist.
	 */
	private int seed = new Random().nextInt();

	public class_1718(int containerId, class_1661 inventory) {
		this(containerId, inventory, class_3914.field_17304);
	}

	public class_1718(int containerId, class_1661 inventory, class_3914 access) {
		super(class_3917.ENCHANTMENT, containerId);
		method_7621(new class_1735(container, 0, 15, 47) {
			@Override
			public int method_7675() {
				return 1;
			}

			@Override
			public void method_7673(class_1799 stack) {
				super.method_7673(stack);
				offer();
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

	private void offer() {
		class_1799 item = container.method_5438(0);
		boolean enchantable = item.method_7963() && !item.method_7942();
		Random random = new Random(seed);
		for (int i = 0; i < 3; i++) {
			field_7808[i] = enchantable ? 2 + 3 * i : 0;
			field_7812[i] = enchantable ? random.nextInt(class_5455.enchantments.values.size()) : -1;
			field_7810[i] = enchantable ? i + 1 : -1;
		}
	}

	public int method_7638() {
		return container.method_5438(1).method_7947();
	}

	public int method_17413() {
		return seed;
	}

	/** Whether the player may take entry id: it has an offer, and the player the levels and lapis (or creative). */
	public boolean method_7604(class_1657 player, int id) {
		return id >= 0 && id < 3 && field_7808[id] > 0
				&& (player.method_56992() || player.field_7520 >= field_7808[id] && method_7638() >= id + 1);
	}

	/** What the server does with the pressed button: takes the lapis and levels and enchants the item. */
	public void enchant(class_1657 player, int id) {
		if (method_7604(player, id)) {
			container.method_5438(1).method_7934(id + 1);
			player.field_7520 -= id + 1;
			// Adds exactly the hinted enchantment; the game may roll others alongside.
			container.method_5438(0).method_7978(class_5455.enchantments.method_40265(field_7812[id]).get(), field_7810[id]);
			seed = new Random().nextInt();
			offer();
		}
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return quickMoveStandard(index, 2);
	}
}
