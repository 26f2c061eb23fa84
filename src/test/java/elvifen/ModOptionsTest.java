/*
 * Walks from the custom title screen through the Mods screen into the ElviFen config screen. It
 * checks that a toggle is written to elvifen.json as soon as it is clicked, and that Done goes
 * back to the screen the config screen was opened from, apart from the custom title screen, which
 * comes back as the vanilla class_442 once titleScreen is off.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.gui.ModsScreen;

import java.nio.file.Files;

import elvifen.config.ElviFenConfigScreen;
import elvifen.screen.CustomTitleScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_442;
import org.junit.jupiter.api.Test;

class ModOptionsTest {
	@Test
	void configScreenFromModsSavesEachToggleAndDoneReturns() throws Exception {
		class_310 minecraft = TestGame.start();
		minecraft.method_1507(new CustomTitleScreen());
		TestGame.click(minecraft, "Mods");
		assertInstanceOf(ModsScreen.class, minecraft.field_1755);
		TestGame.click(minecraft, "Configure ElviFen");
		assertInstanceOf(ElviFenConfigScreen.class, minecraft.field_1755);

		TestGame.click(minecraft, "Title Screen: ON");
		// The file is read right after the click, with no Done, so the toggle must save at once.
		String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("elvifen.json"));
		assertTrue(saved.contains("\"titleScreen\": false"), saved);

		TestGame.click(minecraft, "gui.done");
		assertInstanceOf(ModsScreen.class, minecraft.field_1755);

		// titleScreen is false by now, and Done from here leads to a plain class_442, not the
		// CustomTitleScreen passed as the parent.
		minecraft.method_1507(new ElviFenConfigScreen(new CustomTitleScreen()));
		TestGame.click(minecraft, "gui.done");
		assertInstanceOf(class_442.class, minecraft.field_1755);
		assertFalse(minecraft.field_1755 instanceof CustomTitleScreen);
	}
}
