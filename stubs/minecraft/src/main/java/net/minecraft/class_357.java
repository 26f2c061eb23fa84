// Stand-in for Minecraft's AbstractSliderButton (class_357): a track with a handle that holds a value
// from 0 to 1, set by clicking, dragging or the arrow keys.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * The value moves with clicks, drags and the arrow keys; unlike Minecraft's AbstractSliderButton,
 * the arrows work without first pressing Enter, and releasing the handle plays no sound.
 */
public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(x, y, width, height, message);
		this.field_22753 = value;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52707(class_10799.field_56883, class_2960.method_60656("widget/slider"), method_46426(), method_46427(), field_22758, field_22759, -1);
		guiGraphics.method_52707(class_10799.field_56883, class_2960.method_60656(method_25367() ? "widget/slider_handle_highlighted" : "widget/slider_handle"),
				method_46426() + (int) (field_22753 * (double) (field_22758 - 8)), method_46427(), 8, field_22759, -1);
		guiGraphics.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, -1);
	}

	@Override
	public void method_25348(class_11909 event, boolean doubleClick) {
		method_25347(event.comp_4798());
	}

	@Override
	public boolean method_25403(class_11909 event, double dragX, double dragY) {
		method_25347(event.comp_4798());
		return true;
	}

	@Override
	public boolean method_25404(class_11908 event) {
		if (event.comp_4795() == GLFW.GLFW_KEY_LEFT || event.comp_4795() == GLFW.GLFW_KEY_RIGHT) {
			float step = event.comp_4795() == GLFW.GLFW_KEY_LEFT ? -1.0F : 1.0F;
			setValue(field_22753 + step / (field_22758 - 8));
			return true;
		}
		return false;
	}

	private void method_25347(double mouseX) {
		setValue((mouseX - (method_46426() + 4)) / (field_22758 - 8));
	}

	private void setValue(double value) {
		double old = field_22753;
		field_22753 = Math.max(0.0, Math.min(1.0, value));
		if (old != field_22753) {
			method_25344();
		}
		method_25346();
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	protected void method_47399(class_6382 narrationOutput) {
		method_37021(narrationOutput);
	}
}
