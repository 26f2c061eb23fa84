/*
 * Exercises the custom settings screen: its tab bar, the widgets it draws in place of vanilla
 * ones, the embedded vanilla and mod screens, and that options are saved when it is left. open
 * starts from a class_442 screen, clicks Settings and then, when given a tab label, that tab.
 * Helpers draw frames through Main.frame and match draw ops by what they show, click at the centre
 * of an op with a press and release, and read the open tab's options list through the private
 * activeTabScreen field. Config flags are set directly on ElviFenConfigManager.get(), and saved
 * reads options.txt from the test directory.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomPauseScreen;
import elvifen.screen.CustomSettingsScreen;
import elvifen.screen.CustomTitleScreen;
import elvifen.widget.OptionDropdownWidget;

import net.minecraft.class_1267;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_353;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_8089;
import net.minecraft.class_9246;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class SettingsTest {
	private static class_310 open(String tab) throws Exception {
		class_310 minecraft = TestGame.start();
		minecraft.method_1507(new class_442());
		TestGame.click(minecraft, "Settings");
		if (tab != null) {
			// The tab button whose label matches; orElseThrow fails the test when none does.
			TestGame.click(minecraft, tabs(minecraft).stream().filter(b -> b.method_25369().getString().equals(tab)).findFirst().orElseThrow());
		}
		return minecraft;
	}

	private static List<class_339> tabs(class_310 minecraft) {
		// The tab bar is taken to be the screen's first child, a class_8089 whose children are all
		// tab buttons.
		return ((class_8089) minecraft.field_1755.method_25396().get(0)).method_25396().stream().map(class_339.class::cast).toList();
	}

	/** Renders a frame and returns its draw ops. */
	private static List<class_332.Op> frame(class_310 minecraft) {
		return Main.frame(minecraft).ops;
	}

	private static class_332.Op op(class_310 minecraft, String what) {
		// Renders a new frame for each lookup and fails with the label sought when nothing
		// matches.
		return frame(minecraft).stream().filter(o -> o.what().equals(what)).findFirst().orElseThrow(() -> new AssertionError("nothing drawn as " + what));
	}

	private static boolean drawn(class_310 minecraft, String what) {
		return frame(minecraft).stream().anyMatch(o -> o.what().equals(what));
	}

	private static void click(class_310 minecraft, int x, int y) {
		// The release is sent as well so sliders and drags finish; a press alone leaves them held.
		TestGame.run(minecraft, "click " + x + " " + y, "release " + x + " " + y);
	}

	private static void click(class_310 minecraft, class_332.Op o) {
		// Integer division finds the op's centre, so an op at x 10 with width 21 is clicked at 20.
		click(minecraft, o.x() + o.w() / 2, o.y() + o.h() / 2);
	}

	/** The open tab's options list. */
	private static class_353 list(class_310 minecraft) throws Exception {
		Field tab = CustomSettingsScreen.class.getDeclaredField("activeTabScreen");
		tab.setAccessible(true);
		// activeTabScreen is private, so reflection reads it; the first class_353 child of that
		// screen is the list.
		return ((class_437) tab.get(minecraft.field_1755)).method_25396().stream().filter(class_353.class::isInstance).map(class_353.class::cast).findFirst().orElseThrow();
	}

	private static String saved() throws Exception {
		return Files.readString(TestGame.DIR.resolve("options.txt"));
	}

	@Test
	void tabsUnderTheBarAndBackOrEscSavesAndReturns() throws Exception {
		class_310 minecraft = open("Audio");
		assertEquals("[General, Video, Audio, Controls, Mouse, Keybinds, Accessibility, Language, Chat, Resource Packs, Shader Packs]",
				tabs(minecraft).stream().map(b -> b.method_25369().getString()).toList().toString());
		// The Audio tab's title is drawn at y 24 or below, that is under the tab bar.
		assertTrue(op(minecraft, "\"options.sounds.title\"").y() >= 24);
		TestGame.run(minecraft, "key 256");
		assertInstanceOf(CustomTitleScreen.class, minecraft.field_1755);
		// Esc saves on leaving, and the master volume appears in options.txt.
		assertTrue(saved().contains("soundCategory_master:1.0"));

		TestGame.click(minecraft, "Accessibility Options");
		assertTrue(drawn(minecraft, "\"options.accessibility.title\""));
		// With titleScreen off, class_442 is shown as it is, and its language button still opens
		// the language screen.
		ElviFenConfigManager.get().titleScreen = false;
		minecraft.method_1507(new class_442());
		TestGame.click(minecraft, "options.language");
		assertTrue(drawn(minecraft, "\"options.language.title\""));
		TestGame.run(minecraft, "world W", "key 256");
		TestGame.click(minecraft, "Settings");
		// Back returns to the screen that opened Settings, here the custom pause screen.
		TestGame.click(minecraft, "gui.back");
		assertInstanceOf(CustomPauseScreen.class, minecraft.field_1755);

		ElviFenConfigManager.get().settings = false;
		// With the settings flag off, opening a CustomSettingsScreen leaves class_429 on screen.
		minecraft.method_1507(new CustomSettingsScreen(minecraft.field_1755));
		assertInstanceOf(class_429.class, minecraft.field_1755);
		ElviFenConfigManager.get().settings = true;
		minecraft.method_1507(new CustomSettingsScreen(minecraft.field_1755));
		// Turning the flag off after opening takes effect on the next frame, which swaps in
		// class_429.
		ElviFenConfigManager.get().settings = false;
		frame(minecraft);
		assertInstanceOf(class_429.class, minecraft.field_1755);
	}

	@Test
	void dropdownsSwitchesAndSquareSlidersChangeAndSave() throws Exception {
		class_310 minecraft = open("Chat");
		class_315 options = minecraft.field_1690;
		click(minecraft, op(minecraft, "elvifen:textures/gui/dropdown_bg.png"));
		List<class_332.Op> frame = frame(minecraft);
		class_332.Op header = frame.stream().filter(o -> o.what().equals("elvifen:textures/gui/dropdown_bg.png")).findFirst().orElseThrow();
		// The open dropdown's list is the op filled with 0xE0161616, and it must start right under
		// the header.
		class_332.Op list = frame.stream().filter(o -> o.color() == 0xE0161616).findFirst().orElseThrow();
		assertEquals(List.of(header.x(), header.y() + header.h()), List.of(list.x(), list.y()));
		// Rows are 18 px high, so 2 * 18 + 9 is the middle of the third row, which is HIDDEN.
		click(minecraft, header.x() + 10, header.y() + header.h() + 2 * 18 + 9);
		assertEquals(class_315.ChatVisiblity.HIDDEN, options.method_42539().method_41753());

		click(minecraft, header);
		// Esc with the dropdown open only closes it and leaves the settings screen open.
		TestGame.run(minecraft, "key 256");
		assertNull(OptionDropdownWidget.getExpandedDropdown());
		assertInstanceOf(CustomSettingsScreen.class, minecraft.field_1755);

		// Clicking the switch that is drawn on turns chat colours off.
		click(minecraft, op(minecraft, "elvifen:textures/gui/switch/on.png"));
		assertFalse(options.method_42427().method_41753());

		// The first tab, General, holds the FOV slider.
		TestGame.click(minecraft, tabs(minecraft).get(0));
		class_332.Op handle = op(minecraft, "minecraft:widget/slider_handle");
		assertEquals(handle.w(), handle.h());
		class_332.Op slider = op(minecraft, "minecraft:widget/slider");
		// Three quarters along the track the square handle leaves (89 with the game's 8 px handle).
		click(minecraft, slider.x() + slider.h() / 2 + (slider.w() - slider.h()) * 3 / 4, slider.y() + 5);
		// On the 30 to 110 FOV range three quarters gives 30 + 0.75 * 80 = 90.
		assertEquals(90, options.method_41808().method_41753());
		TestGame.click(minecraft, "gui.back");
		// Leaving by Back writes the three changed options to options.txt.
		assertTrue(saved().contains("chatVisibility:HIDDEN") && saved().contains("chatColors:false") && saved().contains("fov:90"), saved());
	}

	@Test
	void plainLabelValueRowsAndNonWheelScrollingLastFrameAfterFrame() throws Exception {
		class_310 minecraft = open("Language");
		// A button labelled Mode: Fast is added to the list directly; the next frame draws Mode
		// and Fast as separate texts.
		list(minecraft).method_20407(class_4185.method_46430(class_2561.method_43470("Mode: Fast"), button -> {}).method_46431(), null);
		frame(minecraft);
		assertTrue(drawn(minecraft, "\"Mode\"") && drawn(minecraft, "\"Fast\""));

		minecraft = open("General");
		// The label's y before any scrolling.
		int fovY = op(minecraft, "\"options.fov\"").y();
		// As the list's scroll bar or keyboard focus scrolls it.
		list(minecraft).method_44382(10.0);
		// Scrolling by 10 moves the row up exactly 10 px.
		assertEquals(fovY - 10, op(minecraft, "\"options.fov\"").y());
	}

	@Test
	void difficultyCardsSetTheWorldsDifficultyUnlessLocked() throws Exception {
		class_310 minecraft = open("General");
		// Outside a world no difficulty cards are drawn.
		assertFalse(drawn(minecraft, "elvifen:textures/gui/create_world/easy.png"));
		TestGame.run(minecraft, "world W", "key 256");
		TestGame.click(minecraft, "Settings");
		click(minecraft, op(minecraft, "elvifen:textures/gui/create_world/easy.png"));
		// Clicking the easy card sets the world's difficulty to field_5805 and marks the card as
		// selected.
		assertEquals(class_1267.field_5805, minecraft.field_1687.method_8407());
		assertTrue(drawn(minecraft, "elvifen:textures/gui/create_world/easy_selected.png"));

		Path locked = TestGame.DIR.resolve("saves/L");
		Files.createDirectories(locked);
		// A level.json with DifficultyLocked true makes the world L locked.
		Files.writeString(locked.resolve("level.json"), "{\"DifficultyLocked\": true}");
		TestGame.run(minecraft, "world L", "key 256");
		TestGame.click(minecraft, "Settings");
		click(minecraft, op(minecraft, "elvifen:textures/gui/create_world/hard.png"));
		// The click on hard leaves the difficulty at field_5802.
		assertEquals(class_1267.field_5802, minecraft.field_1687.method_8407());
	}

	@Test
	void controllingKeyBindsTabResetsEveryKeyFromTheBottomCentre() throws Exception {
		class_310 minecraft = open(null);
		// Keys 0 and 4 are rebound first so the reset has something to undo.
		minecraft.field_1690.field_1839[0].method_1422("key.keyboard.up");
		minecraft.field_1690.field_1839[4].method_1422("key.keyboard.x");
		// Tab 5 is Keybinds in the order the first test checks.
		TestGame.click(minecraft, tabs(minecraft).get(5));
		class_332.Op reset = op(minecraft, "\"controls.resetAll\"");
		// The reset button's centre sits at 213, 221, the bottom centre, and no Done button is
		// drawn.
		assertEquals(List.of(213, 221), List.of(reset.x() + reset.w() / 2, reset.y() + reset.h() / 2));
		assertFalse(drawn(minecraft, "\"gui.done\""));
		click(minecraft, reset);
		// Reset all puts both keys back to w and space.
		assertEquals("[key.keyboard.w, key.keyboard.space]", List.of(minecraft.field_1690.field_1839[0].key(), minecraft.field_1690.field_1839[4].key()).toString());
	}

	@Test
	void languageListsAndOpensFontsAndPacksShowWithoutDoneAndApplyOnLeaving() throws Exception {
		class_310 minecraft = open("Language");
		// The current language is marked with a leading > and other languages are listed as well.
		assertTrue(drawn(minecraft, "\"> English (US)\"") && drawn(minecraft, "\"Deutsch (Deutschland)\""));
		click(minecraft, op(minecraft, "\"options.font\""));
		assertInstanceOf(class_9246.class, minecraft.field_1755);
		// Esc on the font screen goes back to the custom settings screen, not to its own parent.
		TestGame.run(minecraft, "key 256");
		assertInstanceOf(CustomSettingsScreen.class, minecraft.field_1755);

		minecraft = open(null);
		// The pack folder is made before tab 9, Resource Packs, is opened so that the list
		// includes it.
		Files.createDirectories(TestGame.DIR.resolve("resourcepacks/Pretty"));
		TestGame.click(minecraft, tabs(minecraft).get(9));
		assertTrue(drawn(minecraft, "\"resourcePack.title\""));
		assertFalse(drawn(minecraft, "\"gui.done\""));
		// Selecting file/Pretty is not saved at once; Back applies it, and options.txt then lists
		// it after vanilla.
		click(minecraft, op(minecraft, "\"file/Pretty\""));
		TestGame.click(minecraft, "gui.back");
		assertInstanceOf(CustomTitleScreen.class, minecraft.field_1755);
		assertTrue(saved().contains("resourcePacks:vanilla,file/Pretty"), saved());
	}

	@Test
	void sodiumVideoDropdownsAndIrisShaderTabWithoutButtonsOrPanel() throws Exception {
		class_310 minecraft = open("Video");
		class_332.Op guiScale = op(minecraft, "elvifen:textures/gui/dropdown_bg.png");
		click(minecraft, guiScale);
		// Rows are 18 px high, so 3 * 18 + 9 is the middle of the fourth row, GUI scale 3.
		click(minecraft, guiScale.x() + 10, guiScale.y() + guiScale.h() + 3 * 18 + 9);
		assertEquals(3, minecraft.field_1690.method_42474().method_41753());

		// Tab 10 is Shader Packs, drawn below the bar at y over 24.
		TestGame.click(minecraft, tabs(minecraft).get(10));
		List<class_332.Op> frame = frame(minecraft);
		assertTrue(frame.stream().anyMatch(o -> o.what().equals("\"Shader Packs\"") && o.y() > 24));
		// The embedded shader screen draws no Done or Cancel button and no fill in 0xC0101010.
		assertFalse(frame.stream().anyMatch(o -> o.what().equals("\"gui.done\"") || o.what().equals("\"gui.cancel\"") || o.color() == 0xC0101010));
	}
}
