/*
 * Builds a world-creation tab with a seed field, five world-type cards, a customize button and two
 * on/off switches. All of these read from and write to one shared state object taken from the
 * owning screen. The constructor seeds each widget from that state and registers a listener, so
 * any state change runs syncFromState, which re-marks the selected card and refreshes the
 * switches. method_48611 positions every widget from the given rect and passes the label positions
 * to a backdrop that only draws text. Cards are tied to state entries through worldTypeEntries,
 * which is filled by matching each entry's label and preset key against keywords.
 */
package elvifen.screen;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import elvifen.mixin.client.CreateWorldScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_5293;
import net.minecraft.class_6382;
import net.minecraft.class_8030;
import net.minecraft.class_8087;
import net.minecraft.class_8100;

@Environment(EnvType.CLIENT)
public class CustomCreateWorldWorldTab implements class_8087 {
	/**
	 * Each world type has a normal and a selected texture, and CardButton draws one of the two
	 * depending on its selected flag.
	 */
	private static final class_2960 DEFAULT_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_default.png");
	private static final class_2960 DEFAULT_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_default_selected.png");
	private static final class_2960 SUPERFLAT_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_superflat.png");
	private static final class_2960 SUPERFLAT_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_superflat_selected.png");
	private static final class_2960 SINGLE_BIOME_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_single_biome.png");
	private static final class_2960 SINGLE_BIOME_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_single_biome_selected.png");
	private static final class_2960 LARGE_BIOMES_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_large_biomes.png");
	private static final class_2960 LARGE_BIOMES_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_large_biomes_selected.png");
	private static final class_2960 AMPLIFIED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_amplified.png");
	private static final class_2960 AMPLIFIED_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/world_amplified_selected.png");

	private static final class_2960 SWITCH_ON_TEX = class_2960.method_60654("elvifen:textures/gui/switch/on.png");
	private static final class_2960 SWITCH_OFF_TEX = class_2960.method_60654("elvifen:textures/gui/switch/off.png");
	/**
	 * These are native texture sizes in pixels. Cards and switches scale from them to their
	 * current bounds, and card height keeps the card ratio.
	 */
	private static final int CARD_TEX_WIDTH = 188;
	private static final int CARD_TEX_HEIGHT = 168;
	private static final int SWITCH_TEX_WIDTH = 27;
	private static final int SWITCH_TEX_HEIGHT = 18;

	private final class_525 screen;
	private final class_8100 uiState;
	/**
	 * The order here is the order in which method_48612 hands widgets out, with the backdrop
	 * first.
	 */
	private final List<class_339> widgets = new ArrayList<>();

	/**
	 * Maps each card to the state entry it selects. syncFromState rebuilds it whenever fewer than
	 * all five keys are mapped.
	 */
	private final Map<WorldTypeKey, class_8100.class_8101> worldTypeEntries = new EnumMap<>(WorldTypeKey.class);

	private final WorldTabBackdrop backdrop;
	private final class_342 seedEdit;
	private final class_4185 customizeButton;
	private final CardButton defaultButton;
	private final CardButton superflatButton;
	private final CardButton singleBiomeButton;
	private final CardButton largeBiomesButton;
	private final CardButton amplifiedButton;
	private final ToggleSwitch structuresToggle;
	private final ToggleSwitch bonusChestToggle;

