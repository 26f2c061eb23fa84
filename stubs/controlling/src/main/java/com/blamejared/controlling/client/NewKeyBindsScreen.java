// Stand-in for Controlling's NewKeyBindsScreen: the game's key binds screen with Controlling's own Reset All
// at the bottom left, outside the footer, which holds Done alone.
package com.blamejared.controlling.client;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_459;
import net.minecraft.class_5244;
import net.minecraft.class_6599;

public class NewKeyBindsScreen extends class_6599 {
	private class_4185 resetButton;

	public NewKeyBindsScreen(class_437 parent, class_315 options) {
		super(parent, options);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		resetButton = method_37063(class_4185.method_46430(class_2561.method_43471("controls.resetAll"), button -> {
			for (class_304 mapping : field_21336.field_1839) {
				mapping.method_1422(mapping.method_1429());
			}
			for (class_364 child : method_25396()) {
				if (child instanceof class_459 list) {
					list.method_49006();
				}
			}
		}).method_46434(8, field_22790 - 28, 150, 20).method_46431());
	}

	@Override
	protected void method_31387() {
		field_49503.method_48996(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(0, 0, 200, 20).method_46431());
	}

	public class_4185 resetButton() {
		return resetButton;
	}
}
