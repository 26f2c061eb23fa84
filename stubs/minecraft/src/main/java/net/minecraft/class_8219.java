// Stand-in for Minecraft's CreditsAndAttributionScreen (class_8219): the credits page, with Done.
package net.minecraft;

public class class_8219 extends SubScreen {
	public class_8219(class_437 lastScreen) {
		super(lastScreen, class_2561.method_43471("credits_and_attribution.screen.title"));
	}
}