	public CustomCreateWorldWorldTab(class_525 screen) {
		this.backdrop = new WorldTabBackdrop();
		this.screen = screen;
		// The state has to be fetched before any widget is built, because the seed text, the
		// switch values and the card mapping all come from it.
		this.uiState = getUiState(screen);

		this.seedEdit = new class_342(this.screen.method_64506(), 0, 0, 200, 20, class_2561.method_43471("selectWorld.enterSeed"));
		this.seedEdit.method_47404(class_2561.method_43471("selectWorld.seedInfo"));
		// The field starts with the stored seed, and every edit is written straight back to the
		// state, so the state always holds the typed text.
		this.seedEdit.method_1852(this.uiState.method_48725());
		this.seedEdit.method_1863((seed) -> {
			this.uiState.method_48716(seed);
		});

		// The customize button is built with zero bounds, and its real size and position are set
		// in method_48611.
		this.customizeButton = class_4185.method_46430(class_2561.method_43470("Customize World"), (button) -> {
			this.openCustomizeScreen();
		}).method_46434(0, 0, 0, 0).method_46431();

		this.defaultButton = new CardButton(
			class_2561.method_43470("Default"),
			DEFAULT_TEX,
			DEFAULT_SELECTED_TEX,
			CARD_TEX_WIDTH,
			CARD_TEX_HEIGHT,
			() -> this.selectWorldType(WorldTypeKey.DEFAULT)
		);
		// With bottom anchoring and a y offset of 12, the label's top sits 12 pixels plus one font
		// height above the card's bottom edge, horizontally centred.
		this.defaultButton.setTextOffsets(0, 12, true, false);
		this.superflatButton = new CardButton(
			class_2561.method_43470("Superflat"),
			SUPERFLAT_TEX,
			SUPERFLAT_SELECTED_TEX,
			CARD_TEX_WIDTH,
			CARD_TEX_HEIGHT,
			() -> this.selectWorldType(WorldTypeKey.SUPERFLAT)
		);
		this.superflatButton.setTextOffsets(0, 12, true, false);
		this.singleBiomeButton = new CardButton(
			class_2561.method_43470("Single Biome"),
			SINGLE_BIOME_TEX,
			SINGLE_BIOME_SELECTED_TEX,
			CARD_TEX_WIDTH,
			CARD_TEX_HEIGHT,
			() -> this.selectWorldType(WorldTypeKey.SINGLE_BIOME)
		);
		this.singleBiomeButton.setTextOffsets(0, 12, true, false);
		this.largeBiomesButton = new CardButton(
			class_2561.method_43470("Large Biomes"),
			LARGE_BIOMES_TEX,
			LARGE_BIOMES_SELECTED_TEX,
			CARD_TEX_WIDTH,
			CARD_TEX_HEIGHT,
			() -> this.selectWorldType(WorldTypeKey.LARGE_BIOMES)
		);
		this.largeBiomesButton.setTextOffsets(0, 12, true, false);
		this.amplifiedButton = new CardButton(
			class_2561.method_43470("Amplified"),
			AMPLIFIED_TEX,
			AMPLIFIED_SELECTED_TEX,
			CARD_TEX_WIDTH,
			CARD_TEX_HEIGHT,
			() -> this.selectWorldType(WorldTypeKey.AMPLIFIED)
		);
		this.amplifiedButton.setTextOffsets(0, 12, true, false);

		// Each switch writes its new value into the state and then resyncs, so both switches end
		// up showing the stored values rather than only their own local flip.
		this.structuresToggle = new ToggleSwitch(class_2561.method_43470("Generate Structures"), this.uiState.method_48726(), (value) -> {
			this.uiState.method_48717(value);
			this.syncFromState();
		});
		this.bonusChestToggle = new ToggleSwitch(class_2561.method_43470("Bonus Chest"), this.uiState.method_48727(), (value) -> {
			this.uiState.method_48720(value);
			this.syncFromState();
		});

		// Any change made elsewhere to the state, such as a preset change, comes back through this
		// listener and redraws the selection.
		this.uiState.method_48712((state) -> {
			this.syncFromState();
		});
		// The map is filled before the first sync so the first selection flags compare against
		// real entries. syncFromState would also rebuild it if it were short.
		this.rebuildWorldTypeEntries();
		this.syncFromState();

		this.widgets.add(this.backdrop);
		this.widgets.add(this.seedEdit);
		this.widgets.add(this.defaultButton);
		this.widgets.add(this.superflatButton);
		this.widgets.add(this.singleBiomeButton);
		this.widgets.add(this.largeBiomesButton);
		this.widgets.add(this.amplifiedButton);
		this.widgets.add(this.customizeButton);
		this.widgets.add(this.structuresToggle);
		this.widgets.add(this.bonusChestToggle);
	}

	/**
	 * Returns the fixed tab title "World". The next method returns empty text.
	 */
	public class_2561 method_48610() {
		return class_2561.method_43470("World");
	}

