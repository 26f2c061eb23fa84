/*
 * Checks that Escape in a world opens the custom pause screen with its ten buttons in order, that
 * a sub screen returns to it, and that Save and Quit to Menu unloads the world and shows the
 * custom title screen. With the pauseMenu flag turned off before the world loads, the same key
 * opens vanilla's class_433.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomPauseScreen;
import elvifen.screen.CustomTitleScreen;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_407;
import net.minecraft.class_433;
import org.junit.jupiter.api.Test;

class PauseTest {
	@Test
	void customPauseMenuReplacesVanillaAndLeavesToTitle() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Pause", "key 256");
		assertInstanceOf(CustomPauseScreen.class, minecraft.field_1755);
		assertEquals("[Resume, Settings, Mods, Open to LAN, Advancements, Statistics, Report a Bug, Send Feedback, Save and Quit to Menu, Save and Quit to Desktop]",
				minecraft.field_1755.method_25396().stream().map(w -> ((class_339) w).method_25369().getString()).toList().toString());

		TestGame.click(minecraft, "Report a Bug");
		assertInstanceOf(class_407.class, minecraft.field_1755);
		// Choosing gui.no on the class_407 screen returns to the custom pause screen.
		TestGame.click(minecraft, "gui.no");
		assertInstanceOf(CustomPauseScreen.class, minecraft.field_1755);

		TestGame.click(minecraft, "Save and Quit to Menu");
		// field_1687 becomes null once the world is left.
		assertNull(minecraft.field_1687);
		assertInstanceOf(CustomTitleScreen.class, minecraft.field_1755);
	}

	@Test
	void vanillaPauseMenuStaysWhileFlagIsOff() throws Exception {
		class_310 minecraft = TestGame.start();
		ElviFenConfigManager.get().pauseMenu = false;
		TestGame.run(minecraft, "world Pause", "key 256");
		assertInstanceOf(class_433.class, minecraft.field_1755);
	}
}
