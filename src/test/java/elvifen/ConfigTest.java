/*
 * Checks that ElviFenConfigManager.load creates a config file with defaults, recovers from bad
 * content and keeps the values it reads, and that setting the server address writes the file at
 * once. All tests share the real elvifen.json in the Fabric config directory, so each one begins
 * by deleting it, writing it or saving over it.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class ConfigTest {
	private final Path file = FabricLoader.getInstance().getConfigDir().resolve("elvifen.json");

	@Test
	void missingFileIsCreatedWithDefaults() throws Exception {
		Files.deleteIfExists(file);
		ElviFenConfigManager.load();
		assertTrue(Files.readString(file).contains("\"titleScreen\": true"));
	}

	@Test
	void emptyPartialOrMalformedFileFallsBackAndIsWrittenBack() throws Exception {
		// An empty file and a truncated one both leave hud at its default of true. A complete file
		// with only hud keeps that value, fills the other keys with defaults and writes them back,
		// as the pauseMenu check shows.
		Files.writeString(file, "");
		ElviFenConfigManager.load();
		assertTrue(ElviFenConfigManager.isHudEnabled());

		Files.writeString(file, "{\"hud\": false,");
		ElviFenConfigManager.load();
		assertTrue(ElviFenConfigManager.isHudEnabled());

		Files.writeString(file, "{\"hud\": false}");
		ElviFenConfigManager.load();
		assertFalse(ElviFenConfigManager.isHudEnabled());
		assertTrue(ElviFenConfigManager.isTitleScreenEnabled());
		assertTrue(Files.readString(file).contains("\"pauseMenu\": true"));
	}

	@Test
	void changesAreSavedAndNullAddressIsStoredEmpty() throws Exception {
		ElviFenConfigManager.setLastServerAddress("example.org:25566");
		assertTrue(Files.readString(file).contains("example.org:25566"));
		// Setting null and then reloading must give an empty string, not null.
		ElviFenConfigManager.setLastServerAddress(null);
		ElviFenConfigManager.load();
		assertEquals("", ElviFenConfigManager.getLastServerAddress());
	}
}
