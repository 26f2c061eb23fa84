// Stand-in for Fabric Loader: the client launcher, which starts the game with the mods' mixins applied.
package net.fabricmc.loader.impl.launch.knot;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class KnotClient {
	private KnotClient() {
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Path gameDir = Paths.get("run");
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--gameDir")) {
				gameDir = Paths.get(args[i + 1]);
			}
		}
		ClassLoader loader = Knot.init(gameDir);
		Thread.currentThread().setContextClassLoader(loader);
		Method main = Class.forName("net.minecraft.client.main.Main", false, loader).getMethod("main", String[].class);
		try {
			main.invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			// A failed mixin surfaces here as the game class's load failing: print Mixin's error and stop.
			e.getCause().printStackTrace();
			System.exit(1);
		}
	}
}
