// Stand-in for Minecraft's InventoryScreen (class_490): the survival inventory, over the player's InventoryMenu,
// with the player drawn beside the armour slots and the "Crafting" label over the 2×2 grid.
package net.minecraft;

public class class_490 extends class_10260<class_1723> {
	public class_490(class_1657 player) {
		super(player.field_7498, new class_507<>(), player.method_31548(), class_2561.method_43471("container.crafting"));
	}

	@Override
	protected class_8029 bookButtonPosition() {
		return new class_8029(field_2776 + 104, field_22790 / 2 - 22);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
		guiGraphics.method_27535(field_22793, field_22785, 97, 8, 0xFF404040);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/inventory.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
		method_2486(guiGraphics, field_2776 + 26, field_2800 + 8, field_2776 + 75, field_2800 + 78, 30, 0.0625F, mouseX, mouseY, field_22787.field_1724);
	}

	/** Draws the entity in the box x1, y1 to x2, y2, turned towards the mouse: recorded as an "entity" op with its name. */
	public static void method_2486(class_332 guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float mouseX, float mouseY, class_1657 entity) {
		// Ignores scale, offset and mouse and draws no model, unlike the game.
		guiGraphics.record("entity", entity.method_5477().getString(), x1, y1, x2 - x1, y2 - y1, -1);
	}
}
