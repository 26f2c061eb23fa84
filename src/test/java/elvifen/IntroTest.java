/*
 * Checks the start up intro and the input that skips it. The first test puts the intro's static
 * flags back to their first start values by reflection before starting the client again, so the
 * intro plays even though an earlier client ran in the same JVM; it then checks that the intro is
 * drawn over the loading overlay and that the overlay's own logo follows after 3100 ms. The second
 * test opens an IntroScreen directly and counts how many clicks it takes to reach the screen from
 * its supplier.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import elvifen.screen.CustomTitleScreen;
import elvifen.screen.IntroScreen;

import net.minecraft.class_310;
import net.minecraft.class_425;
import net.minecraft.class_442;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class IntroTest {
	@Test
	void startPlaysIntroOverLoadingOverlayThenIntroScreen() throws Exception {
		TestGame.start();
		// These three statics decide whether the intro is shown; Main.start must come after they
		// are reset.
		TestGame.setStatic(class_425.class, "elvifen$introFinished", false);
		TestGame.setStatic(class_425.class, "elvifen$introStartMs", -1L);
		TestGame.setStatic(class_442.class, "elvifen$firstTitle", true);
		class_310 minecraft = Main.start(TestGame.DIR.toFile(), 854, 480, "Tester");

		List<String> frame = TestGame.run(minecraft, "frame");
		// The first op of the frame names the IntroScreen as drawn over the class_425 overlay.
		assertTrue(frame.get(0).contains("IntroScreen overlay net.minecraft.class_425"), frame.get(0));
		assertTrue(frame.get(frame.size() - 1).startsWith("texture elvifen:intro_frame 0 0 427 240"), frame.toString());

		// After 3100 ms the last op drawn is the loading overlay's logo, so the intro has ended.
		List<String> after = TestGame.run(minecraft, "wait 3100", "frame");
		assertTrue(after.get(after.size() - 1).startsWith("texture minecraft:textures/gui/title/mojangstudios.png"), after.toString());
	}

	@Test
	void firstInputJumpsHalfwayAndSecondEndsTheIntro() throws Exception {
		class_310 minecraft = TestGame.start();
		// The IntroScreen takes a supplier for the screen it opens when it ends.
		minecraft.method_1507(new IntroScreen(CustomTitleScreen::new));
		// The first click, after a frame, only jumps the intro halfway, so the IntroScreen stays
		// open.
		TestGame.run(minecraft, "frame", "click 10 10");
		assertInstanceOf(IntroScreen.class, minecraft.field_1755);
		TestGame.run(minecraft, "click 10 10");
		assertInstanceOf(CustomTitleScreen.class, minecraft.field_1755);
	}
}
