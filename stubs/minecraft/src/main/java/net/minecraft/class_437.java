// Stand-in for Minecraft's Screen (class_437): a full-window GUI that keeps its widgets,
// draws them each frame and passes input to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 extends class_362 implements class_4068 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_364> field_22786 = new ArrayList<>();
	private final List<class_4068> field_33816 = new ArrayList<>();
	private boolean initialized;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
		// The game instance and font are taken here; in Minecraft they are set when the screen is
		// initialized.
		this.field_22787 = class_310.method_1551();
		this.field_22793 = field_22787 == null ? null : field_22787.field_1772;
	}

	public class_2561 method_25440() {
		return field_22785;
	}

	public class_327 method_64506() {
		return field_22793;
	}

	/** The first call runs init; later ones, when the screen is shown again or resized, reposition. */
	public void method_25423(int width, int height) {
		this.field_22789 = width;
		this.field_22790 = height;
		if (initialized) {
			method_48640();
		} else {
			initialized = true;
			method_41843();
		}
	}

	public void method_25410(int width, int height) {
		this.field_22789 = width;
		this.field_22790 = height;
		method_48640();
	}

	protected void method_48640() {
		method_41843();
	}

	protected void method_41843() {
		method_37067();
		method_25395(null);
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25393() {
	}

	public void method_25432() {
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		method_25420(guiGraphics, mouseX, mouseY, partialTick);
		for (class_4068 renderable : List.copyOf(field_33816)) {
			renderable.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656(field_22787.field_1687 == null ? "panorama" : "menu_background"), 0, 0, field_22789, field_22790);
	}

	public boolean method_64507() {
		return false;
	}

	public boolean method_25422() {
		return true;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	@Override
	public boolean method_25404(class_11908 event) {
		if (super.method_25404(event)) {
			return true;
		}
		// No Tab or arrow-key focus navigation follows, unlike Minecraft's screen.
		if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
			method_25419();
			return true;
		}
		return false;
	}

	protected <T extends class_364 & class_4068> T method_37063(T widget) {
		field_33816.add(widget);
		field_22786.add(widget);
		return widget;
	}

	protected <T extends class_364> T method_25429(T listener) {
		field_22786.add(listener);
		return listener;
	}

	protected void method_37066(class_364 listener) {
		field_22786.remove(listener);
		field_33816.remove(listener);
		if (method_25399() == listener) {
			super.method_25395(null);
		}
	}

	protected void method_37067() {
		field_22786.clear();
		field_33816.clear();
	}

	@Override
	public List<? extends class_364> method_25396() {
		return field_22786;
	}

	@Override
	public void method_25395(class_364 listener) {
		class_364 focused = method_25399();
		if (focused != null && focused != listener) {
			focused.method_25365(false);
		}
		super.method_25395(listener);
		if (listener != null) {
			listener.method_25365(true);
		}
	}

	@Override
	public boolean method_25370() {
		return true;
	}
}
