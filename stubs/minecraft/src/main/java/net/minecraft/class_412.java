// Stand-in for Minecraft's ConnectScreen (class_412): shown while the client connects to a server. No server is
// rebuilt: the attempt is a TCP connection on a background thread, and it ends in failure either way.
package net.minecraft;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class class_412 extends class_437 {
	private final class_437 parent;
	private final class_639 address;
	private volatile class_2561 status = class_2561.method_43471("connect.connecting");
	private volatile class_2561 reason = class_2561.method_43473();
	private volatile boolean failed;
	private class_4185 button;

	private class_412(class_437 parent, class_639 address) {
		super(class_2561.method_43471("connect.connecting"));
		this.parent = parent;
		this.address = address;
	}

	/**
	 * The server entry, quick-play flag and transfer state are ignored here.
	 */
	public static void method_36877(class_437 parent, class_310 minecraft, class_639 address, class_642 server, boolean quickPlay, class_9112 transferState) {
		class_412 screen = new class_412(parent, address);
		minecraft.method_1507(screen);
		Thread thread = new Thread(screen::connect, "Server Connector");
		thread.setDaemon(true);
		thread.start();
	}

	private void connect() {
		class_2561 why;
		try (Socket socket = new Socket()) {
			// Even a successful TCP connect ends as a failure with a closed reason, where
			// Minecraft's screen goes on to log in.
			socket.connect(new InetSocketAddress(address.host(), address.port()), 3000);
			why = class_2561.method_43471("disconnect.closed");
		} catch (IOException | IllegalArgumentException e) {
			why = class_2561.method_43470(e.getClass().getSimpleName() + ": " + e.getMessage());
		}
		reason = why;
		status = class_2561.method_43471("connect.failed");
		failed = true;
	}

	@Override
	protected void method_25426() {
		button = method_37063(class_4185.method_46430(class_5244.field_24335, b -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 30, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		button.method_25355(failed ? class_5244.field_24339 : class_5244.field_24335);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(field_22793, status, field_22789 / 2, field_22790 / 2 - 30, -1);
		guiGraphics.method_27534(field_22793, class_2561.method_43470(address.toString()), field_22789 / 2, field_22790 / 2 - 15, -6250336);
		guiGraphics.method_27534(field_22793, reason, field_22789 / 2, field_22790 / 2, -6250336);
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
