// Stand-in for Minecraft's PlayerSkinWidget (class_8765): shows the player model wearing a skin.
package net.minecraft;

import java.util.function.Supplier;

/**
 * Draws the skin texture flat and ignores the model set; the game's widget renders a rotatable
 * player model.
 */
public class class_8765 extends class_339 {
	private final Supplier<class_8685> skin;

	public class_8765(int width, int height, class_5599 models, Supplier<class_8685> skin) {
		super(0, 0, width, height, class_2561.method_43473());
		this.skin = skin;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_25290(class_10799.field_56883, skin.get().comp_1626(), method_46426(), method_46427(), 0.0F, 0.0F, field_22758, field_22759, field_22758, field_22759);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
	}
}
