// Stand-in for Minecraft's OptionsScreen (class_429): the field of view, then one button a settings
// page, then Done back to where it was opened from.
package net.minecraft;

import java.util.function.Supplier;

public class class_429 extends class_437 {
	private final class_437 lastScreen;
	private final class_315 options;
	private class_8132 layout;

	public class_429(class_437 lastScreen, class_315 options) {
		super(class_2561.method_43471("options.title"));
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void method_25426() {
		layout = new class_8132(this);
		layout.method_57726(field_22785, field_22793);
		class_8667 column = class_8667.method_52741().method_52735(4);
		column.method_52736(options.method_41808().method_47604(options, 0, 0, 308, value -> {}));
		row(column, link("options.sounds", () -> new class_443(this, options)), link("options.video", () -> new class_446(this, field_22787, options)));
		row(column, link("options.controls", () -> new class_458(this, options)), link("options.language", () -> new class_426(this, options, field_22787.method_1526())));
		row(column, link("options.chat", () -> new class_404(this, options)), link("options.resourcepack", () -> new class_5375(field_22787.method_1520(), repository -> {
			options.method_49598(repository);
			field_22787.method_1507(this);
		}, field_22787.method_1479(), class_2561.method_43471("resourcePack.title"))));
		// Minecraft's options screen also has skin customization and credits buttons, which are
		// not added here.
		row(column, link("options.accessibility", () -> new class_4189(this, options)));
		layout.method_48999(column);
		layout.method_48996(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(0, 0, 200, 20).method_46431());
		layout.method_48206(this::method_37063);
		method_48640();
	}

	private static void row(class_8667 column, class_4185... buttons) {
		class_8667 row = column.method_52736(class_8667.method_52742().method_52735(8));
		for (class_4185 button : buttons) {
			row.method_52736(button);
		}
	}

	private class_4185 link(String key, Supplier<class_437> screen) {
		return class_4185.method_46430(class_2561.method_43471(key), button -> field_22787.method_1507(screen.get())).method_46431();
	}

	@Override
	protected void method_48640() {
		layout.method_48222();
	}

	@Override
	public void method_25419() {
		options.method_1640();
		field_22787.method_1507(lastScreen);
	}
}
