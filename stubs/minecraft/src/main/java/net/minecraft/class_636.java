// Stand-in for Minecraft's MultiPlayerGameMode (class_636): sends the player's actions to the server. Here the
// integrated server answers at once: a menu button pressed on the open enchanting table enchants.
package net.minecraft;

public class class_636 {
	private final class_310 minecraft;

	public class_636(class_310 minecraft) {
		this.minecraft = minecraft;
	}

	public void method_2900(int containerId, int buttonId) {
		if (minecraft.field_1755 instanceof class_465<?> screen && screen.method_17577() instanceof class_1718 menu && menu.field_7763 == containerId) {
			menu.enchant(minecraft.field_1724, buttonId);
		}
	}

	public void method_2909(class_1799 stack, int slotId) {
		minecraft.field_1724.field_7498.field_7761.get(slotId).method_7673(stack.method_7972());
	}
}