	public class_2561 method_71245() {
		return class_2561.method_43473();
	}

	/**
	 * Hands every widget to the consumer in list order. The screen must get them all, including
	 * the backdrop, for them to be drawn and clicked.
	 */
	public void method_48612(Consumer<class_339> consumer) {
		for (class_339 widget : this.widgets) {
			consumer.accept(widget);
		}
	}

	/**
	 * The content column is centred in the full rect. For a rect width of 900, leftPanelWidth is
	 * min(240, 300) = 240, blockWidth is 900 - 240 - 64 = 596, and contentX is x + (900 - 596) / 2
	 * = x + 152. leftPanelWidth only shrinks the column; nothing is placed in it here. For a width
	 * of 480, blockWidth is 256 and is raised to 320.
	 */
	public void method_48611(class_8030 rect) {
		int padding = 16;
		int leftPanelWidth = Math.min(240, rect.comp_1196() / 3);
		int blockWidth = rect.comp_1196() - leftPanelWidth - padding * 4;
		int contentWidth = Math.max(320, blockWidth);
		int contentX = rect.method_49620() + (rect.comp_1196() - contentWidth) / 2;

		class_327 font = this.screen.method_64506();
		// Rows stack downward from the top padding, and each label sits one font height plus 6
		// pixels above its control.
		int seedLabelY = rect.method_49618() + padding;
		int seedBoxY = seedLabelY + font.field_2014 + 6;
		int seedBoxHeight = 20;
		int worldTypeLabelY = seedBoxY + seedBoxHeight + 14;
		int cardY = worldTypeLabelY + font.field_2014 + 6;
		int cardGap = 10;
		// Five cards with four gaps share the content width. For 596 this gives (596 - 40) / 5 =
		// 111.
		int cardWidth = (contentWidth - cardGap * 4) / 5;
		// Height keeps the 188:168 texture ratio. A width of 111 gives round(111 * 168 / 188) =
		// 99.
		int cardHeight = Math.max(60, Math.round(cardWidth * (float) CARD_TEX_HEIGHT / (float) CARD_TEX_WIDTH));
		// The max(60, …) floor matters at the narrowest column. A content width of 320 gives
		// cardWidth 56, whose ratio height is round(50.04) = 50, so it is raised to 60.
		int customizeLabelY = cardY + cardHeight + 16;
		int customizeButtonY = customizeLabelY + font.field_2014 + 6;
		int customizeButtonHeight = 50;
		int toggleY = customizeButtonY + customizeButtonHeight + 16;
		int toggleSpacing = 28;
		// The switches are right-aligned to the content column, while their labels are drawn by
		// the backdrop at its left edge.
		int toggleX = contentX + contentWidth - SWITCH_TEX_WIDTH;

		this.seedEdit.method_25358(contentWidth);
		this.seedEdit.method_53533(seedBoxHeight);
		this.seedEdit.method_48229(contentX, seedBoxY);

		// The cards are laid left to right in the order Default, Superflat, Single Biome, Large
		// Biomes, Amplified, each step being cardWidth + cardGap. With width 111 they start at
		// offsets 0, 121, 242, 363 and 484.
		this.defaultButton.setBounds(contentX, cardY, cardWidth, cardHeight);
		this.superflatButton.setBounds(contentX + cardWidth + cardGap, cardY, cardWidth, cardHeight);
		this.singleBiomeButton.setBounds(contentX + (cardWidth + cardGap) * 2, cardY, cardWidth, cardHeight);
		this.largeBiomesButton.setBounds(contentX + (cardWidth + cardGap) * 3, cardY, cardWidth, cardHeight);
		this.amplifiedButton.setBounds(contentX + (cardWidth + cardGap) * 4, cardY, cardWidth, cardHeight);

		this.customizeButton.method_25358(contentWidth);
		this.customizeButton.method_53533(customizeButtonHeight);
		this.customizeButton.method_48229(contentX, customizeButtonY);

		this.structuresToggle.setBounds(toggleX, toggleY, SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT);
		this.bonusChestToggle.setBounds(toggleX, toggleY + toggleSpacing, SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT);

		// The backdrop draws nothing until this first call gives it an area and label rows.
		this.backdrop.setLayout(rect, contentX, contentWidth, seedLabelY, worldTypeLabelY, customizeLabelY, toggleY, toggleSpacing);
	}

