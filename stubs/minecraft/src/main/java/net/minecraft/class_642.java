// Stand-in for Minecraft's ServerData (class_642): a server's name, address and icon, as the server list keeps them.
package net.minecraft;

public class class_642 {
	public String field_3752;
	public String field_3761;
	private byte[] iconBytes;

	/**
	 * The type is ignored here; the game's ServerData keeps it.
	 */
	public class_642(String name, String ip, class_8678 type) {
		this.field_3752 = name;
		this.field_3761 = ip;
	}

	public byte[] method_49306() {
		return iconBytes;
	}

	public void setIconBytes(byte[] iconBytes) {
		this.iconBytes = iconBytes;
	}

	/** Where the entry came from; the mod only makes ordinary ones. */
	public enum class_8678 {
		field_45611
	}
}
