// Stand-in for Fabric Loader: the one FabricLoader, filled in by the launcher.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

	private Path gameDir;
	private List<ModInfo> mods = List.of();
	private ClassLoader gameClassLoader;

	private FabricLoaderImpl() {
	}

	public void setup(Path gameDir, List<ModInfo> mods, ClassLoader gameClassLoader) {
		this.gameDir = gameDir;
		this.mods = List.copyOf(mods);
		this.gameClassLoader = gameClassLoader;
	}

	@Override
	public Path getGameDir() {
		if (gameDir == null) {
			throw new IllegalStateException("Fabric Loader has not been set up: start through KnotClient or the JUnit listener");
		}
		return gameDir;
	}

	@Override
	public Path getConfigDir() {
		Path dir = getGameDir().resolve("config");
		try {
			Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return dir;
	}

	@Override
	public Collection<ModContainer> getAllMods() {
		return List.copyOf(mods);
	}

	@Override
	public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
		List<EntrypointContainer<T>> result = new ArrayList<>();
		for (ModInfo mod : mods) {
			for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
				try {
					// Each entry is taken as a class name and built with its no-argument
					// constructor. Fabric Loader's default adapter also accepts Class::member
					// references, which this stub does not.
					Class<?> c = Class.forName(className, true, gameClassLoader);
					result.add(new EntrypointContainer<>(type.cast(c.getDeclaredConstructor().newInstance()), mod));
				} catch (ReflectiveOperationException | ClassCastException e) {
					throw new RuntimeException("Could not create entrypoint '" + key + "' " + className + " of mod " + mod.id(), e);
				}
			}
		}
		return result;
	}
}
