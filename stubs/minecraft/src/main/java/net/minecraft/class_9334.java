// Stand-in for Minecraft's DataComponents (class_9334): the data kinds stacks carry.
package net.minecraft;

public final class class_9334 {
	/** Where the stack is worn; absent (null) for items not worn. */
	public static final class_9331<class_10192> field_54196 = new class_9331<>(stack -> stack.method_7909().equipmentSlot() == null ? null : new class_10192(stack.method_7909().equipmentSlot()));

	private class_9334() {
	}
}
