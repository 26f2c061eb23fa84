/*
 * Builds one settings screen that hosts several option screens as tabs: a tab bar across the top,
 * a back button in the lower right, and below the bar the screen of the selected tab. That screen
 * is drawn shifted down by contentTop and gets input with its y coordinate shifted up by the same
 * amount. Each tab holds a factory that makes its screen on first selection and keeps it.
 * Selecting a tab stores that screen in activeTabScreen and reruns the layout pass, which re-inits
 * it at the content-area size and strips its Done buttons. Optional tabs and screens are found by
 * class name through reflection and are left out or replaced when absent. Closing clears open
 * dropdowns, closes the pack screen, saves options and returns to lastScreen.
 */
package elvifen.screen;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import elvifen.config.ElviFenConfigManager;
import elvifen.mixin.client.KeyBindsScreenAccessor;
import elvifen.widget.OptionDropdownWidget;
import elvifen.widget.OptionsHeaderWidget;
import elvifen.widget.SodiumOptionDropdownWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1076;
import net.minecraft.class_10799;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1267;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3283;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3419;
import net.minecraft.class_353;
import net.minecraft.class_364;
import net.minecraft.class_404;
import net.minecraft.class_4185;
import net.minecraft.class_4189;
import net.minecraft.class_4210;
import net.minecraft.class_426;
import net.minecraft.class_4288;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_443;
import net.minecraft.class_446;
import net.minecraft.class_458;
import net.minecraft.class_459;
import net.minecraft.class_4667;
import net.minecraft.class_5244;
import net.minecraft.class_5375;
import net.minecraft.class_6382;
import net.minecraft.class_6599;
import net.minecraft.class_7172;
import net.minecraft.class_7842;
import net.minecraft.class_8030;
import net.minecraft.class_8087;
import net.minecraft.class_8088;
import net.minecraft.class_8089;
import net.minecraft.class_8667;
import net.minecraft.class_9246;

import org.jspecify.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * CustomSettingsScreen - Central tabbed settings screen.
 * Contains tabs for General, Video, Audio, Controls, Mouse, Keybinds, Accessibility, Language, Chat and Resource Packs,
 * plus Shader Packs when a supported shader mod is present.
 */
@Environment(EnvType.CLIENT)
public class CustomSettingsScreen extends class_437 {
	/**
	 * Tab indices match the order tabs are added in method_25426 and are what initialTab expects.
	 * When the shader tab is added it takes index 10, which has no constant here.
	 */
	public static final int TAB_GENERAL = 0;
	public static final int TAB_VIDEO = 1;
	public static final int TAB_AUDIO = 2;
	public static final int TAB_CONTROLS = 3;
	public static final int TAB_MOUSE = 4;
	public static final int TAB_KEYBINDS = 5;
	public static final int TAB_ACCESSIBILITY = 6;
	public static final int TAB_LANGUAGE = 7;
	public static final int TAB_CHAT = 8;
	public static final int TAB_RESOURCE_PACKS = 9;
	// world_selection_background.png is 1920x1080
	private static final class_2960 SETTINGS_BG = class_2960.method_60654("elvifen:textures/gui/world_selection_background.png");
	private static final int SETTINGS_BG_WIDTH = 1920;
	private static final int SETTINGS_BG_HEIGHT = 1080;
	// Thread-local flag to suppress background rendering by child screens while they render as a tab
	private static final ThreadLocal<Boolean> SUPPRESS_CHILD_BACKGROUND = ThreadLocal.withInitial(() -> false);

	/**
	 * Screen shown again on close, and by the fallback paths when settings are disabled.
	 */
	private final class_437 lastScreen;
	/**
	 * Index handed to the tab bar once at init; it is not range-checked here.
	 */
	private final int initialTab;
	private final class_8088 tabManager;
	private @Nullable class_8089 tabNavigationBar;
	/**
	 * Screen of the selected tab, set by SettingsTab when a tab opens. It receives every forwarded
	 * render, tick, key and mouse event; while it is null, forwarding returns false.
	 */
	private @Nullable class_437 activeTabScreen;
	/**
	 * Set only when the pack tab's factory runs, so method_25419 closes a pack screen only if that
	 * tab was opened at least once since init.
	 */
	private @Nullable class_437 resourcePackScreen;
	/**
	 * Top of the content area, equal to the tab bar bottom. It is used both as the render
	 * translation and as the offset subtracted from mouse y.
	 */
	private int contentTop;
	/**
	 * Height passed to the active screen on re-init: screen height minus the tab bar bottom, never
	 * below 0.
	 */
	private int contentHeight;
	/**
	 * Starts at -1 so the first real bar bottom always differs, and ensureTabLayoutUpToDate lays
	 * out the content at least once.
	 */
	private int lastTabBarBottom = -1;
	private @Nullable class_4185 backButton;

	public CustomSettingsScreen(class_437 lastScreen) {
		this(lastScreen, TAB_GENERAL);
	}

	/**
	 * The tab manager gets callbacks that add a widget to and remove one from this screen's
	 * children. SettingsTab passes no widgets through them, so embedded screens are never children
	 * here and get input only through the forwarding methods below.
	 */
	public CustomSettingsScreen(class_437 lastScreen, int initialTab) {
		super(class_2561.method_43470("Settings"));
		this.lastScreen = lastScreen;
		this.initialTab = initialTab;
		this.tabManager = new class_8088(tab -> {
			this.method_37063(tab);
		}, tab -> this.method_37066(tab));
	}

