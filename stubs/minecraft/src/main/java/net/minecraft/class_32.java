// Stand-in for Minecraft's LevelStorageSource (class_32): the worlds in saves/. A world is a folder there;
// its level.json holds "LevelName", "GameType" and "LastPlayed" (missing ones default to the folder's
// name, survival and the folder's modification time).
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class class_32 {
	private final Path baseDir;

	public class_32(Path baseDir) {
		this.baseDir = baseDir;
	}

	public class_7410 method_235() {
		if (!Files.isDirectory(baseDir)) {
			return new class_7410(List.of());
		}
		try (Stream<Path> files = Files.list(baseDir)) {
			return new class_7410(files.filter(Files::isDirectory).sorted().toList());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public CompletableFuture<List<class_34>> method_43417(class_7410 candidates) {
		List<class_34> summaries = new ArrayList<>();
		for (Path dir : candidates.levels()) {
			JsonObject level = readLevel(dir);
			String id = dir.getFileName().toString();
			long lastPlayed = level.has("LastPlayed") ? level.get("LastPlayed").getAsLong() : dir.toFile().lastModified();
			summaries.add(new class_34(id, level.has("LevelName") ? level.get("LevelName").getAsString() : id, lastPlayed,
					class_1934.byName(level.has("GameType") ? level.get("GameType").getAsString() : "")));
		}
		// Already complete here, unlike Minecraft, which reads the summaries on a background
		// thread.
		return CompletableFuture.completedFuture(summaries);
	}

	public Path getLevelPath(String levelId) {
		return baseDir.resolve(levelId);
	}

	/** The world's level.json, or an empty object when it has none or it cannot be read. */
	public JsonObject readLevel(Path dir) {
		try {
			return JsonParser.parseString(Files.readString(dir.resolve("level.json"))).getAsJsonObject();
		} catch (Exception e) {
			return new JsonObject();
		}
	}

	public void writeLevel(Path dir, JsonObject level) throws IOException {
		Files.createDirectories(dir);
		Files.writeString(dir.resolve("level.json"), level.toString());
	}

	/** What a world folder holds: the folders of saves/, one per world. */
	public record class_7410(List<Path> levels) {
		public boolean method_43421() {
			return levels.isEmpty();
		}
	}
}
