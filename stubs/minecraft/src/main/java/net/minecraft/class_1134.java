// Stand-in for Minecraft's LanServerDetection (class_1134): collects the LAN games that announce themselves.
// Announcements come in-process (the client's `lan MOTD ADDRESS` command), not by multicast.
package net.minecraft;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class class_1134 {
	private static final List<class_1136> LISTENING = new CopyOnWriteArrayList<>();

	private class_1134() {
	}

	/** A LAN game announces itself: every running detector hears it. */
	public static void announce(String motd, String address) {
		for (class_1136 list : LISTENING) {
			list.addServer(motd, address);
		}
	}

	/** The games heard so far. */
	public static class class_1136 {
		private final List<class_1131> servers = new ArrayList<>();
		private boolean dirty;

		/** The games heard, when that changed since the last call; null otherwise. */
		public synchronized List<class_1131> method_45912() {
			if (!dirty) {
				return null;
			}
			dirty = false;
			return List.copyOf(servers);
		}

		synchronized void addServer(String motd, String address) {
			// A repeated address replaces its entry and marks a change; the game keeps the first
			// entry.
			servers.removeIf(server -> server.getAddress().equals(address));
			servers.add(new class_1131(motd, address));
			dirty = true;
		}
	}

	/** Listens for announcements until interrupted, passing them to its list. */
	public static class class_1135 extends Thread {
		private final class_1136 list;

		public class_1135(class_1136 list) throws IOException {
			super("LanServerDetector");
			this.list = list;
			setDaemon(true);
			LISTENING.add(list);
		}

		@Override
		public void run() {
			try {
				while (!isInterrupted()) {
					Thread.sleep(1000L);
				}
			} catch (InterruptedException ignored) {
			} finally {
				LISTENING.remove(list);
			}
		}
	}
}
