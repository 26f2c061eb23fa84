// Stand-in for Minecraft's EditBox (class_342): a one-line text field that edits its value as keys are typed.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/**
 * Edits only at the end of the value: typed characters are appended and Backspace drops the last
 * one, unlike Minecraft's EditBox, which keeps a cursor and a selection and handles other editing
 * keys.
 */
public class class_342 extends class_339 {
	private final class_327 font;
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;
	private class_2561 hint;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		method_1852(value);
	}

	public void method_1852(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		if (responder != null) {
			responder.accept(this.value);
		}
	}

	public void method_47404(class_2561 hint) {
		this.hint = hint;
	}

	public String method_1882() {
		return value;
	}

	public void method_1863(Consumer<String> responder) {
		this.responder = responder;
	}

	public boolean method_1885() {
		return field_22764 && field_22763 && method_25370();
	}

	@Override
	public void method_25348(class_11909 event, boolean doubleClick) {
		method_25365(true);
	}

	@Override
	public boolean method_25400(class_11905 event) {
		if (!method_25370() || !field_22763) {
			return false;
		}
		method_1852(value + Character.toString(event.comp_4793()));
		return true;
	}

	@Override
	public boolean method_25404(class_11908 event) {
		if (!method_25370() || event.comp_4795() != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) {
			return false;
		}
		method_1852(value.substring(0, value.length() - 1));
		return true;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("widget/text_field"), method_46426(), method_46427(), field_22758, field_22759);
		boolean hint = value.isEmpty() && !method_25370();
		guiGraphics.method_25303(font, hint ? (this.hint != null ? this.hint : method_25369()).getString() : value, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, hint ? -8355712 : -2039584);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
		method_37021(narrationOutput);
	}
}
