// Stand-in for Minecraft's EnchantmentScreen (class_486): the enchanting table.
package net.minecraft;

public class class_486 extends class_465<class_1718> {
	public class_486(class_1718 menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/enchanting_table.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
	}
}
