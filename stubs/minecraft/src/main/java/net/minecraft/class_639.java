// Stand-in for Minecraft's ServerAddress (class_639): a host and port parsed from "host[:port]", port 25565 by default.
package net.minecraft;

public record class_639(String host, int port) {
	public static class_639 method_2950(String address) {
		String text = address.trim();
		int colon = text.lastIndexOf(':');
		if (colon > 0 && text.indexOf(':') == colon) {
			// A bad port keeps the host with 25565 here; the game gives an invalid address.
			try {
				return new class_639(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
			} catch (NumberFormatException e) {
				return new class_639(text.substring(0, colon), 25565);
			}
		}
		return new class_639(text, 25565);
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
