// Stand-in for Sodium's ConfigManager: only its presence is looked for, to tell that Sodium is installed.
package net.caffeinemc.mods.sodium.client.config;

public final class ConfigManager {
	private ConfigManager() {
	}
}