	/**
	 * Uses the first entry list, and falls back to the second list only when the first is empty.
	 * For each entry the tests run in a fixed order and the first hit wins, and a later entry
	 * matching the same key replaces an earlier one. An entry that matches nothing is stored as
	 * DEFAULT only while DEFAULT is still empty.
	 */
	private void rebuildWorldTypeEntries() {
		this.worldTypeEntries.clear();
		List<class_8100.class_8101> entries = this.uiState.method_48732();
		if (entries.isEmpty()) {
			entries = this.uiState.method_48733();
		}
		for (class_8100.class_8101 entry : entries) {
			String label = entry.method_48737().getString().toLowerCase(Locale.ROOT);
			// The preset key is empty when the entry has no key, so the preset tests below then
			// fail and only the label decides.
			String presetPath = getPresetKey(entry);
			if (entry.method_48739() || label.contains("amplified")) {
				this.worldTypeEntries.put(WorldTypeKey.AMPLIFIED, entry);
			} else if (label.contains("superflat") || label.contains("flat") || presetPath.contains("superflat")) {
				this.worldTypeEntries.put(WorldTypeKey.SUPERFLAT, entry);
			} else if (label.contains("single") || label.contains("biome") || presetPath.contains("single_biome")) {
				this.worldTypeEntries.put(WorldTypeKey.SINGLE_BIOME, entry);
			} else if (label.contains("large") || presetPath.contains("large_biomes")) {
				this.worldTypeEntries.put(WorldTypeKey.LARGE_BIOMES, entry);
			} else if (label.contains("default") || presetPath.contains("default")) {
				this.worldTypeEntries.put(WorldTypeKey.DEFAULT, entry);
			} else if (!this.worldTypeEntries.containsKey(WorldTypeKey.DEFAULT)) {
				this.worldTypeEntries.put(WorldTypeKey.DEFAULT, entry);
			}
		}
	}

	/**
	 * A cached entry is used first. Otherwise both lists are searched and any hit is cached. When
	 * nothing matches, the state is left alone, but the tab still resyncs so the cards reflect the
	 * current state.
	 */
	private void selectWorldType(WorldTypeKey key) {
		class_8100.class_8101 entry = this.worldTypeEntries.get(key);
		if (entry == null) {
			entry = this.findEntryForKey(key);
			if (entry != null) {
				this.worldTypeEntries.put(key, entry);
			}
		}
		if (entry != null) {
			this.uiState.method_48705(entry);
		}
		this.syncFromState();
	}

	private void syncFromState() {
		// This rebuilds on every sync for as long as any key stays unmatched. That lets
		// late-filled entry lists still reach all five cards.
		if (this.worldTypeEntries.size() < WorldTypeKey.values().length) {
			this.rebuildWorldTypeEntries();
		}
		class_8100.class_8101 current = this.uiState.method_48730();
		this.defaultButton.setSelected(this.isEntry(current, WorldTypeKey.DEFAULT));
		this.superflatButton.setSelected(this.isEntry(current, WorldTypeKey.SUPERFLAT));
		this.singleBiomeButton.setSelected(this.isEntry(current, WorldTypeKey.SINGLE_BIOME));
		this.largeBiomesButton.setSelected(this.isEntry(current, WorldTypeKey.LARGE_BIOMES));
		this.amplifiedButton.setSelected(this.isEntry(current, WorldTypeKey.AMPLIFIED));
		// Only a current entry counting as SUPERFLAT sets the customize button's flag. Selecting
		// any other card clears it.
		boolean showCustomize = this.isEntry(current, WorldTypeKey.SUPERFLAT);
		this.customizeButton.field_22764 = showCustomize;
		this.structuresToggle.setValue(this.uiState.method_48726());
		this.bonusChestToggle.setValue(this.uiState.method_48727());
	}

