// Stand-in for Minecraft's ContainerScreen (class_476): a chest of one to six rows.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
	public class_476(class_1707 menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
		this.field_2779 = 114 + menu.method_17388() * 18;
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		// One blit from the texture's top; Minecraft draws the rows and the inventory apart.
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/generic_54.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
	}
}
