// Stand-in for Minecraft's LanServer (class_1131): a LAN game heard announcing itself, its MOTD and address.
package net.minecraft;

public class class_1131 {
	private final String motd;
	private final String address;

	public class_1131(String motd, String address) {
		this.motd = motd;
		this.address = address;
	}

	public String getMotd() {
		return motd;
	}

	public String getAddress() {
		return address;
	}
}
