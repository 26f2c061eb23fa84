// Stand-in for Minecraft's WorldCreationUiState (class_8100): the settings of the world being created;
// every change is told to the listeners.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Unlike Minecraft, where hardcore reads back as Hard difficulty with commands off whatever was
 * chosen, the getters here return the stored difficulty and commands flag in every mode.
 */
public class class_8100 {
	private static final List<class_8101> PRESETS = new ArrayList<>();
	private final List<Consumer<class_8100>> listeners = new ArrayList<>();
	private String name = "New World";
	private class_4539 gameMode = class_4539.field_20624;
	private class_1267 difficulty = class_1267.field_5802;
	private boolean allowCommands;
	private String seed = "";
	private boolean generateStructures = true;
	private boolean bonusChest;
	private class_8101 worldType;
	private class_1928 gameRules = new class_1928();
	private class_7193 settings = new class_7193(new class_7712(List.of("vanilla")));

	static {
		for (String id : new String[] {"normal", "flat", "large_biomes", "amplified", "single_biome_surface"}) {
			String key = "minecraft:" + id;
			PRESETS.add(new class_8101(new class_6880<>() {
				public String comp_349() {
					return key;
				}

				public Optional<class_5321<String>> method_40230() {
					return Optional.of(new class_5321<>(class_2960.method_60654(key)));
				}
			}));
		}
	}

	public class_8100() {
		this.worldType = PRESETS.get(0);
	}

	public void method_48712(Consumer<class_8100> listener) {
		listeners.add(listener);
	}

	private void changed() {
		for (Consumer<class_8100> listener : listeners) {
			listener.accept(this);
		}
	}

	public String method_48715() {
		return name;
	}

	public void method_48710(String name) {
		this.name = name;
		changed();
	}

	public class_4539 method_48721() {
		return gameMode;
	}

	public void method_48704(class_4539 gameMode) {
		this.gameMode = gameMode;
		changed();
	}

	public boolean method_48723() {
		return gameMode == class_4539.field_20625;
	}

	public class_1267 method_48722() {
		return difficulty;
	}

	public void method_48696(class_1267 difficulty) {
		this.difficulty = difficulty;
		changed();
	}

	public boolean method_48724() {
		return allowCommands;
	}

	public void method_48713(boolean allowCommands) {
		this.allowCommands = allowCommands;
		changed();
	}

	public String method_48725() {
		return seed;
	}

	public void method_48716(String seed) {
		this.seed = seed;
		changed();
	}

	public boolean method_48726() {
		return generateStructures;
	}

	public void method_48717(boolean generateStructures) {
		this.generateStructures = generateStructures;
		changed();
	}

	public boolean method_48727() {
		return bonusChest;
	}

	public void method_48720(boolean bonusChest) {
		this.bonusChest = bonusChest;
		changed();
	}

	/** The world types offered, and the longer list shown while Shift is held (the same here). */
	public List<class_8101> method_48732() {
		return PRESETS;
	}

	public List<class_8101> method_48733() {
		return PRESETS;
	}

	public class_8101 method_48730() {
		return worldType;
	}

	public void method_48705(class_8101 worldType) {
		this.worldType = worldType;
		changed();
	}

	/** Superflat is the one world type with a Customize screen. */
	public class_5293 method_48731() {
		// Unlike Minecraft, which also gives the single-biome world type a Customize screen for
		// picking its biome, every other type here gets null.
		return worldType.comp_1238().comp_349().equals("minecraft:flat") ? (screen, context) -> new class_413(screen) : null;
	}

	public class_7193 method_48728() {
		return settings;
	}

	public void setDataConfiguration(class_7712 dataConfiguration) {
		this.settings = new class_7193(dataConfiguration);
		changed();
	}

	public class_1928 method_48734() {
		return gameRules;
	}

	public void method_48697(class_1928 gameRules) {
		this.gameRules = gameRules;
		changed();
	}

	public enum class_4539 {
		field_20624("survival", class_1934.SURVIVAL),
		field_20625("hardcore", class_1934.SURVIVAL),
		field_20626("creative", class_1934.CREATIVE);

		private final String name;
		public final class_1934 gameType;

		class_4539(String name, class_1934 gameType) {
			this.name = name;
			this.gameType = gameType;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** A world type: its preset's id is the holder's value. */
	public record class_8101(class_6880<String> comp_1238) {
		public class_2561 method_48737() {
			return class_2561.method_43471("generator." + comp_1238.comp_349().replace(':', '.'));
		}

		public boolean method_48739() {
			return comp_1238.comp_349().equals("minecraft:amplified");
		}

		@Override
		public String toString() {
			return method_48737().getString();
		}
	}
}
