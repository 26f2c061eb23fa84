// Stand-in for Minecraft's LanguageSelectScreen (class_426): one button a language, the chosen one
// marked; a click chooses it and saves. The footer leads to the font options.
package net.minecraft;

public class class_426 extends class_4667 {
	private final class_1076 languageManager;

	public class_426(class_437 lastScreen, class_315 options, class_1076 languageManager) {
		super(lastScreen, options, class_2561.method_43471("options.language.title"));
		this.languageManager = languageManager;
	}

	@Override
	protected void method_60325() {
		// Saves at once here; Minecraft applies the chosen language on Done and reloads resources.
		languageManager.languages().forEach((code, name) -> field_51824.method_20407(class_4185.method_46430(class_2561.method_43470((code.equals(field_21336.languageCode) ? "> " : "") + name), button -> {
			field_21336.languageCode = code;
			field_21336.method_1640();
			method_41843();
		}).method_46434(0, 0, 310, 20).method_46431(), null));
	}

	@Override
	protected void method_31387() {
		class_8667 row = field_49503.method_48996(class_8667.method_52742().method_52735(8));
		row.method_52736(class_4185.method_46430(class_2561.method_43471("options.font"), button -> field_22787.method_1507(new class_9246(this, field_21336))).method_46431());
		row.method_52736(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46431());
	}
}
