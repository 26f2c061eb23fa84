// Stand-in for Minecraft's ServerStatusPinger (class_644): no status protocol is spoken; a server counts as
// reachable when a TCP connection to its address opens within two seconds.
package net.minecraft;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.Consumer;

public class class_644 {
	/** Tries the server's address on a background thread and reports whether it answered. */
	public void pingServer(class_642 server, Consumer<Boolean> onResult) {
		Thread thread = new Thread(() -> onResult.accept(canConnect(class_639.method_2950(server.field_3761), 2000)), "Server Pinger");
		thread.setDaemon(true);
		thread.start();
	}

	private static boolean canConnect(class_639 address, int timeoutMs) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(address.host(), address.port()), timeoutMs);
			return true;
		} catch (IOException | IllegalArgumentException e) {
			return false;
		}
	}
}
