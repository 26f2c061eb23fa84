// Stand-in for Minecraft's CreateWorldScreen (class_525): sets a new world up in the Game, World and More
// tabs over its WorldCreationUiState; Create New World writes it to saves/ and opens it.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Consumer;

public class class_525 extends class_437 {
	private final Runnable onClose;
	private final class_8100 field_42165 = new class_8100();
	private final class_8088 tabManager = new class_8088(this::method_37063, this::method_37066);
	private class_8089 tabNavigationBar;
	private class_4185 createButton;
	private class_4185 cancelButton;

	private class_525(Runnable onClose) {
		super(class_2561.method_43471("selectWorld.create"));
		this.onClose = onClose;
	}

	public static void method_31130(class_310 minecraft, Runnable onClose) {
		minecraft.method_1507(new class_525(onClose));
	}

	public class_8100 method_48657() {
		return field_42165;
	}

	@Override
	protected void method_25426() {
		tabNavigationBar = class_8089.method_48623(tabManager, field_22789).method_48631(gameTab(), worldTab(), moreTab()).method_48627();
		method_37063(tabNavigationBar);
		createButton = method_37063(class_4185.method_46430(class_2561.method_43471("selectWorld.create"), button -> createWorld()).method_46431());
		cancelButton = method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419()).method_46431());
		method_48640();
		tabNavigationBar.method_48987(0, false);
	}

	/** Shown again or resized: the tabs keep their state and are only laid out anew. */
	@Override
	protected void method_48640() {
		tabNavigationBar.method_48618(field_22789);
		tabNavigationBar.method_49613();
		createButton.method_48229(field_22789 / 2 - 155, field_22790 - 28);
		cancelButton.method_48229(field_22789 / 2 + 5, field_22790 - 28);
		tabManager.method_48616(new class_8030(0, 24, field_22789, field_22790 - 60));
	}

	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
		method_57728(guiGraphics);
	}

	protected void method_57728(class_332 guiGraphics) {
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("menu_background"), 0, 0, field_22789, field_22790);
	}

	@Override
	public void method_25419() {
		onClose.run();
	}

	private class_8087 gameTab() {
		class_342 name = new class_342(field_22793, 0, 0, 208, 20, class_2561.method_43471("selectWorld.enterName"));
		name.method_1852(field_42165.method_48715());
		name.method_1863(field_42165::method_48710);
		// The Game tab has no difficulty button, unlike Minecraft's, so the Difficulty that
		// createWorld writes is whatever the state already holds.
		return new Tab("createWorld.tab.game.title", name,
				new class_5676.class_5677<>(List.of(class_8100.class_4539.values()), field_42165.method_48721())
						.method_32617(0, 0, 208, 20, class_2561.method_43471("selectWorld.gameMode"), (button, mode) -> field_42165.method_48704(mode)),
				class_5676.method_32614(field_42165.method_48724()).method_32617(0, 0, 208, 20, class_2561.method_43471("selectWorld.allowCommands"), (button, on) -> field_42165.method_48713(on)));
	}

	private class_8087 worldTab() {
		class_342 seed = new class_342(field_22793, 0, 0, 208, 20, class_2561.method_43471("selectWorld.enterSeed"));
		seed.method_1863(field_42165::method_48716);
		// The seed box starts empty, the structures and bonus-chest toggles start at on and off
		// whatever the state holds, and there is no Customize button; Minecraft fills all three
		// from its WorldCreationUiState and offers Customize for presets that have an editor.
		return new Tab("createWorld.tab.world.title",
				new class_5676.class_5677<>(field_42165.method_48732(), field_42165.method_48730())
						.method_32617(0, 0, 208, 20, class_2561.method_43471("selectWorld.mapType"), (button, type) -> field_42165.method_48705(type)),
				seed,
				class_5676.method_32614(true).method_32617(0, 0, 208, 20, class_2561.method_43471("selectWorld.mapFeatures"), (button, on) -> field_42165.method_48717(on)),
				class_5676.method_32614(false).method_32617(0, 0, 208, 20, class_2561.method_43471("selectWorld.bonusItems"), (button, on) -> field_42165.method_48720(on)));
	}

	/** The game's own rules screen edits a copy, so Cancel leaves the world's rules as they were. */
	private static class_1928 copyOf(class_1928 rules) {
		class_1928 copy = new class_1928();
		copy.values.putAll(rules.values);
		return copy;
	}

	private class_8087 moreTab() {
		return new Tab("createWorld.tab.more.title",
				class_4185.method_46430(class_2561.method_43471("selectWorld.gameRules"), button -> field_22787.method_1507(new class_5235(copyOf(field_42165.method_48734()), rules -> {
					rules.ifPresent(field_42165::method_48697);
					field_22787.method_1507(this);
				}))).method_46434(0, 0, 208, 20).method_46431(),
				class_4185.method_46430(class_2561.method_43471("selectWorld.experiments"), button -> method_45685(field_42165.method_48728().comp_1030())).method_46434(0, 0, 208, 20).method_46431(),
				class_4185.method_46430(class_2561.method_43471("selectWorld.dataPacks"), button -> method_29694(field_42165.method_48728().comp_1030())).method_46434(0, 0, 208, 20).method_46431());
	}

	void method_45685(class_7712 current) {
		field_22787.method_1507(new class_7845(this, current.enabled(), this::applyDataPacks));
	}

	void method_29694(class_7712 current) {
		File dir = new File(field_22787.field_1697, "datapacks");
		field_22787.method_1507(new class_5375(new class_3283(dir, current.enabled()), packs -> applyDataPacks(packs.selected()), dir.toPath(), class_2561.method_43471("dataPack.title")));
	}

	private void applyDataPacks(List<String> enabled) {
		field_42165.setDataConfiguration(new class_7712(List.copyOf(enabled)));
		field_22787.method_1507(this);
	}

	/** Writes saves/NAME (the name made safe for a folder and not yet taken) with the chosen settings, then opens it. */
	private void createWorld() {
		class_8100 state = field_42165;
		class_32 saves = field_22787.method_1586();
		String base = state.method_48715().trim().replaceAll("[./\\\\:*?\"<>|]", "_");
		if (base.isEmpty()) {
			base = "World";
		}
		String id = base;
		for (int n = 1; Files.exists(saves.getLevelPath(id)); n++) {
			id = base + " (" + n + ")";
		}
		String seedText = state.method_48725().trim();
		long seed;
		try {
			seed = Long.parseLong(seedText);
		} catch (NumberFormatException e) {
			seed = seedText.isEmpty() ? new Random().nextLong() : seedText.hashCode();
		}
		Gson gson = new Gson();
		JsonObject level = new JsonObject();
		level.addProperty("LevelName", state.method_48715());
		level.addProperty("GameType", state.method_48721().gameType.name().toLowerCase(Locale.ROOT));
		level.addProperty("hardcore", state.method_48723());
		level.addProperty("Difficulty", state.method_48722().ordinal());
		level.addProperty("allowCommands", state.method_48724());
		level.addProperty("Seed", seed);
		level.addProperty("WorldPreset", state.method_48730().comp_1238().comp_349());
		level.addProperty("GenerateStructures", state.method_48726());
		level.addProperty("BonusChest", state.method_48727());
		level.add("GameRules", gson.toJsonTree(state.method_48734().values));
		level.add("DataPacks", gson.toJsonTree(state.method_48728().comp_1030().enabled()));
		try {
			// The level is stored as this JSON object, unlike Minecraft, which stores level.dat as
			// NBT.
			saves.writeLevel(saves.getLevelPath(id), level);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		field_22787.method_41735().method_57784(id, onClose);
	}

	/** One of the game's own tabs: its widgets in a centred column. */
	private static class Tab implements class_8087 {
		private final class_2561 title;
		private final List<class_339> widgets;

		Tab(String titleKey, class_339... widgets) {
			this.title = class_2561.method_43471(titleKey);
			this.widgets = List.of(widgets);
		}

		@Override
		public class_2561 method_48610() {
			return title;
		}

		@Override
		public class_2561 method_71245() {
			return class_2561.method_43473();
		}

		@Override
		public void method_48612(Consumer<class_339> visitor) {
			widgets.forEach(visitor);
		}

		@Override
		public void method_48611(class_8030 area) {
			int y = area.method_49618() + 16;
			for (class_339 widget : widgets) {
				widget.method_48229(area.comp_1196() / 2 - widget.method_25368() / 2, y);
				y += 24;
			}
		}
	}
}
