// Stand-in for Minecraft's Item (class_1792): an item kind with its id, stack size, wear slot and durability.
package net.minecraft;

public class class_1792 {
	private final String id;
	private final int maxStackSize;
	private final class_1304 equipmentSlot;
	private final int maxDamage;

	public class_1792(String id, int maxStackSize, class_1304 equipmentSlot, int maxDamage) {
		this.id = id;
		this.maxStackSize = maxStackSize;
		this.equipmentSlot = equipmentSlot;
		this.maxDamage = maxDamage;
	}

	/** The slot this item is worn in, or null when it is not worn. */
	public class_1304 equipmentSlot() {
		return equipmentSlot;
	}

	public int maxStackSize() {
		return maxStackSize;
	}

	public int maxDamage() {
		return maxDamage;
	}

	@Override
	public String toString() {
		return id;
	}
}
