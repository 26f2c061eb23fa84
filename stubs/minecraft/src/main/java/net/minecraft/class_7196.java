// Stand-in for Minecraft's WorldOpenFlows (class_7196): opens a world of saves/. There is no game to run:
// opening stamps its last-played time and gives the client a level (its difficulty locked when level.json
// says "DifficultyLocked": true), a player and an integrated server.
package net.minecraft;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_7196 {
	private final class_310 minecraft;
	private final class_32 levelSource;

	public class_7196(class_310 minecraft, class_32 levelSource) {
		this.minecraft = minecraft;
		this.levelSource = levelSource;
	}

	public void method_57784(String levelId, Runnable onFail) {
		Path dir = levelSource.getLevelPath(levelId);
		if (!Files.isDirectory(dir)) {
			onFail.run();
			return;
		}
		JsonObject level = levelSource.readLevel(dir);
		level.addProperty("LastPlayed", System.currentTimeMillis());
		try {
			levelSource.writeLevel(dir, level);
		} catch (IOException e) {
			onFail.run();
			return;
		}
		minecraft.field_1687 = new class_638();
		if (level.has("Difficulty")) {
			minecraft.field_1687.method_28104().method_27875(class_1267.values()[level.get("Difficulty").getAsInt()]);
		}
		minecraft.field_1687.method_28104().difficultyLocked = level.has("DifficultyLocked") && level.get("DifficultyLocked").getAsBoolean();
		minecraft.field_1687.dayTime = level.has("DayTime") ? level.get("DayTime").getAsLong() : 0L;
		minecraft.field_1687.biome = class_2960.method_60654(level.has("Biome") ? level.get("Biome").getAsString() : "plains");
		minecraft.field_1724 = new class_746();
		minecraft.singleplayerServer = new class_1132();
		minecraft.method_1507(null);
	}
}
