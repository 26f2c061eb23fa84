/*
 * Opens class_442 on a fresh client from TestGame.start and draws a frame. The tests then check
 * the printed text operations, the widgets of the screen in field_1755 and where clicks lead, with
 * the ElviFenConfigManager flags on and off. Worlds, options.txt and servers are made either
 * through client commands or as files in TestGame.DIR, which start empties.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSelectWorldScreen;
import elvifen.screen.CustomSettingsScreen;
import elvifen.screen.CustomTitleScreen;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_4189;
import net.minecraft.class_442;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TitleTest {
	private class_310 minecraft;

	@BeforeEach
	void start() throws Exception {
		minecraft = TestGame.start();
	}

	private List<String> openTitle() {
		minecraft.method_1507(new class_442());
		return TestGame.run(minecraft, "frame");
	}

	/** The Continue and Join Last Server buttons carry no message: their labels are drawn over them. */
	private class_4185 unlabelled(int index) {
		// Buttons are filtered in child order, so index 0 is Continue and index 1 is Join Last
		// Server only while no other button has an empty message; an index past the end throws
		// IndexOutOfBoundsException.
		return minecraft.field_1755.method_25396().stream().filter(w -> w instanceof class_4185 b && b.method_25369().getString().isEmpty())
				.map(class_4185.class::cast).toList().get(index);
	}

	@Test
	void customTitleReplacesVanillaWhileFlagIsOn() {
		List<String> frame = openTitle();
		assertInstanceOf(CustomTitleScreen.class, minecraft.field_1755);
		for (String label : new String[] {"Worlds", "Servers", "Settings", "Mods", "Accessibility Options", "Quit Game!", "title.credits"}) {
			assertNotNull(TestGame.widget(minecraft, label));
		}
		assertTrue(frame.stream().anyMatch(op -> op.startsWith("text \"Tester\"")), frame.toString());
		assertTrue(frame.stream().anyMatch(op -> op.startsWith("text \"Minecraft 1.21.10 / Fabric (")), frame.toString());

		// The change takes effect on the next frame without reopening: the screen becomes exactly
		// class_442, not a subclass.
		ElviFenConfigManager.get().titleScreen = false;
		TestGame.run(minecraft, "frame");
		assertEquals(class_442.class, minecraft.field_1755.getClass());
	}

	@Test
	void emptyPlayerNameShowsUnknownPlayer() throws Exception {
		minecraft = new class_310(TestGame.DIR.toFile(), 854, 480, "");
		assertTrue(openTitle().stream().anyMatch(op -> op.startsWith("text \"Unknown Player\"")));
	}

	@Test
	void buttonsSlideInAfterTheFirstFrame() {
		// Undoes the suppressNextIntro from TestGame.start, so this opening slides in.
		CustomTitleScreen.requestIntroNext();
		openTitle();
		class_339 worlds = TestGame.widget(minecraft, "Worlds");
		// 480 is used as the off-screen bound; after a wait of 1300 and one more frame, the button
		// is above it.
		assertTrue(worlds.method_46427() > 480, "off screen while sliding in");
		TestGame.run(minecraft, "wait 1300", "frame");
		assertTrue(worlds.method_46427() < 480);
	}

	@Test
	void continueNamesTheMostRecentWorldAndOpensIt() {
		// The wait puts 20 between the two worlds, so Beta is the later one and Continue names it.
		TestGame.run(minecraft, "world Alpha", "wait 20", "world Beta");
		minecraft.method_73360(null);
		assertTrue(openTitle().stream().anyMatch(op -> op.startsWith("text \"Beta - ")));
		TestGame.click(minecraft, unlabelled(0));
		assertNotNull(minecraft.field_1687);
	}

	@Test
	void continueIsDisabledWithNoWorlds() throws Exception {
		assertTrue(openTitle().stream().anyMatch(op -> op.startsWith("text \"No Worlds\"")));
		// With no saves, Continue reads No Worlds and its field_22763 is false.
		assertFalse(unlabelled(0).field_22763);

		TestGame.run(minecraft, "world Alpha");
		minecraft.method_73360(null);
		assertTrue(unlabelled(0).field_22763);
		// Removes Alpha's save, children first, without going through the client.
		try (Stream<Path> files = Files.walk(TestGame.DIR.resolve("saves/Alpha"))) {
			files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
		}
		// Setting the same screen again rebuilds it, and the rebuilt Continue finds no save.
		minecraft.method_1507(minecraft.field_1755);
		assertFalse(unlabelled(0).field_22763);
	}

	@Test
	void lastServerComesFromOptionsAndConnecting() throws Exception {
		assertTrue(openTitle().stream().anyMatch(op -> op.startsWith("text \"No Last Server\"")));
		Files.writeString(TestGame.DIR.resolve("options.txt"), "lang:en_us\nlastServer:127.0.0.1:25570\nlastServer:other\n");
		assertTrue(openTitle().stream().anyMatch(op -> op.startsWith("text \"Last Server (127.0.0.1:25570)\"")));
		TestGame.click(minecraft, unlabelled(1));
		assertInstanceOf(class_412.class, minecraft.field_1755);
		assertEquals("127.0.0.1:25570", ElviFenConfigManager.getLastServerAddress());

		class_641 servers = new class_641(minecraft);
		servers.method_2988(new class_642("Home", "127.0.0.1:2557", class_642.class_8678.field_45611), false);
		servers.method_2988(new class_642("Club", "127.0.0.1:25570", class_642.class_8678.field_45611), false);
		servers.method_2987();
		assertTrue(openTitle().stream().anyMatch(op -> op.startsWith("text \"Club (127.0.0.1:25570)\"")));
	}

	@Test
	void anyConnectionIsRememberedWhileWorldServerIsOn() {
		class_642 server = new class_642("Other", "127.0.0.1:25571", class_642.class_8678.field_45611);
		class_412.method_36877(new class_442(), minecraft, class_639.method_2950(server.field_3761), server, false, null);
		assertEquals("127.0.0.1:25571", ElviFenConfigManager.getLastServerAddress());
		ElviFenConfigManager.get().worldServer = false;
		server.field_3761 = "127.0.0.1:25572";
		class_412.method_36877(new class_442(), minecraft, class_639.method_2950(server.field_3761), server, false, null);
		assertEquals("127.0.0.1:25571", ElviFenConfigManager.getLastServerAddress());
	}

	@Test
	void vanillaButtonsOpenCustomScreensWhileTitleFlagIsOff() {
		// With titleScreen off the title stays class_442, yet its singleplayer and language
		// buttons lead to the mod's screens.
		ElviFenConfigManager.get().titleScreen = false;
		openTitle();
		TestGame.click(minecraft, "menu.singleplayer");
		assertInstanceOf(CustomSelectWorldScreen.class, minecraft.field_1755);
		openTitle();
		TestGame.click(minecraft, "options.language");
		assertInstanceOf(CustomSettingsScreen.class, minecraft.field_1755);
	}

	@Test
	void accessibilityOpensVanillaAccessibilityWhileSettingsFlagIsOff() {
		// Only settings is off, so the custom title is still shown, and its Accessibility Options
		// opens class_4189 instead.
		ElviFenConfigManager.get().settings = false;
		openTitle();
		TestGame.click(minecraft, "Accessibility Options");
		assertInstanceOf(class_4189.class, minecraft.field_1755);
	}
}
