// Stand-in for Fabric Loader: a mod as read from its fabric.mod.json.
package net.fabricmc.loader.impl;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public record ModInfo(String id, String name, Map<String, List<String>> entrypoints,
		List<String> mixinConfigs) implements ModContainer, ModMetadata {
	@Override
	public ModMetadata getMetadata() {
		return this;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
}
