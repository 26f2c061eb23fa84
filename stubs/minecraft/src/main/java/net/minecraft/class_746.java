// Stand-in for Minecraft's LocalPlayer (class_746): the player this client controls.
package net.minecraft;

public class class_746 extends class_1657 {
	public final class_634 field_3944 = new class_634();
	private final class_3469 stats = new class_3469();

	public class_746() {
		super(class_310.method_1551().method_1548().method_1676());
	}

	public class_3469 method_3143() {
		return stats;
	}
}