	/**
	 * Nothing happens when the state has no editor for the current entry, or when the editor
	 * returns no screen. Otherwise the client switches to the edit screen, which receives the
	 * owning screen and the method_48728 value.
	 */
	private void openCustomizeScreen() {
		class_5293 editor = this.uiState.method_48731();
		if (editor == null) {
			return;
		}
		class_437 editScreen = editor.createEditScreen(this.screen, this.uiState.method_48728());
		if (editScreen != null) {
			class_310.method_1551().method_1507(editScreen);
		}
	}

	/**
	 * Returns true when the entry equals the mapped target, or when their preset keys are equal.
	 * When no target is mapped for the key, it falls back to keyword matching. A null entry is
	 * never a match.
	 */
	private boolean isEntry(class_8100.class_8101 entry, WorldTypeKey key) {
		class_8100.class_8101 target = this.worldTypeEntries.get(key);
		if (target != null && entry != null) {
			if (target.equals(entry)) {
				return true;
			}
			return getPresetKey(target).equals(getPresetKey(entry));
		}
		return entry != null && matchesKey(entry, key);
	}

	/**
	 * Searches the first list before the second and returns the first match, or null when neither
	 * list has one.
	 */
	private class_8100.class_8101 findEntryForKey(WorldTypeKey key) {
		class_8100.class_8101 match = findEntryForKey(this.uiState.method_48732(), key);
		if (match != null) {
			return match;
		}
		return findEntryForKey(this.uiState.method_48733(), key);
	}

