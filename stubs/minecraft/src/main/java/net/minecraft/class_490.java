// Stand-in for Minecraft's InventoryScreen (class_490): the survival inventory, over the player's InventoryMenu.
package net.minecraft;

public class class_490 extends class_10260<class_1723> {
	public class_490(class_1657 player) {
		super(player.field_7498, new class_507(), player.method_31548(), class_2561.method_43471("container.crafting"));
	}

	@Override
	protected class_8029 bookButtonPosition() {
		return new class_8029(field_2776 + 104, field_22790 / 2 - 22);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/inventory.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
	}
}
