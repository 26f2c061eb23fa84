// Stand-in for Minecraft's KeyBindsList (class_459): one row a key mapping, with its name, the key
// bound to it and a reset button.
package net.minecraft;

import java.util.List;

public class class_459 extends class_4265<class_459.class_462> {
	public class_459(class_6599 screen, class_310 minecraft) {
		super(minecraft, screen.field_22789, screen.field_49503.method_57727(), screen.field_49503.method_48998(), 20);
		// Rows are not grouped under category headers as in Minecraft's list.
		for (class_304 mapping : minecraft.field_1690.field_1839) {
			addEntry(new class_462(mapping));
		}
	}

	/** Shows each row's key again after the mappings changed. */
	public void method_49006() {
		method_25396().forEach(class_462::refresh);
	}

	@Override
	public int method_25322() {
		return 340;
	}

	public static class class_462 extends class_4265.class_4266<class_462> {
		private final class_304 mapping;
		/**
		 * Pressing does nothing here; in Minecraft it selects the mapping so the next key pressed
		 * rebinds it.
		 */
		private final class_4185 keyButton = class_4185.method_46430(class_2561.method_43473(), button -> {
		}).method_46434(0, 0, 75, 20).method_46431();
		private final class_4185 resetButton;

		class_462(class_304 mapping) {
			this.mapping = mapping;
			this.resetButton = class_4185.method_46430(class_2561.method_43471("controls.reset"), button -> {
				mapping.method_1422(mapping.method_1429());
				refresh();
			}).method_46434(0, 0, 50, 20).method_46431();
			refresh();
		}

		void refresh() {
			keyButton.method_25355(class_2561.method_43471(mapping.key()));
			resetButton.field_22763 = !mapping.key().equals(mapping.method_1429());
		}

		@Override
		public List<? extends class_364> method_25396() {
			return List.of(keyButton, resetButton);
		}

		@Override
		public void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			class_327 font = class_310.method_1551().field_1772;
			guiGraphics.method_27535(font, class_2561.method_43471(mapping.method_1431()), method_46426(), method_73382() + 6, -1);
			keyButton.method_48229(method_46426() + method_25368() - 130, method_73382());
			resetButton.method_48229(method_46426() + method_25368() - 50, method_73382());
			keyButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
			resetButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
	}
}
