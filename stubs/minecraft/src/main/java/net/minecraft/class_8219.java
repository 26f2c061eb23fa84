// Stand-in for Minecraft's CreditsAndAttributionScreen (class_8219): the credits page, with Done.
package net.minecraft;

public class class_8219 extends class_437 {
	private final class_437 lastScreen;

	public class_8219(class_437 lastScreen) {
		super(class_2561.method_43471("credits_and_attribution.screen.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(lastScreen);
	}
}
