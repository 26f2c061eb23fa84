// Stand-in for Fabric Loader: the loader's public face to mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return FabricLoaderImpl.INSTANCE;
	}

	/** {@code <gameDir>/config}, created if missing. */
	Path getConfigDir();

	Path getGameDir();

	Collection<ModContainer> getAllMods();

	<T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type);
}
