// Stand-in for AuthMe's AuthMethodScreen: where a sign-in method would be chosen; no sign-in service
// is rebuilt, so it only has Back.
package me.axieum.mcmod.authme.api.gui.screen;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class AuthMethodScreen extends class_437 {
	private final class_437 parentScreen;

	public AuthMethodScreen(class_437 parentScreen) {
		super(class_2561.method_43471("gui.authme.method.title"));
		this.parentScreen = parentScreen;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_5244.field_24339, button -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 / 2, 200, 20).method_46431());
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parentScreen);
	}
}
