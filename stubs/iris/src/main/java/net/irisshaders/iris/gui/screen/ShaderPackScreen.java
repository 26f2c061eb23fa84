// Stand-in for Iris's ShaderPackScreen: the shader pack page on its panel, with Done and Cancel, both
// back to the screen it was opened from (there are no packs here to apply).
package net.irisshaders.iris.gui.screen;

import net.irisshaders.iris.gui.GuiUtil;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class ShaderPackScreen extends class_437 {
	private final class_437 parent;

	public ShaderPackScreen(class_437 parent) {
		super(class_2561.method_43470("Shader Packs"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(field_22789 / 2 - 154, field_22790 - 27, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419()).method_46434(field_22789 / 2 + 4, field_22790 - 27, 150, 20).method_46431());
	}

	/** Its background is the panel alone. */
	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		GuiUtil.drawPanel(guiGraphics, 8, 8, field_22789 - 16, field_22790 - 40);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(field_22793, field_22785, field_22789 / 2, 16, -1);
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
