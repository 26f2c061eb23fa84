/*
 * start() empties the game folder, reloads ElviFenConfigManager, sets class_442's static
 * elvifen$firstTitle to false and calls CustomTitleScreen.suppressNextIntro, and only then builds
 * the client, so each test's client begins on a blank folder. run() passes each text command to
 * Main.run through one shared PrintStream and splits the output into lines. widget() finds a child
 * of the current screen by its exact label, and click() presses and releases at the widget's
 * centre.
 */
package elvifen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomTitleScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_442;
import net.minecraft.client.main.Main;

/** Starts the stand-in client over an emptied game folder and drives it with the client's commands. */
final class TestGame {
	/**
	 * Read when the class loads, so the loader must already be set up; before that, getGameDir
	 * throws IllegalStateException.
	 */
	static final Path DIR = FabricLoader.getInstance().getGameDir();

	private TestGame() {
	}

	static class_310 start() throws IOException, ReflectiveOperationException {
		// Reverse order lists every child before its parent, so each directory is empty when it is
		// deleted; DIR itself is deleted too.
		try (Stream<Path> files = Files.exists(DIR) ? Files.walk(DIR) : Stream.empty()) {
			for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
				Files.delete(file);
			}
		}
		// Recreates DIR and DIR/config after the wipe, before the config is loaded.
		FabricLoader.getInstance().getConfigDir();
		ElviFenConfigManager.load();
		setStatic(class_442.class, "elvifen$firstTitle", false);
		CustomTitleScreen.suppressNextIntro();
		return new class_310(DIR.toFile(), 854, 480, "Tester");
	}

	static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the commands and returns what the client printed, one entry a line. */
	static List<String> run(class_310 minecraft, String... commands) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bytes, true);
		for (String command : commands) {
			Main.run(minecraft, command, out);
		}
		return bytes.toString().lines().toList();
	}

	static class_339 widget(class_310 minecraft, String label) {
		return minecraft.field_1755.method_25396().stream()
				.filter(child -> child instanceof class_339 w && w.method_25369().getString().equals(label))
				.map(class_339.class::cast).findFirst().orElseThrow(() -> new AssertionError("no widget " + label + " on " + minecraft.field_1755));
	}

	static void click(class_310 minecraft, String label) {
		click(minecraft, widget(minecraft, label));
	}

	/** Clicks the middle of the widget and releases there. */
	static void click(class_310 minecraft, class_339 w) {
		// Halves use integer division: x 100 and width 151 give 100 + 75 = 175.
		String at = (w.method_46426() + w.method_25368() / 2) + " " + (w.method_46427() + w.method_25364() / 2);
		run(minecraft, "click " + at, "release " + at);
	}
}
