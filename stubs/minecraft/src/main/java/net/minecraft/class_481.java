// Stand-in for Minecraft's CreativeModeInventoryScreen (class_481): the creative inventory over its item picker menu.
package net.minecraft;

public class class_481 extends class_465<class_481.class_483> {
	public class_481(class_1657 player) {
		super(new class_483(player), player.method_31548(), class_2561.method_43473());
		this.field_2792 = 195;
		this.field_2779 = 136;
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/creative_inventory/tab_items.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
	}

	/** The creative screen's menu: the grid of items to pick from. */
	public static class class_483 extends class_1703 {
		public class_483(class_1657 player) {
			super(null, 0);
		}

		@Override
		public class_1799 method_7601(class_1657 player, int index) {
			return class_1799.field_8037;
		}
	}
}
