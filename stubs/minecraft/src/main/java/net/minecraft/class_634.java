// Stand-in for Minecraft's ClientPacketListener (class_634): the player's link to the server it plays on.
package net.minecraft;

public class class_634 {
	private final class_632 advancements = new class_632();

	public class_632 method_2869() {
		return advancements;
	}

	/** Sends a packet; the integrated server's answer to a difficulty change is applied at once. */
	public void method_52787(class_2596 packet) {
		class_638 level = class_310.method_1551().field_1687;
		if (packet instanceof class_4210 change && level != null) {
			level.method_28104().method_27875(change.comp_3213());
		}
	}
}
