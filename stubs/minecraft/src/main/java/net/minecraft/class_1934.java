// Stand-in for Minecraft's GameType (class_1934): the game modes a world is played in.
package net.minecraft;

import java.util.Locale;

public enum class_1934 {
	SURVIVAL,
	CREATIVE,
	ADVENTURE,
	SPECTATOR;

	public class_2561 method_8383() {
		return class_2561.method_43471("gameMode." + name().toLowerCase(Locale.ROOT));
	}

	/** The mode with this lower-case name, as a world's level.json stores it; survival for anything else. */
	public static class_1934 byName(String name) {
		for (class_1934 mode : values()) {
			if (mode.name().equalsIgnoreCase(name)) {
				return mode;
			}
		}
		return SURVIVAL;
	}
}
