// Stand-in for Fabric Loader: the setup shared by the launcher and the test listener, done once per JVM.
package net.fabricmc.loader.impl.launch.knot;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.service.MixinService;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.ModInfo;

public final class Knot {
	private static KnotClassLoader classLoader;
	private static boolean ready;

	private Knot() {
	}

	/**
	 * Reads the mods on the class path, starts Mixin with their configs and returns the class loader
	 * that applies them. Later calls return the same loader and ignore their game dir.
	 */
	public static synchronized ClassLoader init(Path gameDir) {
		if (ready) {
			return classLoader;
		}
		try {
			gameDir = gameDir.toAbsolutePath().normalize();
			Files.createDirectories(gameDir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		classLoader = new KnotClassLoader(classPath(), Knot.class.getClassLoader());
		// Unlike Fabric Loader, which also finds mods in the game directory's mods folder, mods
		// here are only the fabric.mod.json files on the class path.
		List<ModInfo> mods = readMods(classLoader);
		FabricLoaderImpl.INSTANCE.setup(gameDir, mods, classLoader);

		MixinBootstrap.init();
		// Always the client side, whereas Fabric Loader takes the side from the environment it is
		// launched in.
		MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (ModInfo mod : mods) {
			for (String config : mod.mixinConfigs()) {
				if (classLoader.getResource(config) == null) {
					throw new IllegalStateException("Mixin config " + config + " of mod " + mod.id() + " is not on the class path");
				}
				Mixins.addConfiguration(config);
			}
		}
		for (Config config : Mixins.getConfigs()) {
			// Mixin's messages name the mod whose config this is.
			String modId = mods.stream().filter(mod -> mod.mixinConfigs().contains(config.getName())).findFirst().map(ModInfo::id).orElse(null);
			if (modId != null && !config.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) {
				config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
			}
		}
		MixinServiceKnot service = (MixinServiceKnot) MixinService.getService();
		service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
		classLoader.setTransformer(service.createTransformer());
		ready = true;
		return classLoader;
	}

	static KnotClassLoader classLoader() {
		return classLoader;
	}

	private static URL[] classPath() {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (!entry.isEmpty()) {
				try {
					urls.add(Paths.get(entry).toUri().toURL());
				} catch (MalformedURLException e) {
					throw new IllegalArgumentException("Bad class path entry " + entry, e);
				}
			}
		}
		return urls.toArray(new URL[0]);
	}

	private static List<ModInfo> readMods(KnotClassLoader loader) {
		Map<String, ModInfo> mods = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(loader.findResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					ModInfo mod = readMod(JsonParser.parseReader(reader).getAsJsonObject());
					mods.putIfAbsent(mod.id(), mod);
				} catch (RuntimeException e) {
					throw new IllegalStateException("Could not read " + url + ": " + e.getMessage(), e);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		mods.putIfAbsent("minecraft", new ModInfo("minecraft", "Minecraft", Map.of(), List.of()));
		mods.putIfAbsent("fabricloader", new ModInfo("fabricloader", "Fabric Loader", Map.of(), List.of()));
		return new ArrayList<>(mods.values());
	}

	private static ModInfo readMod(JsonObject json) {
		String id = json.get("id").getAsString();
		String name = json.has("name") ? json.get("name").getAsString() : id;
		Map<String, List<String>> entrypoints = new LinkedHashMap<>();
		if (json.has("entrypoints")) {
			for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
				List<String> classes = new ArrayList<>();
				// An entrypoint written as an object with an adapter, which Fabric Loader accepts,
				// fails here because getAsString throws on a JSON object.
				e.getValue().getAsJsonArray().forEach(c -> classes.add(c.getAsString()));
				entrypoints.put(e.getKey(), classes);
			}
		}
		List<String> mixins = new ArrayList<>();
		if (json.has("mixins")) {
			for (JsonElement m : json.getAsJsonArray("mixins")) {
				mixins.add(m.isJsonObject() ? m.getAsJsonObject().get("config").getAsString() : m.getAsString());
			}
		}
		return new ModInfo(id, name, entrypoints, mixins);
	}
}
