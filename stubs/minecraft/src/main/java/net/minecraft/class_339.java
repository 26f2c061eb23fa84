// Stand-in for Minecraft's AbstractWidget (class_339): a positioned, sized, clickable element.
package net.minecraft;

/**
 * Keeps position, size, message and hover and focus state, and draws only while visible; unlike
 * Minecraft's AbstractWidget, a click plays no sound, and the tooltip and tab order group setters
 * store nothing.
 */
public abstract class class_339 implements class_4068, class_364, class_8021 {
	public int field_22758;
	public int field_22759;
	public boolean field_22763 = true;
	public boolean field_22764 = true;
	protected boolean field_22762;
	protected float field_22765 = 1.0F;
	private int x;
	private int y;
	private class_2561 message;
	private boolean focused;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (field_22764) {
			field_22762 = method_25405(mouseX, mouseY);
			method_48579(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	protected abstract void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick);

	protected abstract void method_47399(class_6382 narrationOutput);

	/**
	 * Adds no narration here, whereas Minecraft's AbstractWidget narrates the widget's message and
	 * how to use it.
	 */
	protected void method_37021(class_6382 narrationOutput) {
	}

	public static void method_62888(class_1144 soundManager) {
		soundManager.method_4873("ui.button.click");
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (field_22763 && field_22764 && event.method_74245() == 0 && method_25405(event.comp_4798(), event.comp_4799())) {
			method_25348(event, doubleClick);
			return true;
		}
		return false;
	}

	public void method_25348(class_11909 event, boolean doubleClick) {
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
	}

	public boolean method_25367() {
		return field_22762 || focused;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean method_25370() {
		return focused;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public void method_46421(int x) {
		this.x = x;
	}

	public void method_46419(int y) {
		this.y = y;
	}

	@Override
	public void method_48206(java.util.function.Consumer<class_339> visitor) {
		visitor.accept(this);
	}

	public void method_48229(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int method_25368() {
		return field_22758;
	}

	public int method_25364() {
		return field_22759;
	}

	public void method_25358(int width) {
		this.field_22758 = width;
	}

	public void method_53533(int height) {
		this.field_22759 = height;
	}

	public void method_55445(int width, int height) {
		this.field_22758 = width;
		this.field_22759 = height;
	}

	public void method_25350(float alpha) {
		this.field_22765 = alpha;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_48591(int tabOrderGroup) {
	}

	public void method_47400(class_7919 tooltip) {
	}

	@Override
	public String toString() {
		return getClass().getName() + " " + x + " " + y + " " + field_22758 + " " + field_22759 + " \"" + message.getString() + "\" active=" + field_22763 + " visible=" + field_22764;
	}
}