	private static class_8100.class_8101 findEntryForKey(List<class_8100.class_8101> entries, WorldTypeKey key) {
		for (class_8100.class_8101 entry : entries) {
			if (matchesKey(entry, key)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Unlike rebuildWorldTypeEntries, each key is tested on its own, so one entry can match
	 * several keys. Here AMPLIFIED also accepts a preset key containing "amplified".
	 */
	private static boolean matchesKey(class_8100.class_8101 entry, WorldTypeKey key) {
		String label = entry.method_48737().getString().toLowerCase(Locale.ROOT);
		String presetKey = getPresetKey(entry);
		return switch (key) {
			case DEFAULT -> label.contains("default") || presetKey.contains("default");
			case SUPERFLAT -> label.contains("superflat") || label.contains("flat") || presetKey.contains("superflat");
			case SINGLE_BIOME -> label.contains("single") || label.contains("biome") || presetKey.contains("single_biome");
			case LARGE_BIOMES -> label.contains("large") || presetKey.contains("large_biomes");
			case AMPLIFIED -> entry.method_48739() || label.contains("amplified") || presetKey.contains("amplified");
		};
	}

	/**
	 * Turns the entry's optional key into a lowercase string, or an empty string when absent, so
	 * the contains tests never see null.
	 */
	private static String getPresetKey(class_8100.class_8101 entry) {
		return entry.comp_1238().method_40230()
			.map(Object::toString)
			.orElse("")
			.toLowerCase(Locale.ROOT);
	}

	/**
	 * Tries the screen's own getter first. On a RuntimeException it falls back to the mixin
	 * accessor, and if that also fails it throws IllegalStateException carrying the second
	 * failure.
	 */
	private static class_8100 getUiState(class_525 screen) {
		try {
			return screen.method_48657();
		} catch (RuntimeException e) {
			try {
				return ((CreateWorldScreenAccessor) screen).elvifen$getUiState();
			} catch (RuntimeException inner) {
				throw new IllegalStateException("Unable to access CreateWorldScreen uiState", inner);
			}
		}
	}

	@Environment(EnvType.CLIENT)
	private static final class WorldTabBackdrop extends class_339 {
		private static final int LABEL_COLOR = -1;
		private static final int DESC_COLOR = -4342339;

		private class_8030 area;
		private int contentX;
		private int contentWidth;
		private int seedLabelY;
		private int worldTypeLabelY;
		private int customizeLabelY;
		private int toggleY;
		private int toggleSpacing;

		private WorldTabBackdrop() {
			super(0, 0, 0, 0, class_2561.method_43473());
		}

		/**
		 * Stores the positions computed in method_48611. It must be called before drawing, because
		 * area stays null until then.
		 */
		private void setLayout(
			class_8030 rect,
			int contentX,
			int contentWidth,
			int seedLabelY,
			int worldTypeLabelY,
			int customizeLabelY,
			int toggleY,
			int toggleSpacing
		) {
			this.area = rect;
			this.contentX = contentX;
			this.contentWidth = contentWidth;
			this.seedLabelY = seedLabelY;
			this.worldTypeLabelY = worldTypeLabelY;
			this.customizeLabelY = customizeLabelY;
			this.toggleY = toggleY;
			this.toggleSpacing = toggleSpacing;
		}

		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			if (this.area == null) {
				return;
			}

			class_327 font = class_310.method_1551().field_1772;
			guiGraphics.method_27535(font, class_2561.method_43470("World Seed"), this.contentX, this.seedLabelY, LABEL_COLOR);
			guiGraphics.method_27535(font, class_2561.method_43470("World Type"), this.contentX, this.worldTypeLabelY, LABEL_COLOR);

			String structuresLabel = "Generate Structures";
			String structuresDesc = "Generates villages, mineshafts, etc.";
			String bonusLabel = "Bonus Chest";
			String bonusDesc = "Adds a chest of starter items.";

			// Each switch gets a label row at its own y and a description row one font height
			// below, so toggleSpacing has to fit two text lines.
			int textX = this.contentX;
			guiGraphics.method_25303(font, structuresLabel, textX, this.toggleY, LABEL_COLOR);
			guiGraphics.method_25303(font, structuresDesc, textX, this.toggleY + font.field_2014, DESC_COLOR);

			int bonusTextY = this.toggleY + this.toggleSpacing;
			guiGraphics.method_25303(font, bonusLabel, textX, bonusTextY, LABEL_COLOR);
			guiGraphics.method_25303(font, bonusDesc, textX, bonusTextY + font.field_2014, DESC_COLOR);
		}

		public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
		}

		protected void method_47399(class_6382 narrationOutput) {
		}
	}

	@Environment(EnvType.CLIENT)
	private static final class CardButton extends class_339 {
		private final class_2960 normalTexture;
		private final class_2960 selectedTexture;
		private final int textureWidth;
		private final int textureHeight;
		private final Runnable onPress;
		private boolean selected;
		private int textOffsetX;
		private int textOffsetY;
		private boolean textBottomAnchor;
		private boolean textCenterY;

		private CardButton(
			class_2561 label,
			class_2960 normalTexture,
			class_2960 selectedTexture,
			int textureWidth,
			int textureHeight,
			Runnable onPress
		) {
			// The initial size is the texture size. setBounds replaces it once the tab is laid
			// out.
			super(0, 0, textureWidth, textureHeight, label);
			this.normalTexture = normalTexture;
			this.selectedTexture = selectedTexture;
			this.textureWidth = textureWidth;
			this.textureHeight = textureHeight;
			this.onPress = onPress;
			this.textOffsetX = 0;
			this.textOffsetY = 0;
			this.textBottomAnchor = false;
			this.textCenterY = false;
		}

		private void setBounds(int x, int y, int width, int height) {
			this.method_48229(x, y);
			this.method_25358(width);
			this.method_53533(height);
		}

		private void setSelected(boolean selected) {
			this.selected = selected;
		}

		private void setTextOffsets(int offsetX, int offsetY, boolean bottomAnchor, boolean centerY) {
			this.textOffsetX = offsetX;
			this.textOffsetY = offsetY;
			this.textBottomAnchor = bottomAnchor;
			this.textCenterY = centerY;
		}

		/**
		 * The matrix is scaled so the texture drawn at its native size fills the bounds. Its
		 * position is divided by the scale because it is drawn inside the scaled space. With width
		 * 111, scaleX is 111/188 ≈ 0.590, so x = 152 becomes round(257.4) = 257, which maps back
		 * to about 151.7.
		 */
		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			class_2960 texture = this.selected ? this.selectedTexture : this.normalTexture;
				float scaleX = (float) this.field_22758 / this.textureWidth;
				float scaleY = (float) this.field_22759 / this.textureHeight;
				guiGraphics.method_51448().pushMatrix();
				guiGraphics.method_51448().scale(scaleX, scaleY);
				guiGraphics.method_25290(
					class_10799.field_56883,
					texture,
					Math.round(this.method_46426() / scaleX),
					Math.round(this.method_46427() / scaleY),
					0.0F,
					0.0F,
					this.textureWidth,
					this.textureHeight,
					this.textureWidth,
					this.textureHeight
				);
				guiGraphics.method_51448().popMatrix();

			class_327 font = class_310.method_1551().field_1772;
			class_2561 label = this.method_25369();
			if (label != null) {
				int textWidth = font.method_27525(label);
				int baseX = this.method_46426() + this.textOffsetX;
				// The label is centred, but never left of x + textOffsetX. With width 111 and text
				// width 40, it starts at x + 35. With text width 150, the centred value is x - 19,
				// so it starts at x.
				int textX = Math.max(baseX, this.method_46426() + (this.field_22758 - textWidth) / 2 + this.textOffsetX);
				int textY;
				// Bottom anchoring wins over centring when both are set. The offset then moves the
				// text up from the bottom edge instead of down from the top.
				if (this.textBottomAnchor) {
					textY = this.method_46427() + this.field_22759 - font.field_2014 - this.textOffsetY;
				} else if (this.textCenterY) {
					textY = this.method_46427() + (this.field_22759 - font.field_2014) / 2 + this.textOffsetY;
				} else {
					textY = this.method_46427() + this.textOffsetY;
				}
				guiGraphics.method_27535(font, label, textX, textY, -1);
			}
		}

		/**
		 * Does nothing while field_22763 is false. Otherwise it runs the press action and then
		 * calls method_62888 with the client's method_1483 value.
		 */
		public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
			if (!this.field_22763) {
				return;
			}
			this.onPress.run();
			class_339.method_62888(class_310.method_1551().method_1483());
		}

