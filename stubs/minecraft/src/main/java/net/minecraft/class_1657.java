// Stand-in for Minecraft's Player (class_1657): a name, an inventory with the worn items, experience and status effects.
package net.minecraft;

public class class_1657 {
	private final class_1661 inventory = new class_1661(this);
	public final class_1723 field_7498 = new class_1723(inventory, true, this);
	private final String name;
	public int field_7520;
	public float field_7510;
	private final java.util.Map<class_6880<class_1291>, class_1293> effects = new java.util.LinkedHashMap<>();

	public class_1657(String name) {
		this.name = name;
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	public java.util.Collection<class_1293> method_6026() {
		return effects.values();
	}

	/** One tick of the effects: each counts down and those that ran out are removed. */
	public void tickEffects() {
		effects.values().removeIf(effect -> !effect.tick());
	}

	public boolean method_6092(class_1293 effect) {
		effects.put(effect.method_5579(), effect);
		return true;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1799 method_6118(class_1304 slot) {
		return inventory.method_5438(inventory.indexOf(slot));
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		inventory.method_5447(inventory.indexOf(slot), stack);
	}

	public class_1799 method_6079() {
		return method_6118(class_1304.field_6171);
	}

	/** The main arm, as the options' main hand says. */
	public class_1306 method_6068() {
		return class_310.method_1551().field_1690.method_42552().method_41753() == class_315.HumanoidArm.LEFT ? class_1306.field_6182 : class_1306.field_6183;
	}

	/** The slot a stack is worn in: its item's wear slot, else the main hand. */
	public class_1304 method_32326(class_1799 stack) {
		class_1304 slot = stack.method_7909().equipmentSlot();
		return slot == null ? class_1304.field_6173 : slot;
	}

	/** Where the player stands: the spawn point, as nothing moves it. */
	public class_2338 method_24515() {
		return new class_2338(0, 64, 0);
	}

	/** Whether the player builds for free, as in creative; players here play survival. */
	public boolean method_56992() {
		return false;
	}

	public int method_7349() {
		// Matches the game only up to level 15: at 16 the game needs 42, this 39.
		return 7 + field_7520 * 2;
	}
}
