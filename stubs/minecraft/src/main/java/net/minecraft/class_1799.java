// Stand-in for Minecraft's ItemStack (class_1799): an item, a count, the damage taken and the enchantments.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
	private final class_1792 item;
	private int count;
	private int damage;
	private final java.util.List<String> enchantments = new java.util.ArrayList<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == class_1802.field_8162 || count <= 0;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	/** The stack's data of the given kind, or null when it has none. */
	public <T> T method_58694(class_9331<T> type) {
		return type.reader().apply(this);
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7933(int amount) {
		count += amount;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public int method_7914() {
		return item.maxStackSize();
	}

	/** Takes up to amount off this stack and returns it as a new stack. */
	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		if (taken <= 0) {
			return field_8037;
		}
		class_1799 part = method_7972();
		part.count = taken;
		count -= taken;
		return part;
	}

	public class_1799 method_7972() {
		if (method_7960()) {
			return field_8037;
		}
		class_1799 copy = new class_1799(item, count);
		copy.damage = damage;
		copy.enchantments.addAll(enchantments);
		return copy;
	}

	public boolean method_7963() {
		return item.maxDamage() > 0;
	}

	public int method_7936() {
		return item.maxDamage();
	}

	public int method_7919() {
		return damage;
	}

	/**
	 * The damage is stored as given; Minecraft clamps it to between zero and the item's maximum
	 * damage.
	 */
	public void method_7974(int damage) {
		this.damage = damage;
	}

	/**
	 * Each call appends a name-and-level entry, so the same enchantment given twice gives two
	 * entries; Minecraft keeps one level per enchantment.
	 */
	public void method_7978(class_6880<class_1887> enchantment, int level) {
		enchantments.add(class_1887.method_8179(enchantment, level).getString());
	}

	boolean hasEnchantment(String key) {
		return enchantments.stream().anyMatch(name -> name.startsWith(key + " "));
	}

	public boolean method_7942() {
		return !enchantments.isEmpty();
	}

	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.method_7909() == b.method_7909() && a.damage == b.damage && a.enchantments.equals(b.enchantments);
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909() + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
