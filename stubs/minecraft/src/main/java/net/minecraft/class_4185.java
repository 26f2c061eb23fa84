// Stand-in for Minecraft's Button (class_4185): a labelled widget that runs its OnPress when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
	protected final class_4241 field_22767;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.field_22767 = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	public void method_25306() {
		field_22767.onPress(this);
	}

	@Override
	public void method_25348(class_11909 event, boolean doubleClick) {
		method_25306();
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52707(class_10799.field_56883, class_2960.method_60656(field_22763 ? (method_25367() ? "widget/button_highlighted" : "widget/button") : "widget/button_disabled"),
				method_46426(), method_46427(), field_22758, field_22759, (int) (field_22765 * 255) << 24 | 0xFFFFFF);
		class_327 font = class_310.method_1551().field_1772;
		// A label wider than the button is drawn in full, where Minecraft's button clips it and
		// scrolls it.
		guiGraphics.method_27534(font, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, field_22763 ? -1 : -6250336);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
		method_37021(narrationOutput);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		public class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
