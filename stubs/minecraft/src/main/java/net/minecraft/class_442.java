// Stand-in for Minecraft's TitleScreen (class_442): the main menu with the game's own buttons.
package net.minecraft;

public class class_442 extends class_437 {
	public class_442() {
		super(class_2561.method_43471("narrator.screen.title"));
	}

	@Override
	protected void method_25426() {
		int x = this.field_22789 / 2 - 100;
		int y = this.field_22790 / 4 + 48;
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.singleplayer"), button -> this.field_22787.method_1507(new class_526(this))).method_46434(x, y, 200, 20).method_46431());
		// No Realms button, logo or splash text, unlike Minecraft's title screen.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.multiplayer"), button -> this.field_22787.method_1507(new class_500(this))).method_46434(x, y + 24, 200, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("options.language"), button -> this.field_22787.method_1507(new class_426(this, this.field_22787.field_1690, this.field_22787.method_1526()))).method_46434(x - 24, y + 72, 20, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.options"), button -> this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690))).method_46434(x, y + 72, 98, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.quit"), button -> this.field_22787.method_1592()).method_46434(x + 102, y + 72, 98, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("options.accessibility"), button -> this.field_22787.method_1507(new class_4189(this, this.field_22787.field_1690))).method_46434(x + 204, y + 72, 20, 20).method_46431());
	}

	@Override
	public boolean method_25422() {
		return false;
	}
}
