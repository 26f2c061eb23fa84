// Stand-in for Fabric Loader: runs JUnit tests inside the loader, against the mixed-in game.
package net.fabricmc.loader.impl.junit;

import java.nio.file.Paths;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import net.fabricmc.loader.impl.launch.knot.Knot;

/**
 * Sets the loader up (game dir from the system property {@code elvifen.gameDir}, default
 * {@code target/test-run}) and makes its class loader the thread's context class loader, through
 * which JUnit loads the test classes.
 */
public final class KnotLauncherSessionListener implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		ClassLoader loader = Knot.init(Paths.get(System.getProperty("elvifen.gameDir", "target/test-run")));
		Thread.currentThread().setContextClassLoader(loader);
	}
}
