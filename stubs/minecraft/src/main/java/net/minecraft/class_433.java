// Stand-in for Minecraft's PauseScreen (class_433): the game's own menu when play is paused.
package net.minecraft;

public class class_433 extends class_437 {
	private final boolean showPauseMenu;

	public class_433(boolean showPauseMenu) {
		super(class_2561.method_43471(showPauseMenu ? "menu.game" : "menu.paused"));
		this.showPauseMenu = showPauseMenu;
	}

	@Override
	protected void method_25426() {
		if (!showPauseMenu) {
			return;
		}
		int x = this.field_22789 / 2 - 102;
		int y = this.field_22790 / 4 + 8;
		// Only three buttons; Minecraft's pause menu also offers advancements, statistics and
		// opening to LAN.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), button -> this.field_22787.method_1507(null)).method_46434(x, y, 204, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.options"), button -> this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690))).method_46434(x, y + 24, 204, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToMenu"), button -> this.field_22787.method_73360(class_638.field_61021)).method_46434(x, y + 48, 204, 20).method_46431());
	}
}
