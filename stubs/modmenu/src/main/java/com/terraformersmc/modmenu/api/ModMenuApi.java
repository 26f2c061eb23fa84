// Stand-in for Mod Menu's API: what a mod's "modmenu" entrypoint offers.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() {
		return screen -> null;
	}
}
