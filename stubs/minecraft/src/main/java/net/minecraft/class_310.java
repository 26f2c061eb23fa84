// Stand-in for the Minecraft client (class_310): holds the window, the current screen and overlay,
// the options, the game folder and, while a world is open, the level, the player and the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.UUID;

public class class_310 {
	private static class_310 instance;
	public class_437 field_1755;
	public final class_315 field_1690;
	public final class_327 field_1772 = new class_327();
	public final class_329 field_1705 = new class_329(this);
	public final File field_1697;
	public class_638 field_1687;
	public class_746 field_1724;
	public final class_636 field_1761 = new class_636(this);
	class_1132 singleplayerServer;
	private final class_1041 window;
	private final class_320 user;
	private final class_1060 textureManager = new class_1060();
	private final class_3300 resourceManager = new class_3300();
	private final class_1144 soundManager = new class_1144();
	private final class_1071 skinManager = new class_1071();
	private final class_5599 entityModels = new class_5599();
	private final class_1076 languageManager = new class_1076();
	private class_3283 packRepository;
	private class_425 overlay;
	private boolean running = true;

	public class_310(File gameDirectory, int width, int height, String username) {
		instance = this;
		this.field_1697 = gameDirectory;
		gameDirectory.mkdirs();
		this.window = new class_1041(width, height);
		this.user = new class_320(username);
		this.field_1690 = new class_315(this, gameDirectory);
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		if (field_1755 != null) {
			field_1755.method_25432();
		}
		// Minecraft also puts up the death screen when the screen is null and the player is dead;
		// this stub never does.
		if (screen == null && field_1687 == null) {
			screen = new class_442();
		}
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(window.method_4486(), window.method_4502());
		}
	}

	public class_425 method_18506() {
		return overlay;
	}

	public void method_18502(class_425 overlay) {
		this.overlay = overlay;
	}

	public class_3300 method_1478() {
		return resourceManager;
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	/**
	 * A new storage object on each call, where Minecraft returns the one it keeps.
	 */
	public class_32 method_1586() {
		return new class_32(field_1697.toPath().resolve("saves"));
	}

	public class_7196 method_41735() {
		return new class_7196(this, method_1586());
	}

	public class_1132 method_1576() {
		return singleplayerServer;
	}

	public class_634 method_1562() {
		return field_1724 == null ? null : field_1724.field_3944;
	}

	public class_3283 method_1520() {
		if (packRepository == null) {
			packRepository = new class_3283(method_1479().toFile(), field_1690.resourcePacks);
		}
		return packRepository;
	}

	public java.nio.file.Path method_1479() {
		return field_1697.toPath().resolve("resourcepacks");
	}

	public boolean method_1496() {
		return singleplayerServer != null;
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_320 method_1548() {
		return user;
	}

	/**
	 * The id here is a name-based UUID of the user name; Minecraft uses the signed-in user's
	 * profile id.
	 */
	public GameProfile method_53462() {
		return new GameProfile(UUID.nameUUIDFromBytes(user.method_1676().getBytes()), user.method_1676());
	}

	public class_1071 method_1582() {
		return skinManager;
	}

	public class_5599 method_31974() {
		return entityModels;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_1076 method_1526() {
		return languageManager;
	}

	/** Leaves the open world, if any, and goes back to the title screen. */
	public void method_73360(class_2561 reason) {
		field_1687 = null;
		field_1724 = null;
		singleplayerServer = null;
		method_1507(new class_442());
	}

	public void method_1592() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}
}
