// Stand-in for Minecraft's EquipmentSlot (class_1304): the hands and the four armour slots.
package net.minecraft;

public enum class_1304 {
	/**
	 * The game also has body and saddle slots.
	 */
	field_6173,
	field_6171,
	field_6166,
	field_6172,
	field_6174,
	field_6169;

	/** Whether this is one of the four armour slots (feet, legs, chest, head). */
	public boolean method_46643() {
		return ordinal() >= 2;
	}

	public int method_5927() {
		return method_46643() ? ordinal() - 2 : ordinal();
	}
}
