// Stand-in for Minecraft's EditGameRulesScreen (class_5235): the game rules as a list of on/off rows;
// the rows change the rules they were given, Done hands them on, Cancel hands on nothing.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public class class_5235 extends class_437 {
	private final class_1928 gameRules;
	private final Consumer<Optional<class_1928>> callback;
	private class_5241 field_24293;

	public class_5235(class_1928 gameRules, Consumer<Optional<class_1928>> callback) {
		super(class_2561.method_43471("editGamerule.title"));
		this.gameRules = gameRules;
		this.callback = callback;
	}

	@Override
	protected void method_25426() {
		field_24293 = method_37063(new class_5241(this));
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> callback.accept(Optional.of(gameRules))).method_46434(field_22789 / 2 - 155, field_22790 - 28, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419()).method_46434(field_22789 / 2 + 5, field_22790 - 28, 150, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, -1);
	}

	@Override
	public void method_25419() {
		callback.accept(Optional.empty());
	}

	public static class class_5241 extends class_4265<class_5236> {
		class_5241(class_5235 screen) {
			super(screen.field_22787, screen.field_22789, screen.field_22790 - 64, 32, 24);
			// Every rule becomes an on/off row in one flat list, unlike Minecraft, which groups
			// rules under category headings and gives number rules a text box.
			screen.gameRules.values.forEach((id, on) -> {
				class_2561 label = class_2561.method_43471("gamerule." + id);
				addEntry(new class_5236(label, class_5676.method_32614(on).method_32617(0, 0, 44, 20, label, (button, value) -> screen.gameRules.values.put(id, value))));
			});
		}
	}

	/** One on/off rule: its name, and the checkbox at the row's right end. */
	public static class class_5236 extends class_4265.class_4266<class_5236> {
		private final class_2561 label;
		private final class_5676<Boolean> field_24300;

		class_5236(class_2561 label, class_5676<Boolean> checkbox) {
			this.label = label;
			this.field_24300 = checkbox;
		}

		@Override
		public void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			guiGraphics.method_27535(class_310.method_1551().field_1772, label, method_46426(), method_73382() + 5, -1);
			field_24300.method_48229(method_46426() + method_25368() - 45, method_73382());
			field_24300.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}

		@Override
		public List<class_5676<Boolean>> method_25396() {
			return List.of(field_24300);
		}
	}
}
