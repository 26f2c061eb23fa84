// Stand-in for Minecraft's ShareToLanScreen (class_436): opens the singleplayer world to the local network.
package net.minecraft;

public class class_436 extends SubScreen {
	public class_436(class_437 parent) {
		super(parent, class_2561.method_43471("lanServer.title"));
	}

	@Override
	protected void method_25426() {
		// Starts at once, without Minecraft's game mode, cheats and port choices.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("lanServer.start"), button -> {
			this.field_22787.method_1576().method_3763();
			this.field_22787.method_1507(null);
		}).method_46434(this.field_22789 / 2 - 155, this.field_22790 - 28, 150, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_5244.field_24335, button -> this.method_25419()).method_46434(this.field_22789 / 2 + 5, this.field_22790 - 28, 150, 20).method_46431());
	}
}
