// Not a game class: the base this stand-in gives its simple sub-screens (a title, and Done back to the parent).
package net.minecraft;

public class SubScreen extends class_437 {
	protected final class_437 parent;

	protected SubScreen(class_437 parent, class_2561 title) {
		super(title);
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419()).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, -1);
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(parent);
	}
}