		protected void method_47399(class_6382 narrationOutput) {
			this.method_37021(narrationOutput);
		}
	}

	@Environment(EnvType.CLIENT)
	private static final class ToggleSwitch extends class_339 {
		private final Consumer<Boolean> onChange;
		private boolean value;

		private ToggleSwitch(class_2561 label, boolean initialValue, Consumer<Boolean> onChange) {
			super(0, 0, SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT, label);
			this.value = initialValue;
			this.onChange = onChange;
		}

		private void setBounds(int x, int y, int width, int height) {
			this.method_48229(x, y);
			this.method_25358(width);
			this.method_53533(height);
		}

		/**
		 * Sets the shown value without calling onChange, so syncing from state cannot loop back
		 * into the state.
		 */
		private void setValue(boolean value) {
			this.value = value;
		}

		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			class_2960 texture = this.value ? SWITCH_ON_TEX : SWITCH_OFF_TEX;
			float scaleX = (float) this.field_22758 / SWITCH_TEX_WIDTH;
			float scaleY = (float) this.field_22759 / SWITCH_TEX_HEIGHT;
			guiGraphics.method_51448().pushMatrix();
			guiGraphics.method_51448().scale(scaleX, scaleY);
			guiGraphics.method_25290(
				class_10799.field_56883,
				texture,
				Math.round(this.method_46426() / scaleX),
				Math.round(this.method_46427() / scaleY),
				0.0F,
				0.0F,
				SWITCH_TEX_WIDTH,
				SWITCH_TEX_HEIGHT,
				SWITCH_TEX_WIDTH,
				SWITCH_TEX_HEIGHT
			);
			guiGraphics.method_51448().popMatrix();
		}

		/**
		 * Flips the value before notifying. The tab's callback stores it and resyncs, which sets
		 * the value again from the state.
		 */
		public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
			if (!this.field_22763) {
				return;
			}
				this.value = !this.value;
				this.onChange.accept(this.value);
				class_339.method_62888(class_310.method_1551().method_1483());
		}

		protected void method_47399(class_6382 narrationOutput) {
			this.method_37021(narrationOutput);
		}
	}

	@Environment(EnvType.CLIENT)
	private enum WorldTypeKey {
		DEFAULT,
		SUPERFLAT,
		SINGLE_BIOME,
		LARGE_BIOMES,
		AMPLIFIED
	}
}
