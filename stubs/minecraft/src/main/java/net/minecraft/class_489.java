// Stand-in for Minecraft's AbstractFurnaceScreen (class_489): the furnace.
package net.minecraft;

public class class_489<T extends class_1720> extends class_10260<T> {
	public class_489(T menu, class_1661 inventory, class_2561 title) {
		super(menu, new class_507(), inventory, title);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
	}

	@Override
	protected class_8029 bookButtonPosition() {
		return new class_8029(field_2776 + 20, field_22790 / 2 - 49);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		// No flame or progress arrow, which Minecraft draws from the menu.
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/furnace.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
	}
}
