// Stand-in for Minecraft's OptionsList (class_353): the rows of an options page, each one wide
// control or two narrow ones side by side.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_353 extends class_4265<class_353.class_354> {
	public class_353(class_310 minecraft, int width, class_4667 screen) {
		super(minecraft, width, screen.field_49503.method_57727(), screen.field_49503.method_48998(), 25);
	}

	public void method_20406(class_7172<?> option) {
		addEntry(new class_354(List.of(new class_12292(option.method_47604(field_22740.field_1690, 0, 0, 310, value -> {}), option))));
	}

	public void method_20408(class_7172<?>... options) {
		for (int i = 0; i < options.length; i += 2) {
			List<class_12292> row = new ArrayList<>();
			for (int j = i; j < Math.min(i + 2, options.length); j++) {
				row.add(new class_12292(options[j].method_47604(field_22740.field_1690, 0, 0, 150, value -> {}), options[j]));
			}
			addEntry(new class_354(row));
		}
	}

	public void method_20407(class_339 left, class_339 right) {
		addEntry(new class_354(right == null ? List.of(new class_12292(left, null)) : List.of(new class_12292(left, null), new class_12292(right, null))));
	}

	@Override
	public int method_25322() {
		return 310;
	}

	/** A widget of a row and the option it edits, if any. */
	public record class_12292(class_339 comp_5179, class_7172<?> comp_5180) {
	}

	public static class class_354 extends class_4265.class_4266<class_354> {
		private final List<class_339> widgets;

		class_354(List<class_12292> children) {
			this.widgets = children.stream().map(class_12292::comp_5179).toList();
		}

		@Override
		public List<? extends class_364> method_25396() {
			return widgets;
		}

		@Override
		public void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			for (int i = 0; i < widgets.size(); i++) {
				widgets.get(i).method_48229(method_46426() + i * 160, method_73382());
				widgets.get(i).method_25394(guiGraphics, mouseX, mouseY, partialTick);
			}
		}
	}
}