	/**
	 * When settings are off in the config, swaps straight to the class_429 screen and builds
	 * nothing. Otherwise the tab list is rebuilt on every init, so each SettingsTab starts with no
	 * cached screen. Order matters: the bar and back button must exist before the layout pass
	 * reads the bar bottom and places the button. The initial tab is selected before method_48640
	 * runs, so the chosen screen gets sized.
	 */
	@Override
	protected void method_25426() {
		if (!ElviFenConfigManager.isSettingsEnabled()) {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new class_429(this.lastScreen, this.field_22787.field_1690));
			}
			return;
		}

		List<class_8087> tabs = new ArrayList<>();
		tabs.add(new SettingsTab(class_2561.method_43470("General"), this::getGeneralScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Video"), this::getVideoScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Audio"), this::getAudioScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Controls"), this::getControlsScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Mouse"), this::getMouseScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Keybinds"), this::getKeyBindsScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Accessibility"), this::getAccessibilityScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Language"), this::getLanguageScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Chat"), this::getChatScreen));
		tabs.add(new SettingsTab(class_2561.method_43470("Resource Packs"), this::getResourcePackScreen));

		// Null when none of the candidate shader classes is present, so the tab is simply left
		// out.
		Supplier<class_437> shadersSupplier = this.getShadersScreenSupplier();
		if (shadersSupplier != null) {
			tabs.add(new SettingsTab(class_2561.method_43470("Shader Packs"), shadersSupplier));
		}

		this.tabNavigationBar = class_8089.method_48623(this.tabManager, this.field_22789)
			.method_48631(tabs.toArray(new class_8087[0]))
			.method_48627();
		this.method_37063(this.tabNavigationBar);
		// Created with zero bounds; updateBackButtonBounds gives it its real place right after
		// this and on every layout pass.
		this.backButton = class_4185.method_46430(class_5244.field_24339, button -> this.method_25419()).method_46434(0, 0, 0, 0).method_46431();
		this.method_37063(this.backButton);
		this.updateBackButtonBounds();

		this.tabNavigationBar.method_48987(this.initialTab, false);
		this.method_48640();
	}

	/**
	 * Layout pass. Refits the bar to the current width, reads its real bottom and derives the
	 * content area from it. For example, with height 240 and a bar bottom of 24, contentTop is 24
	 * and contentHeight is 216. lastTabBarBottom is updated so the per-frame check in
	 * ensureTabLayoutUpToDate does not repeat this work. Unlike that check, this pass always
	 * re-inits the active tab.
	 */
	@Override
	protected void method_48640() {
		if (this.tabNavigationBar != null) {
			this.tabNavigationBar.method_48618(this.field_22789);
			this.tabNavigationBar.method_49613();

			// Calculate content area: below the tab bar, filling remaining screen space
			int tabBarBottom = this.getTabBarBottom();
			this.contentTop = tabBarBottom;
			this.contentHeight = Math.max(0, this.field_22790 - tabBarBottom);
			this.lastTabBarBottom = tabBarBottom;

			class_8030 contentArea = new class_8030(0, tabBarBottom, this.field_22789, this.contentHeight);
			this.tabManager.method_48616(contentArea);
		}

		this.updateBackButtonBounds();

		// Reinitialize the active tab screen with the new content dimensions
		this.initActiveTabScreen();
	}

	/** Where the active tab starts: it is drawn and clicked shifted down by this much. */
	public int getContentTop() {
		return this.contentTop;
	}

	/**
	 * Takes the lowest edge among the bar's area and its widget children. It then also considers
	 * minY + rows * rowHeight, where rows is the number of distinct widget y values (at least 2
	 * when a later widget sits lower than the first one seen). For example, tabs at y=0 and y=24,
	 * each 24 high, give minY 0, two rows and a result of max(area bottom, 48). With no widget
	 * children the area bottom is returned; with no bar, 0.
	 */
	private int getTabBarBottom() {
		if (this.tabNavigationBar == null) {
			return 0;
		}

		class_8030 area = this.tabNavigationBar.method_48202();
		int maxBottom = area.method_49619();
		int minY = Integer.MAX_VALUE;
		int rowHeight = 0;
		HashSet<Integer> rowYs = new HashSet<>();
		boolean hasSecondRow = false;

		for (class_364 child : this.tabNavigationBar.method_25396()) {
			if (child instanceof class_339 widget) {
				int y = widget.method_46427();
				minY = Math.min(minY, y);
				// minY is only the running minimum, so this flags a widget lower than any seen
				// before it. A lower widget seen first is still counted through rowYs.
				if (y > minY) {
					hasSecondRow = true;
				}
				rowYs.add(y);
				rowHeight = Math.max(rowHeight, widget.method_25364());
				maxBottom = Math.max(maxBottom, y + widget.method_25364());
			}
		}

		if (minY != Integer.MAX_VALUE && rowHeight > 0 && !rowYs.isEmpty()) {
			int rows = rowYs.size();
			if (hasSecondRow) {
				rows = Math.max(rows, 2);
			}
			maxBottom = Math.max(maxBottom, minY + rows * rowHeight);
		}

		return maxBottom;
	}

	/**
	 * Places a 94x30 button inside a box with 8 padding, set 8 in from the right and bottom edges.
	 * For example, width 427 and height 240 give a 110x46 box at (309, 186), so the button lands
	 * at (317, 194).
	 */
	private void updateBackButtonBounds() {
		if (this.backButton == null) {
			return;
		}

		int backWidth = 94;
		int backHeight = 30;
		int padding = 8;
		int containerWidth = backWidth + padding * 2;
		int containerHeight = backHeight + padding * 2;
		int containerX = this.field_22789 - containerWidth - 8;
		int containerY = this.field_22790 - containerHeight - 8;

		this.backButton.method_46421(containerX + padding);
		this.backButton.method_46419(containerY + padding);
		this.backButton.method_55445(backWidth, backHeight);
	}

	/**
	 * Returns early until a tab has opened. The child is re-inited with the full screen width but
	 * only contentHeight, because it is drawn below the bar. Its init can add Done buttons again,
	 * so they are stripped after every re-init.
	 */
	private void initActiveTabScreen() {
		if (this.activeTabScreen == null) {
			return;
		}

		// Clear any expanded dropdowns to prevent them from rendering outside the expected area
		OptionDropdownWidget.clearExpandedDropdown();
		// Clear expanded Sodium dropdown to prevent rendering outside options screen
		SodiumOptionDropdownWidget.clearExpandedDropdown();

		// Re-initialize the screen with the content area size
		this.activeTabScreen.method_25423(this.field_22789, this.contentHeight);
		this.stripDoneButtons(this.activeTabScreen);
	}

	/**
	 * The base resize handling runs first, then the layout pass, so the bar, the content area and
	 * the child screen all follow the new size.
	 */
	@Override
	public void method_25410(int width, int height) {
		super.method_25410(width, height);
		// Re-layout tabs with the new screen dimensions
		this.method_48640();
	}

	/**
	 * Left empty; method_25394 calls the base background itself, ahead of the fill and the child
	 * screen.
	 */
	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Prevent any background rendering from parent
	}

	/**
	 * Per frame, in this order: re-checks the config switch, resyncs the layout, and draws the
	 * base background and a full-screen fill. It then draws the child translated down by
	 * contentTop, with mouse y shifted to match, and last the base render for this screen's own
	 * children, so the bar and back button come after the child. For example, with contentTop 24
	 * the child sees a cursor at y=100 as y=76.
	 */
	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// If settings were disabled, fall back to the vanilla options screen
		if (!ElviFenConfigManager.isSettingsEnabled()) {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new class_429(this.lastScreen, this.field_22787.field_1690));
			}
			return;
		}

		// Ensure tab bar layout stays in sync with actual render bounds
		this.ensureTabLayoutUpToDate();

		// Render the screen background and dim it
		super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x4D000000);

		// Render the active tab screen shifted below the tab bar
		if (this.activeTabScreen != null) {
			guiGraphics.method_51448().translate(0.0F, this.contentTop);

			// Set thread-local flag to suppress child backgrounds
			SUPPRESS_CHILD_BACKGROUND.set(true);
			// The flag is lowered in finally, so an exception in the child cannot leave later
			// renders on this thread with backgrounds suppressed.
			try {
				this.activeTabScreen.method_25394(guiGraphics, mouseX, mouseY - this.contentTop, partialTick);
			} finally {
				SUPPRESS_CHILD_BACKGROUND.set(false);
			}
			// Undoes the translation so the base render below draws at unshifted coordinates.
			guiGraphics.method_51448().translate(0.0F, -this.contentTop);
		}

		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Runs every frame. It refits the bar to the width, and only when the bar bottom has moved
	 * since the last layout does it update the content area and re-init the child, so a steady
	 * frame does not re-init the child. A bottom of 0 or less, as when the bar has no size yet, is
	 * ignored.
	 */
	private void ensureTabLayoutUpToDate() {
		if (this.tabNavigationBar == null) {
			return;
		}

		this.tabNavigationBar.method_48618(this.field_22789);
		this.tabNavigationBar.method_49613();

		int tabBarBottom = this.getTabBarBottom();
		if (tabBarBottom <= 0) {
			return;
		}

		if (tabBarBottom != this.lastTabBarBottom) {
			this.contentTop = tabBarBottom;
			this.contentHeight = Math.max(0, this.field_22790 - tabBarBottom);
			this.lastTabBarBottom = tabBarBottom;

			class_8030 contentArea = new class_8030(0, tabBarBottom, this.field_22789, this.contentHeight);
			this.tabManager.method_48616(contentArea);
			this.initActiveTabScreen();
		}
	}

	/**
	 * Only the active screen ticks; tabs opened earlier and cached are not ticked while hidden.
	 */
	@Override
	public void method_25393() {
		if (this.activeTabScreen != null) {
			this.activeTabScreen.method_25393();
		}
	}

	/**
	 * This screen's own children, the bar and back button, get the click first; only an unhandled
	 * click reaches the child.
	 */
	@Override
	public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
		if (super.method_25402(mouseButtonEvent, doubleClick)) {
			return true;
		}
		// Forward to active tab screen
		return this.forwardMouseClicked(mouseButtonEvent, doubleClick);
	}

	/**
	 * Release, drag and scroll follow the same order as clicks: own children first, then the
	 * active tab.
	 */
	@Override
	public boolean method_25406(class_11909 mouseButtonEvent) {
		if (super.method_25406(mouseButtonEvent)) {
			return true;
		}
		return this.forwardMouseReleased(mouseButtonEvent);
	}

	@Override
	public boolean method_25403(class_11909 mouseButtonEvent, double dragX, double dragY) {
		if (super.method_25403(mouseButtonEvent, dragX, dragY)) {
			return true;
		}
		return this.forwardMouseDragged(mouseButtonEvent, dragX, dragY);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (super.method_25401(mouseX, mouseY, scrollX, scrollY)) {
			return true;
		}
		return this.forwardMouseScrolled(mouseX, mouseY, scrollX, scrollY);
	}

	/**
	 * Escape is handled before anything else when method_25422 allows it. If a dropdown of either
	 * kind is open, the first press only closes it and a later press closes the screen. Other keys
	 * go to this screen's own children first, then to the child.
	 */
	@Override
	public boolean method_25404(class_11908 keyEvent) {
		if (keyEvent.comp_4795() == GLFW.GLFW_KEY_ESCAPE && this.method_25422()) {
			if (OptionDropdownWidget.getExpandedDropdown() == null
					&& SodiumOptionDropdownWidget.getExpandedDropdown() == null) {
				this.method_25419();
				return true;
			}
			OptionDropdownWidget.clearExpandedDropdown();
			SodiumOptionDropdownWidget.clearExpandedDropdown();
			return true;
		}
		if (super.method_25404(keyEvent)) {
			return true;
		}
		if (this.activeTabScreen != null) {
			return this.activeTabScreen.method_25404(keyEvent);
		}
		return false;
	}

	/**
	 * Typed characters follow the same order as keys.
	 */
	@Override
	public boolean method_25400(class_11905 characterEvent) {
		if (super.method_25400(characterEvent)) {
			return true;
		}
		if (this.activeTabScreen != null) {
			return this.activeTabScreen.method_25400(characterEvent);
		}
		return false;
	}

	/**
	 * Every exit through the back button or escape ends here. The options are written through
	 * method_1640 and method_1643 before switching to lastScreen.
	 */
	@Override
	public void method_25419() {
		// Clear any expanded dropdowns to prevent rendering outside expected area
		OptionDropdownWidget.clearExpandedDropdown();
		// Clear expanded Sodium dropdown to prevent rendering outside options screen
		SodiumOptionDropdownWidget.clearExpandedDropdown();
		// The pack screen has no Done here, so closing it is what hands the chosen packs on.
		if (this.resourcePackScreen != null) {
			this.resourcePackScreen.method_25419();
		}
		// Save any config changes
		if (this.field_22787 != null && this.field_22787.field_1690 != null) {
			this.field_22787.field_1690.method_1640();
			this.field_22787.field_1690.method_1643();
		}
		this.field_22787.method_1507(this.lastScreen);
	}

	// === Mouse forwarding helpers ===

	private boolean forwardMouseClicked(class_11909 mouseButtonEvent, boolean doubleClick) {
		if (this.activeTabScreen == null || mouseButtonEvent.comp_4799() < this.contentTop) {
			return false;
		}
		class_11909 adjusted = new class_11909(
			mouseButtonEvent.comp_4798(),
			mouseButtonEvent.comp_4799() - this.contentTop,
			mouseButtonEvent.comp_4800()
		);
		return this.activeTabScreen.method_25402(adjusted, doubleClick);
	}

	private boolean forwardMouseReleased(class_11909 mouseButtonEvent) {
		if (this.activeTabScreen == null || mouseButtonEvent.comp_4799() < this.contentTop) {
			return false;
		}
		class_11909 adjusted = new class_11909(
			mouseButtonEvent.comp_4798(),
			mouseButtonEvent.comp_4799() - this.contentTop,
			mouseButtonEvent.comp_4800()
		);
		return this.activeTabScreen.method_25406(adjusted);
	}

	private boolean forwardMouseDragged(class_11909 mouseButtonEvent, double dragX, double dragY) {
		if (this.activeTabScreen == null || mouseButtonEvent.comp_4799() < this.contentTop) {
			return false;
		}
		class_11909 adjusted = new class_11909(
			mouseButtonEvent.comp_4798(),
			mouseButtonEvent.comp_4799() - this.contentTop,
			mouseButtonEvent.comp_4800()
		);
		return this.activeTabScreen.method_25403(adjusted, dragX, dragY);
	}

	/**
	 * Scrolling works the same way from plain coordinates; the scroll amounts pass through
	 * unchanged.
	 */
	private boolean forwardMouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (this.activeTabScreen == null || mouseY < this.contentTop) {
			return false;
		}
		return this.activeTabScreen.method_25401(mouseX, mouseY - this.contentTop, scrollX, scrollY);
	}

	// === Tab screen factories ===

	private class_437 getGeneralScreen() {
		return new GeneralOptionsScreen(this, this.field_22787.field_1690);
	}

	/**
	 * Picks the custom video screen only when that config class can be found by name; the check
	 * neither initializes the class nor keeps it.
	 */
	private class_437 getVideoScreen() {
		if (isClassPresent("net.caffeinemc.mods.sodium.client.config.ConfigManager")) {
			return new CustomSodiumSettingsScreen(this);
		}
		return new EmbeddedVideoSettingsScreen(this, this.field_22787, this.field_22787.field_1690);
	}

	private class_437 getAudioScreen() {
		return new EmbeddedSoundOptionsScreen(this, this.field_22787.field_1690);
	}

	private class_437 getControlsScreen() {
		return new EmbeddedControlsScreen(this, this.field_22787.field_1690);
	}

	private class_437 getMouseScreen() {
		return new EmbeddedMouseSettingsScreen(this, this.field_22787.field_1690);
	}

	/**
	 * Prefers the reflectively built key-bind screen and falls back to the embedded one when it
	 * cannot be made.
	 */
	private class_437 getKeyBindsScreen() {
		class_437 controlling = this.createControllingScreen();
		if (controlling != null) {
			return controlling;
		}
		return new EmbeddedKeyBindsScreen(this, this.field_22787.field_1690);
	}

	/**
	 * The class and its (screen, options) constructor are found by name. A missing class, a
	 * missing constructor, a constructor that throws or a linkage failure all end in null.
	 */
	private class_437 createControllingScreen() {
		try {
			Class<?> screenClass = Class.forName("com.blamejared.controlling.client.NewKeyBindsScreen");
			Constructor<?> ctor = screenClass.getConstructor(class_437.class, class_315.class);
			return (class_437) ctor.newInstance(this, this.field_22787.field_1690);
		} catch (ReflectiveOperationException | LinkageError ignored) {
			return null;
		}
	}

	private class_437 getAccessibilityScreen() {
		return new EmbeddedAccessibilityOptionsScreen(this, this.field_22787.field_1690);
	}

	private class_437 getLanguageScreen() {
		return new EmbeddedLanguageSelectScreen(this, this.field_22787.field_1690, this.field_22787.method_1526());
	}

	private class_437 getChatScreen() {
		return new EmbeddedChatOptionsScreen(this, this.field_22787.field_1690);
	}

	/**
	 * Keeps the instance in resourcePackScreen so method_25419 can close it. The consumer stores
	 * the repository's selection in the options through method_49598, then shows this screen
	 * again. The path argument comes from method_1479.
	 */
	private class_437 getResourcePackScreen() {
		class_3283 repository = this.field_22787.method_1520();
		return this.resourcePackScreen = new EmbeddedPackSelectionScreen(
			repository,
			repo -> {
				// Apply changes
				this.field_22787.field_1690.method_49598(repo);
				// Return to this screen
				this.field_22787.method_1507(this);
			},
			this.field_22787.method_1479()
		);
	}

	/**
	 * Candidate names are tried in order, and the first one present that is a screen subclass
	 * wins. The title is used only by the fallback screen.
	 */
	private @Nullable Supplier<class_437> getShadersScreenSupplier() {
		return createOptionalScreenSupplier(
			new String[]{
				"net.irisshaders.iris.gui.screen.ShaderPackScreen",
				"net.coderbot.iris.gui.IrisConfigScreen",
				"net.irisshaders.iris.gui.IrisConfigScreen",
				"net.coderbot.iris.gui.IrisOptionsScreen",
				"net.irisshaders.iris.gui.IrisOptionsScreen"
			},
			"Shaders"
		);
	}

	/**
	 * Loads with initialize set to false, so static initializers do not run. Only
	 * ClassNotFoundException is caught, so a linkage error still propagates.
	 */
	private static boolean isClassPresent(String className) {
		try {
			Class.forName(className, false, CustomSettingsScreen.class.getClassLoader());
			return true;
		} catch (ClassNotFoundException ignored) {
			return false;
		}
	}

	/**
	 * The class is looked up once, when the tab list is built; an instance is made only when the
	 * supplier is called. If every creation route fails, the tab shows MissingExternalScreen with
	 * the given title instead of an empty content area.
	 */
	private @Nullable Supplier<class_437> createOptionalScreenSupplier(String[] classNames, String title) {
		Class<?> screenClass = findOptionalScreenClass(classNames);
		if (screenClass == null) {
			return null;
		}
		return () -> {
			class_437 screen = createExternalScreen(screenClass);
			if (screen == null) {
				return new MissingExternalScreen(this, title);
			}
			return screen;
		};
	}

	/**
	 * A class that exists but is not a screen subclass is skipped and the search goes on; the
	 * result is null when no name matches.
	 */
	private @Nullable Class<?> findOptionalScreenClass(String[] classNames) {
		ClassLoader loader = CustomSettingsScreen.class.getClassLoader();
		for (String className : classNames) {
			try {
				Class<?> clazz = Class.forName(className, false, loader);
				if (class_437.class.isAssignableFrom(clazz)) {
					return clazz;
				}
			} catch (ClassNotFoundException ignored) {
				continue;
			}
		}
		return null;
	}

	/**
	 * Tries six creation routes in fixed order and returns the first that succeeds: static
	 * create(screen), static createScreen(screen), static create(class_310, screen), then
	 * constructors taking (screen), (class_310, screen) and (screen, options). getDeclared lookups
	 * find only members declared on the class itself. A non-static factory is passed over. Any
	 * reflective failure, including one thrown inside the factory or constructor and wrapped by
	 * reflection, moves on to the next route. The result is null if all fail.
	 */
	private @Nullable class_437 createExternalScreen(Class<?> clazz) {
		class_437 parent = this;
		class_310 minecraft = this.field_22787;
		try {
			Method method = clazz.getDeclaredMethod("create", class_437.class);
			if (Modifier.isStatic(method.getModifiers())) {
				return (class_437) method.invoke(null, parent);
			}
		} catch (ReflectiveOperationException ignored) {
		}
		try {
			Method method = clazz.getDeclaredMethod("createScreen", class_437.class);
			if (Modifier.isStatic(method.getModifiers())) {
				return (class_437) method.invoke(null, parent);
			}
		} catch (ReflectiveOperationException ignored) {
		}
		try {
			Method method = clazz.getDeclaredMethod("create", class_310.class, class_437.class);
			if (Modifier.isStatic(method.getModifiers())) {
				return (class_437) method.invoke(null, minecraft, parent);
			}
		} catch (ReflectiveOperationException ignored) {
		}
		try {
			Constructor<?> ctor = clazz.getDeclaredConstructor(class_437.class);
			return (class_437) ctor.newInstance(parent);
		} catch (ReflectiveOperationException ignored) {
		}
		try {
			Constructor<?> ctor = clazz.getDeclaredConstructor(class_310.class, class_437.class);
			return (class_437) ctor.newInstance(minecraft, parent);
		} catch (ReflectiveOperationException ignored) {
		}
		try {
			Constructor<?> ctor = clazz.getDeclaredConstructor(class_437.class, class_315.class);
			return (class_437) ctor.newInstance(parent, this.field_22787.field_1690);
		} catch (ReflectiveOperationException ignored) {
		}
		return null;
	}

	// === Inner class for tabs ===

	@Environment(EnvType.CLIENT)
	private final class SettingsTab implements class_8087 {
		private final class_2561 title;
		private final Supplier<class_437> screenFactory;
		private @Nullable class_437 screen;

		private SettingsTab(class_2561 title, Supplier<class_437> screenFactory) {
			this.title = title;
			this.screenFactory = screenFactory;
		}

		@Override
		public class_2561 method_48610() {
			return this.title;
		}

		@Override
		public class_2561 method_71245() {
			return class_2561.method_43473();
		}

		/**
		 * Runs for the tab being shown. The screen is made on first opening and then kept, so
		 * later openings reuse it with its state. It becomes activeTabScreen before the layout
		 * pass, because that pass re-inits whatever activeTabScreen holds. onShown runs after the
		 * pass. No widgets are handed to the consumer.
		 */
		@Override
		public void method_48612(Consumer<class_339> consumer) {
			// Lazily create the screen
			if (this.screen == null) {
				this.screen = this.screenFactory.get();
			}
			// Store reference for rendering
			CustomSettingsScreen.this.activeTabScreen = this.screen;
			// Trigger reposition and initActiveTabScreen to properly initialize the screen
			CustomSettingsScreen.this.method_48640();

			// The General tab resets its scroll position when shown
			if (this.screen instanceof GeneralOptionsScreen generalScreen) {
				generalScreen.onShown();
			}
		}

		@Override
		public void method_48611(class_8030 rect) {
			// Layout is handled by CustomSettingsScreen
		}
	}


	/**
	 * Adds a list row whose only widget is an OptionsHeaderWidget with the given title; the second
	 * slot is null.
	 */
	private static void addSection(class_353 list, String title) {
		list.method_20407(new OptionsHeaderWidget(class_2561.method_43470(title)), null);
	}

	/**
	 * Wraps a boolean option in a new one labelled "Toggle " plus the name, for example "Toggle
	 * Sneak". It starts from the original's current value, read with method_41753, and forwards
	 * every change to the original, so the setting itself stays in the original option.
	 */
	private static class_7172<Boolean> withTogglePrefix(class_7172<Boolean> original, String name) {
		// Create a new option with same value but different label
		return class_7172.method_41751("Toggle " + name, original.method_41753(), newValue -> {
			original.method_41748(newValue);
		});
	}

	// === Helper methods ===
	
	/** Returns true when called from a child screen that should use transparent background. */
	public static boolean isSuppressingChildBackground() {
		return SUPPRESS_CHILD_BACKGROUND.get();
	}

	/**
	 * Removes all Done buttons from a screen to prevent duplicates.
	 * Used when embedding vanilla/mod screens into the tabbed settings view.
	 */
	private void stripDoneButtons(class_437 screen) {
		// The children are copied first because each removal changes the screen's live list. Only
		// buttons whose message equals class_5244.field_24334 match, which is a different constant
		// from the one this screen's own back button uses.
		List<? extends class_364> children = new ArrayList<>(screen.method_25396());
		Method removeWidget;
		try {
			// Looked up by its intermediary name, the one it has at runtime. If that method cannot
			// be found, nothing is removed.
			removeWidget = class_437.class.getDeclaredMethod("method_37066", class_364.class);
			removeWidget.setAccessible(true);
		} catch (ReflectiveOperationException ex) {
			return;
		}
		for (class_364 child : children) {
			// Matching is by exact message equality, so a button with any other label stays.
			if (child instanceof class_4185 button && class_5244.field_24334.equals(button.method_25369())) {
				try {
					removeWidget.invoke(screen, child);
				} catch (ReflectiveOperationException ignored) {
				}
			}
		}
	}

	// === Missing External Screen (fallback for unavailable tabs) ===

	@Environment(EnvType.CLIENT)
	private static final class MissingExternalScreen extends class_437 {
		private final class_437 lastScreen;

		private MissingExternalScreen(class_437 lastScreen, String title) {
			super(class_2561.method_43470(title));
			this.lastScreen = lastScreen;
		}

		@Override
		protected void method_25426() {
			// Centered 140x30 button sitting 16 above the bottom edge; for example, width 427 and
			// height 240 place it at (143, 194).
			int buttonWidth = 140;
			int buttonHeight = 30;
			int buttonX = (this.field_22789 - buttonWidth) / 2;
			int buttonY = this.field_22790 - buttonHeight - 16;
			this.method_37063(class_4185.method_46430(class_5244.field_24339, button -> this.field_22787.method_1507(this.lastScreen))
				.method_46434(buttonX, buttonY, buttonWidth, buttonHeight)
				.method_46431());
		}

			/**
			 * Draws the message centered horizontally, 10 above the vertical middle, after the
			 * base render.
			 */
			@Override
			public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
				super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
				guiGraphics.method_27534(this.field_22793, class_2561.method_43470("This screen is unavailable."), this.field_22789 / 2, this.field_22790 / 2 - 10, 0xFFFFFFFF);
			}
	}

	// === Embedded screens ===

	@Environment(EnvType.CLIENT)
	private static class EmbeddedVideoSettingsScreen extends class_446 {
		EmbeddedVideoSettingsScreen(class_437 screen, class_310 minecraft, class_315 options) {
			super(screen, minecraft, options);
		}

		/**
		 * Replaces the base video list with four headed groups, with entries read from the options
		 * object in this order.
		 */
		@Override
		protected void method_60325() {
			addSection(this.field_51824, "Display");
			this.field_51824.method_20406(this.field_21336.method_42474());
			this.field_51824.method_20406(this.field_21336.method_42447());
			this.field_51824.method_20406(this.field_21336.method_42433());
			this.field_51824.method_20406(this.field_21336.method_42524());
			this.field_51824.method_20406(this.field_21336.method_42473());
			addSection(this.field_51824, "Graphics");
			this.field_51824.method_20406(this.field_21336.method_42503());
			this.field_51824.method_20406(this.field_21336.method_42510());
			this.field_51824.method_20406(this.field_21336.method_41805());
			this.field_51824.method_20406(this.field_21336.method_42563());
			this.field_51824.method_20406(this.field_21336.method_42517());
			this.field_51824.method_20406(this.field_21336.method_42435());
			this.field_51824.method_20406(this.field_21336.method_42475());
			this.field_51824.method_20406(this.field_21336.method_42528());
			addSection(this.field_51824, "Effects");
			this.field_51824.method_20406(this.field_21336.method_42453());
			this.field_51824.method_20406(this.field_21336.method_42454());
			this.field_51824.method_20406(this.field_21336.method_42448());
			addSection(this.field_51824, "Interface");
			this.field_51824.method_20406(this.field_21336.method_42452());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedSoundOptionsScreen extends class_443 {
		EmbeddedSoundOptionsScreen(class_437 screen, class_315 options) {
			super(screen, options);
		}

		/**
		 * Master volume stands alone; then comes one slider per listed class_3419 category, then
		 * the output options and one accessibility entry.
		 */
		@Override
		protected void method_60325() {
			addSection(this.field_51824, "Master");
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15250));
			addSection(this.field_51824, "Sounds");
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15253));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15247));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15252));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15245));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15251));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15254));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15248));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15256));
			this.field_51824.method_20406(this.field_21336.method_45578(class_3419.field_15246));
			addSection(this.field_51824, "Output");
			this.field_51824.method_20406(this.field_21336.method_42477());
			this.field_51824.method_20406(this.field_21336.method_42444());
			addSection(this.field_51824, "Accessibility");
			this.field_51824.method_20406(this.field_21336.method_42443());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation
		}
	}

	@Environment(EnvType.CLIENT)
	private class EmbeddedControlsScreen extends class_458 {
		EmbeddedControlsScreen(class_437 screen, class_315 options) {
			super(screen, options);
		}

		/**
		 * The four hold-or-toggle options go through withTogglePrefix, so they read Toggle Sneak,
		 * Sprint, Attack and Use while still writing the real options.
		 */
		@Override
		protected void method_60325() {
			addSection(this.field_51824, "Toggles");
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_42449(), "Sneak"));
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_42450(), "Sprint"));
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_72707(), "Attack"));
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_72708(), "Use"));
			addSection(this.field_51824, "Movement");
			this.field_51824.method_20406(this.field_21336.method_42423());
			this.field_51824.method_20406(this.field_21336.method_72709());
			addSection(this.field_51824, "Admin");
			this.field_51824.method_20406(this.field_21336.method_47395());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedMouseSettingsScreen extends class_4288 {
		EmbeddedMouseSettingsScreen(class_437 screen, class_315 options) {
			super(screen, options);
		}

		/**
		 * Sensitivity entries come first, then the other mouse options, each read from the options
		 * object.
		 */
		@Override
		protected void method_60325() {
			addSection(this.field_51824, "Sensitivity");
			this.field_51824.method_20406(this.field_21336.method_42495());
			this.field_51824.method_20406(this.field_21336.method_41806());
			addSection(this.field_51824, "Controls");
			this.field_51824.method_20406(this.field_21336.method_42438());
			this.field_51824.method_20406(this.field_21336.method_72706());
			this.field_51824.method_20406(this.field_21336.method_42439());
			this.field_51824.method_20406(this.field_21336.method_42446());
			this.field_51824.method_20406(this.field_21336.method_41807());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedKeyBindsScreen extends class_6599 {
		EmbeddedKeyBindsScreen(class_437 screen, class_315 options) {
			super(screen, options);
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		/**
		 * Builds a footer holding only a reset button with spacing 8. Pressing it sets every key
		 * mapping in field_1839 back to its method_1429 value, then refreshes the key list if the
		 * accessor returns one. The button is also handed to the base class through the accessor,
		 * so the base's reset-button field refers to it.
		 */
		@Override
		protected void method_31387() {
			class_8667 footer = this.field_49503.method_48996(class_8667.method_52742().method_52735(8));
			class_4185 reset = class_4185.method_46430(class_2561.method_43471("controls.resetAll"), button -> {
				for (class_304 keyMapping : this.field_21336.field_1839) {
					keyMapping.method_1422(keyMapping.method_1429());
				}
				class_459 tabList = getKeyBindsList();
				if (tabList != null) {
					tabList.method_49006();
				}
			}).method_46431();
			footer.method_52736(reset);
			setResetButton(reset);
		}

		/**
		 * The cast through Object compiles the call; at runtime it succeeds only if this instance
		 * implements KeyBindsScreenAccessor.
		 */
		private class_459 getKeyBindsList() {
			return ((KeyBindsScreenAccessor) (Object) this).elvifen$getKeyBindsList();
		}

		private void setResetButton(class_4185 reset) {
			((KeyBindsScreenAccessor) (Object) this).elvifen$setResetButton(reset);
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedAccessibilityOptionsScreen extends class_4189 {
		EmbeddedAccessibilityOptionsScreen(class_437 screen, class_315 options) {
			super(screen, options);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void method_60325() {
			// Groups reuse some options that other tabs also show; each entry writes to the same
			// options object.
			addSection(this.field_51824, "Narration");
			this.field_51824.method_20406(this.field_21336.method_42476());
			this.field_51824.method_20406(this.field_21336.method_53530());
			addSection(this.field_51824, "Accessibility");
			this.field_51824.method_20406(this.field_21336.method_42443());
			this.field_51824.method_20406(this.field_21336.method_49600());
			this.field_51824.method_20406(this.field_21336.method_64858());
			addSection(this.field_51824, "Backgrounds");
			this.field_51824.method_20406(this.field_21336.method_57702());
			this.field_51824.method_20406(this.field_21336.method_42550());
			this.field_51824.method_20406(this.field_21336.method_41772());
			this.field_51824.method_20406(this.field_21336.method_45581());
			this.field_51824.method_20406(this.field_21336.method_54581());
			addSection(this.field_51824, "Chat");
			this.field_51824.method_20406(this.field_21336.method_42445());
			this.field_51824.method_20406(this.field_21336.method_42542());
			this.field_51824.method_20406(this.field_21336.method_42546());
			this.field_51824.method_20406(this.field_21336.method_42561());
			addSection(this.field_51824, "Notifications");
			this.field_51824.method_20406(this.field_21336.method_48191());
			addSection(this.field_51824, "Motion");
			this.field_51824.method_20406(this.field_21336.method_42448());
			this.field_51824.method_20406(this.field_21336.method_42453());
			this.field_51824.method_20406(this.field_21336.method_42454());
			this.field_51824.method_20406(this.field_21336.method_61967());
			addSection(this.field_51824, "Visual Effects");
			this.field_51824.method_20406(this.field_21336.method_42472());
			this.field_51824.method_20406(this.field_21336.method_48974());
			this.field_51824.method_20406(this.field_21336.method_48580());
			this.field_51824.method_20406(this.field_21336.method_48581());
			this.field_51824.method_20406(this.field_21336.method_41784());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedLanguageSelectScreen extends class_426 {
		EmbeddedLanguageSelectScreen(class_437 screen, class_315 options, class_1076 languageManager) {
			super(screen, options, languageManager);
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		/**
		 * Footer without a Done button: a centered warning line, then a row with a button that
		 * opens the class_9246 screen, passing field_21335 and the options. That button replaces
		 * the whole game screen, not just the tab content.
		 */
		@Override
		protected void method_31387() {
			class_8667 footer = this.field_49503.method_48996(class_8667.method_52741()).method_52735(8);
			footer.method_52740().method_46467();
			footer.method_52736(new class_7842(class_2561.method_43471("options.languageAccuracyWarning").method_54663(0xFFBABABA), this.field_22793));
			class_8667 row = class_8667.method_52742().method_52735(8);
			footer.method_52736(row);
			row.method_52736(class_4185.method_46430(class_2561.method_43471("options.font"), (button)
				-> this.field_22787.method_1507(new class_9246(this.field_21335, this.field_21336))).method_46431());
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedChatOptionsScreen extends class_404 {
		EmbeddedChatOptionsScreen(class_437 screen, class_315 options) {
			super(screen, options);
		}

		@Override
		protected void method_60325() {
			// Three headed groups of chat options, all read from the shared options object.
			addSection(this.field_51824, "Visibility");
			this.field_51824.method_20406(this.field_21336.method_42539());
			this.field_51824.method_20406(this.field_21336.method_42427());
			this.field_51824.method_20406(this.field_21336.method_42429());
			this.field_51824.method_20406(this.field_21336.method_42431());
			this.field_51824.method_20406(this.field_21336.method_44026());
			addSection(this.field_51824, "Layout");
			this.field_51824.method_20406(this.field_21336.method_42542());
			this.field_51824.method_20406(this.field_21336.method_42550());
			this.field_51824.method_20406(this.field_21336.method_42554());
			this.field_51824.method_20406(this.field_21336.method_42546());
			this.field_51824.method_20406(this.field_21336.method_42561());
			this.field_51824.method_20406(this.field_21336.method_42556());
			this.field_51824.method_20406(this.field_21336.method_41803());
			this.field_51824.method_20406(this.field_21336.method_41801());
			addSection(this.field_51824, "Safety");
			this.field_51824.method_20406(this.field_21336.method_42425());
			this.field_51824.method_20406(this.field_21336.method_42451());
			this.field_51824.method_20406(this.field_21336.method_42442());
			this.field_51824.method_20406(this.field_21336.method_42476());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation
		}
	}

	@Environment(EnvType.CLIENT)
	private static class EmbeddedPackSelectionScreen extends class_5375 {
		EmbeddedPackSelectionScreen(class_3283 packRepository, Consumer<class_3283> consumer, Path path) {
			super(packRepository, consumer, path, class_2561.method_43471("resourcePack.title"));
		}

		@Override
		protected void method_25426() {
			// The base init adds its Done button, so it can only be removed after super has run.
			// The base's field is then cleared so the class no longer refers to it.
			super.method_25426();
			// Remove the Done button to prevent duplicates - navigation is managed by the settings tab system
			class_4185 done = getDoneButton();
			if (done != null) {
				this.method_37066(done);
				setDoneButton(null);
			}
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		/**
		 * Returns the first child button whose message equals class_5244.field_24334, or null if
		 * there is none.
		 */
		private @Nullable class_4185 getDoneButton() {
			for (class_364 child : this.method_25396()) {
				if (child instanceof class_4185 button && class_5244.field_24334.equals(button.method_25369())) {
					return button;
				}
			}
			return null;
		}

		/**
		 * Writes the base class's field named doneButton by reflection; if no field by that name
		 * exists or the write fails, nothing changes.
		 */
		private void setDoneButton(@Nullable class_4185 done) {
			try {
				Field field = class_5375.class.getDeclaredField("doneButton");
				field.setAccessible(true);
				field.set(this, done);
			} catch (ReflectiveOperationException ignored) {
			}
		}
	}

	/**
	 * General tab: an option list with a row of four difficulty cards above it whenever
	 * shouldShowDifficulty holds. The list's original y and height are captured once; the list is
	 * then pushed down and shortened by the card section's height. forceScrollToTop pins the list
	 * to the top on the next frame after init or onShown.
	 */
	@Environment(EnvType.CLIENT)
	private static class GeneralOptionsScreen extends class_4667 {
		private static final class_2960 PEACEFUL_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/peaceful.png");
		private static final class_2960 PEACEFUL_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/peaceful_selected.png");
		private static final class_2960 EASY_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/easy.png");
		private static final class_2960 EASY_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/easy_selected.png");
		private static final class_2960 NORMAL_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/medium.png");
		private static final class_2960 NORMAL_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/medium_selected.png");
		private static final class_2960 HARD_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/hard.png");
		private static final class_2960 HARD_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/hard_selected.png");
		/**
		 * Pixel size of each card texture. Card heights keep this ratio, and drawing scales from
		 * it.
		 */
		private static final int DIFFICULTY_TEX_WIDTH = 235;
		private static final int DIFFICULTY_TEX_HEIGHT = 178;

		private final List<class_339> difficultyWidgets = new ArrayList<>();
		private DifficultyHeaderWidget difficultyHeader;
		private DifficultyCardButton peacefulButton;
		private DifficultyCardButton easyButton;
		private DifficultyCardButton normalButton;
		private DifficultyCardButton hardButton;
		/**
		 * Height of the label, gap and card row, plus 12 below, from the last layout.
		 */
		private int difficultySectionHeight;
		/**
		 * List y and height as they were before the card section moved them; captured once, the
		 * first time the list has a positive height.
		 */
		private int baseListY;
		private int baseListHeight;
		/**
		 * False until that capture happens; while it is false, render retries the layout.
		 */
		private boolean baseListCaptured;
		private boolean forceScrollToTop = true;

		GeneralOptionsScreen(class_437 screen, class_315 options) {
			super(screen, options, class_2561.method_43470("General"));
		}

		/**
		 * Adds the cards once, lays them out, and sets the scroll to 0 now and again on the next
		 * frame.
		 */
		@Override
		protected void method_25426() {
			super.method_25426();
			ensureDifficultyWidgets();
			this.method_48640();
			// A null list is skipped here and in the other methods that touch field_51824.
			if (this.field_51824 != null) {
				this.field_51824.method_44382(0.0);
			}
			this.forceScrollToTop = true;
		}

		@Override
		protected void method_60325() {
			addSection(this.field_51824, "Camera");
			this.field_51824.method_20406(this.field_21336.method_41808());
			this.field_51824.method_20406(this.field_21336.method_42453());
			this.field_51824.method_20406(this.field_21336.method_42454());
			this.field_51824.method_20406(this.field_21336.method_42448());
			addSection(this.field_51824, "Gameplay");
			this.field_51824.method_20406(this.field_21336.method_42423());
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_42449(), "Sneak"));
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_42450(), "Sprint"));
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_72707(), "Attack"));
			this.field_51824.method_20406(withTogglePrefix(this.field_21336.method_72708(), "Use"));
			this.field_51824.method_20406(this.field_21336.method_42565());
			this.field_51824.method_20406(this.field_21336.method_42552());
			addSection(this.field_51824, "Accessibility");
			this.field_51824.method_20406(this.field_21336.method_42472());
			this.field_51824.method_20406(this.field_21336.method_48974());
			addSection(this.field_51824, "Interface");
			this.field_51824.method_20406(this.field_21336.method_42452());
			this.field_51824.method_20406(this.field_21336.method_42442());
			this.field_51824.method_20406(this.field_21336.method_47395());
			this.field_51824.method_20406(this.field_21336.method_45581());
			this.field_51824.method_20406(this.field_21336.method_57702());
			this.field_51824.method_20406(this.field_21336.method_42550());
		}

		@Override
		public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			// Don't render background here - parent CustomSettingsScreen handles it
		}

		/**
		 * If the list had no height during layout, the capture is retried here before drawing.
		 */
		@Override
		public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			if (!this.baseListCaptured) {
				this.layoutDifficultySection();
				if (this.field_51824 != null) {
					this.field_51824.method_44382(0.0);
				}
			}
			// Pins the list to the top on the first frame after init or showing, since re-layouts
			// would otherwise leave it partly scrolled; after that, any way of scrolling it holds.
			if (this.forceScrollToTop && this.field_51824 != null) {
				this.field_51824.method_44382(0.0);
				this.forceScrollToTop = false;
			}
			super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}

		/**
		 * A scroll by the user drops the pending pin, so the next frame does not throw the list
		 * back to the top.
		 */
		@Override
		public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
			if (this.forceScrollToTop) {
				this.forceScrollToTop = false;
			}
			return super.method_25401(mouseX, mouseY, scrollX, scrollY);
		}

		/**
		 * The card layout runs after every base layout pass, so the cards and list offset follow
		 * it.
		 */
		@Override
		protected void method_48640() {
			super.method_48640();
			this.layoutDifficultySection();
		}

		@Override
		protected void method_31387() {
			// Don't add a Done button - the custom tab system manages navigation.
		}

		/**
		 * Called by SettingsTab each time the tab opens, after the parent's layout pass.
		 */
		private void onShown() {
			if (this.field_51824 != null) {
				this.field_51824.method_44382(0.0);
			}
			this.forceScrollToTop = true;
		}

		/**
		 * Guarded by the list being non-empty, so the cards are made and added as children only
		 * once per screen instance. They start at zero position and are placed by
		 * layoutDifficultySection.
		 */
		private void ensureDifficultyWidgets() {
			if (!this.difficultyWidgets.isEmpty()) {
				return;
			}
			this.difficultyHeader = new DifficultyHeaderWidget();
			this.peacefulButton = new DifficultyCardButton(
				class_2561.method_43471("options.difficulty.peaceful"),
				class_1267.field_5801,
				PEACEFUL_TEX,
				PEACEFUL_SELECTED_TEX
			);
			this.easyButton = new DifficultyCardButton(
				class_2561.method_43471("options.difficulty.easy"),
				class_1267.field_5805,
				EASY_TEX,
				EASY_SELECTED_TEX
			);
			this.normalButton = new DifficultyCardButton(
				class_2561.method_43471("options.difficulty.normal"),
				class_1267.field_5802,
				NORMAL_TEX,
				NORMAL_SELECTED_TEX
			);
			this.hardButton = new DifficultyCardButton(
				class_2561.method_43471("options.difficulty.hard"),
				class_1267.field_5807,
				HARD_TEX,
				HARD_SELECTED_TEX
			);

			this.difficultyWidgets.add(this.difficultyHeader);
			this.difficultyWidgets.add(this.peacefulButton);
			this.difficultyWidgets.add(this.easyButton);
			this.difficultyWidgets.add(this.normalButton);
			this.difficultyWidgets.add(this.hardButton);

			for (class_339 widget : this.difficultyWidgets) {
				this.method_37063(widget);
			}
		}

		/**
		 * Cards split the row width into four with three 10-pixel gaps, at least 80 wide each, and
		 * take their height from the texture ratio, at least 60. For example, a row width of 390
		 * gives width (390-30)/4 = 90 and height round(90*178/235f) = 68. With a label height of 9
		 * the section is 9+6+68+12 = 95, so the list moves down 95 from its base y and shrinks by
		 * 95, floored at 0.
		 */
		private void layoutDifficultySection() {
			if (this.field_51824 == null || this.difficultyHeader == null) {
				return;
			}
			if (!this.baseListCaptured) {
				// A zero-height list means layout is not done yet; the cards stay hidden and the
				// capture waits for a later call.
				if (this.field_51824.method_25364() <= 0) {
					this.setDifficultyVisible(false);
					return;
				}
				this.baseListY = this.field_51824.method_46427();
				this.baseListHeight = this.field_51824.method_25364();
				this.baseListCaptured = true;
				this.field_51824.method_44382(0.0);
			}
			// When the section is not shown, the cards are hidden and the list gets its captured y
			// and height back.
			if (!this.shouldShowDifficulty()) {
				this.setDifficultyVisible(false);
				this.field_51824.method_46419(this.baseListY);
				this.field_51824.method_53533(this.baseListHeight);
				return;
			}

			this.setDifficultyVisible(true);
			int rowWidth = this.field_51824.method_25322();
			int rowLeft = this.field_51824.method_25342();
			int labelHeight = this.field_22793.field_2000;
			int labelGap = 6;
			int cardGap = 10;
			int cardWidth = Math.max(80, (rowWidth - cardGap * 3) / 4);
			// cardWidth * DIFFICULTY_TEX_HEIGHT is an int product taken before the float division;
			// the minimum of 60 is applied after rounding.
			int cardHeight = Math.max(60, Math.round(cardWidth * DIFFICULTY_TEX_HEIGHT / (float) DIFFICULTY_TEX_WIDTH));
			int sectionTop = this.field_51824.method_46427();

			this.difficultyHeader.method_48229(rowLeft, sectionTop);
			this.difficultyHeader.method_25358(rowWidth);
			this.difficultyHeader.method_53533(labelHeight);

			int cardY = sectionTop + labelHeight + labelGap;
			this.peacefulButton.setBounds(rowLeft, cardY, cardWidth, cardHeight);
			this.easyButton.setBounds(rowLeft + cardWidth + cardGap, cardY, cardWidth, cardHeight);
			this.normalButton.setBounds(rowLeft + (cardWidth + cardGap) * 2, cardY, cardWidth, cardHeight);
			this.hardButton.setBounds(rowLeft + (cardWidth + cardGap) * 3, cardY, cardWidth, cardHeight);

			this.difficultySectionHeight = labelHeight + labelGap + cardHeight + 12;
			int newListY = this.baseListY + this.difficultySectionHeight;
			int newListHeight = Math.max(0, this.baseListHeight - this.difficultySectionHeight);
			this.field_51824.method_46419(newListY);
			this.field_51824.method_53533(newListHeight);
		}

		/**
		 * Only visibility changes. Null cards are skipped, so this works before
		 * ensureDifficultyWidgets has run.
		 */
		private void setDifficultyVisible(boolean visible) {
			if (this.difficultyHeader != null) {
				this.difficultyHeader.field_22764 = visible;
			}
			if (this.peacefulButton != null) {
				this.peacefulButton.field_22764 = visible;
			}
			if (this.easyButton != null) {
				this.easyButton.field_22764 = visible;
			}
			if (this.normalButton != null) {
				this.normalButton.field_22764 = visible;
			}
			if (this.hardButton != null) {
				this.hardButton.field_22764 = visible;
			}
		}

		/**
		 * Needs a client, a non-null field_1687, and method_1496 returning true.
		 */
		private boolean shouldShowDifficulty() {
			return this.field_22787 != null && this.field_22787.field_1687 != null && this.field_22787.method_1496();
		}

		/**
		 * Falls back to class_1267.field_5802 when there is no field_1687, so that card draws as
		 * selected in that case.
		 */
		private class_1267 getCurrentDifficulty() {
			if (this.field_22787 != null && this.field_22787.field_1687 != null) {
				return this.field_22787.field_1687.method_8407();
			}
			return class_1267.field_5802;
		}

		/**
		 * With no field_1687 the cards count as locked; otherwise method_197 on the level data
		 * decides.
		 */
		private boolean isDifficultyLocked() {
			if (this.field_22787 != null && this.field_22787.field_1687 != null) {
				return this.field_22787.field_1687.method_28104().method_197();
			}
			return true;
		}

		/**
		 * When method_1562 is non-null, the change goes out as a class_4210 packet; otherwise it
		 * is written straight to the level data. Does nothing when there is no field_1687.
		 */
		private void applyDifficulty(class_1267 difficulty) {
			if (this.field_22787 == null || this.field_22787.field_1687 == null) {
				return;
			}
			if (this.field_22787.method_1562() != null) {
				this.field_22787.method_1562().method_52787(new class_4210(difficulty));
			} else {
				this.field_22787.field_1687.method_28104().method_27875(difficulty);
			}
		}

		/**
		 * Label-only widget: it draws its message at its top-left corner, ignores clicks and adds
		 * nothing to narration.
		 */
		@Environment(EnvType.CLIENT)
		private final class DifficultyHeaderWidget extends class_339 {
			private DifficultyHeaderWidget() {
				super(0, 0, 0, 0, class_2561.method_43470("Difficulty"));
			}

			@Override
			protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
				guiGraphics.method_27535(GeneralOptionsScreen.this.field_22793, this.method_25369(), this.method_46426(), this.method_46427(), 0xFFFFFFFF);
			}

			@Override
			public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
			}

			@Override
			protected void method_47399(class_6382 narrationElementOutput) {
			}
		}

		/**
		 * Clickable card for one difficulty. It is created at the texture size and resized by
		 * setBounds on every layout.
		 */
		@Environment(EnvType.CLIENT)
		private final class DifficultyCardButton extends class_339 {
			private final class_1267 difficulty;
			private final class_2960 normalTexture;
			private final class_2960 selectedTexture;

			private DifficultyCardButton(class_2561 label, class_1267 difficulty, class_2960 normalTexture,
				class_2960 selectedTexture) {
				super(0, 0, DIFFICULTY_TEX_WIDTH, DIFFICULTY_TEX_HEIGHT, label);
				this.difficulty = difficulty;
				this.normalTexture = normalTexture;
				this.selectedTexture = selectedTexture;
			}

			private void setBounds(int x, int y, int width, int height) {
				this.method_48229(x, y);
				this.method_25358(width);
				this.method_53533(height);
			}

			/**
			 * Draws nothing unless the section is shown. field_22763 and field_22765 are refreshed
			 * every frame from the lock, with 0.6 when locked. The texture is drawn at its full
			 * 235x178 under a scale of width/235 by height/178, with the position divided by that
			 * scale so it lands at the widget's x and y. For example, width 90 gives scaleX of
			 * about 0.383, so x=100 is drawn at 261 before scaling. The label is centered and sits
			 * 10 above the bottom edge.
			 */
			@Override
			protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
				if (!GeneralOptionsScreen.this.shouldShowDifficulty()) {
					return;
				}
				this.field_22763 = !GeneralOptionsScreen.this.isDifficultyLocked();
				this.field_22765 = this.field_22763 ? 1.0F : 0.6F;

				boolean isSelected = GeneralOptionsScreen.this.getCurrentDifficulty() == this.difficulty;
				class_2960 texture = isSelected ? this.selectedTexture : this.normalTexture;
				float scaleX = this.field_22758 / (float) DIFFICULTY_TEX_WIDTH;
				float scaleY = this.field_22759 / (float) DIFFICULTY_TEX_HEIGHT;
				guiGraphics.method_51448().pushMatrix();
				guiGraphics.method_51448().scale(scaleX, scaleY);
				guiGraphics.method_25290(
					class_10799.field_56883,
					texture,
					Math.round(this.method_46426() / scaleX),
					Math.round(this.method_46427() / scaleY),
					0.0F,
					0.0F,
					DIFFICULTY_TEX_WIDTH,
					DIFFICULTY_TEX_HEIGHT,
					DIFFICULTY_TEX_WIDTH,
					DIFFICULTY_TEX_HEIGHT
				);
				guiGraphics.method_51448().popMatrix();

				int textX = this.method_46426() + (this.field_22758 - GeneralOptionsScreen.this.field_22793.method_27525(this.method_25369())) / 2;
				int textY = this.method_46427() + this.field_22759 - GeneralOptionsScreen.this.field_22793.field_2000 - 10;
				guiGraphics.method_27535(GeneralOptionsScreen.this.field_22793, this.method_25369(), textX, textY, 0xFFFFFFFF);
			}

			/**
			 * Clicks are ignored while the difficulty is locked. Otherwise the card applies its
			 * difficulty, then calls class_339.method_62888 with method_1483's result.
			 */
			@Override
			public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
				if (GeneralOptionsScreen.this.isDifficultyLocked()) {
					return;
				}
				GeneralOptionsScreen.this.applyDifficulty(this.difficulty);
				class_339.method_62888(GeneralOptionsScreen.this.field_22787.method_1483());
			}

			/**
			 * Narration comes from method_37021 with the card's own message.
			 */
			@Override
			protected void method_47399(class_6382 narrationElementOutput) {
				this.method_37021(narrationElementOutput);
			}
		}
	}
}
