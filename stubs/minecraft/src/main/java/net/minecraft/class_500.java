// Stand-in for Minecraft's JoinMultiplayerScreen (class_500): the game's own server list, a button per stored
// server that connects to it, and Back.
package net.minecraft;

public class class_500 extends class_437 {
	private final class_437 lastScreen;

	public class_500(class_437 lastScreen) {
		super(class_2561.method_43471("multiplayer.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void method_25426() {
		class_641 servers = new class_641(field_22787);
		servers.method_2981();
		// One button per server, where Minecraft lists servers with their status and adds join,
		// edit and add buttons.
		for (int i = 0; i < servers.method_2984(); i++) {
			class_642 server = servers.method_2982(i);
			method_37063(class_4185.method_46430(class_2561.method_43470(server.field_3752 + " (" + server.field_3761 + ")"),
					button -> class_412.method_36877(this, field_22787, class_639.method_2950(server.field_3761), server, false, null))
					.method_46434(field_22789 / 2 - 100, 32 + i * 24, 200, 20).method_46431());
		}
		method_37063(class_4185.method_46430(class_5244.field_24339, button -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(lastScreen);
	}
}
