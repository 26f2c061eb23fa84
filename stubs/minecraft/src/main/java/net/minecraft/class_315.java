// Stand-in for Minecraft's Options (class_315): the game's settings, kept in options.txt.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class class_315 {
	public enum GraphicsStatus { FAST, FANCY, FABULOUS }
	public enum CloudStatus { OFF, FAST, FANCY }
	public enum ParticleStatus { ALL, DECREASED, MINIMAL }
	public enum AttackIndicatorStatus { OFF, CROSSHAIR, HOTBAR }
	public enum InactivityFpsLimit { MINIMIZED, AFK }
	public enum NarratorStatus { OFF, ALL, CHAT, SYSTEM }
	public enum ChatVisiblity { FULL, SYSTEM, HIDDEN }
	public enum HumanoidArm { LEFT, RIGHT }

	private final File optionsFile;
	/** Every line of options.txt by key, so lines without an option here (lastServer) are kept. */
	private final Map<String, String> lines = new LinkedHashMap<>();
	private final Map<String, class_7172<?>> byKey = new LinkedHashMap<>();
	private final Map<class_3419, class_7172<Double>> soundSources = new EnumMap<>(class_3419.class);
	/**
	 * Only eight mappings here; Minecraft's list also has attack, use, the hotbar slots and more.
	 */
	public final class_304[] field_1839 = {new class_304("key.forward", "key.keyboard.w"), new class_304("key.left", "key.keyboard.a"),
			new class_304("key.back", "key.keyboard.s"), new class_304("key.right", "key.keyboard.d"), new class_304("key.jump", "key.keyboard.space"),
			new class_304("key.sneak", "key.keyboard.left.shift"), new class_304("key.inventory", "key.keyboard.e"), new class_304("key.chat", "key.keyboard.t")};
	public String languageCode = "en_us";
	public List<String> resourcePacks = new ArrayList<>(List.of("vanilla"));

	/**
	 * The range is fixed at 0 to 4 here, where Minecraft bounds gui scale by what the window
	 * allows, and "Auto" is literal text rather than a translated label.
	 */
	private final class_7172<Integer> guiScale = add("guiScale", new class_7172<>("options.guiScale", value -> class_2561.method_43470(value == 0 ? "Auto" : value + "x"), new class_7172.class_7174(0, 4), 0, value -> {}));
	private final class_7172<Boolean> fullscreen = bool("fullscreen", false);
	private final class_7172<Boolean> enableVsync = bool("enableVsync", true);
	private final class_7172<Integer> framerateLimit = ints("framerateLimit", 10, 260, 120);
	private final class_7172<InactivityFpsLimit> inactivityFpsLimit = choice("inactivityFpsLimit", InactivityFpsLimit.AFK);
	private final class_7172<Integer> renderDistance = ints("renderDistance", 2, 32, 12);
	private final class_7172<Integer> simulationDistance = ints("simulationDistance", 5, 32, 12);
	private final class_7172<GraphicsStatus> graphicsMode = choice("graphicsMode", GraphicsStatus.FANCY);
	private final class_7172<Boolean> ao = bool("ao", true);
	private final class_7172<CloudStatus> renderClouds = choice("renderClouds", CloudStatus.FANCY);
	private final class_7172<Boolean> entityShadows = bool("entityShadows", true);
	private final class_7172<ParticleStatus> particles = choice("particles", ParticleStatus.ALL);
	private final class_7172<Integer> mipmapLevels = ints("mipmapLevels", 0, 4, 4);
	private final class_7172<Boolean> bobView = bool("bobView", true);
	private final class_7172<Double> screenEffectScale = percent("screenEffectScale", 1.0);
	private final class_7172<Double> fovEffectScale = percent("fovEffectScale", 1.0);
	private final class_7172<AttackIndicatorStatus> attackIndicator = choice("attackIndicator", AttackIndicatorStatus.CROSSHAIR);
	private final class_7172<Boolean> directionalAudio = bool("directionalAudio", false);
	private final class_7172<Boolean> showMusicToast = bool("showMusicToast", true);
	private final class_7172<Boolean> showSubtitles = bool("showSubtitles", false);
	private final class_7172<Boolean> toggleCrouch = bool("toggleCrouch", false);
	private final class_7172<Boolean> toggleSprint = bool("toggleSprint", false);
	private final class_7172<Boolean> toggleAttack = bool("toggleAttack", false);
	private final class_7172<Boolean> toggleUse = bool("toggleUse", false);
	private final class_7172<Boolean> autoJump = bool("autoJump", false);
	private final class_7172<Integer> sprintWindow = ints("sprintWindow", 0, 10, 7);
	private final class_7172<Boolean> operatorItemsTab = bool("operatorItemsTab", false);
	private final class_7172<Double> mouseSensitivity = percent("mouseSensitivity", 0.5);
	private final class_7172<Double> mouseWheelSensitivity = doubles("mouseWheelSensitivity", 1.0, 10.0, 1.0);
	private final class_7172<Boolean> invertYMouse = bool("invertYMouse", false);
	private final class_7172<Boolean> invertXMouse = bool("invertXMouse", false);
	private final class_7172<Boolean> discreteMouseScroll = bool("discreteMouseScroll", false);
	private final class_7172<Boolean> touchscreen = bool("touchscreen", false);
	private final class_7172<Boolean> rawMouseInput = bool("rawMouseInput", true);
	private final class_7172<NarratorStatus> narrator = choice("narrator", NarratorStatus.OFF);
	private final class_7172<Boolean> narratorHotkey = bool("narratorHotkey", true);
	private final class_7172<Boolean> highContrast = bool("highContrast", false);
	private final class_7172<Boolean> highContrastBlockOutline = bool("highContrastBlockOutline", false);
	private final class_7172<Integer> menuBackgroundBlurriness = ints("menuBackgroundBlurriness", 0, 10, 5);
	private final class_7172<Double> textBackgroundOpacity = percent("textBackgroundOpacity", 0.5);
	private final class_7172<Boolean> backgroundForChatOnly = bool("backgroundForChatOnly", true);
	private final class_7172<Double> panoramaScrollSpeed = percent("panoramaScrollSpeed", 1.0);
	private final class_7172<Boolean> hideSplashTexts = bool("hideSplashTexts", false);
	private final class_7172<Double> chatOpacity = percent("chatOpacity", 1.0);
	private final class_7172<Double> chatScale = percent("chatScale", 1.0);
	private final class_7172<Double> chatLineSpacing = percent("chatLineSpacing", 0.0);
	private final class_7172<Double> chatDelay = doubles("chatDelay", 0.0, 6.0, 0.0);
	private final class_7172<Double> notificationDisplayTime = doubles("notificationDisplayTime", 0.5, 10.0, 1.0);
	private final class_7172<Boolean> hideLightningFlashes = bool("hideLightningFlashes", false);
	private final class_7172<Double> darknessEffectScale = percent("darknessEffectScale", 1.0);
	private final class_7172<Double> glintSpeed = percent("glintSpeed", 0.5);
	private final class_7172<Double> glintStrength = percent("glintStrength", 0.75);
	private final class_7172<Double> damageTiltStrength = percent("damageTiltStrength", 1.0);
	private final class_7172<Boolean> monochromeLogo = bool("monochromeLogo", false);
	private final class_7172<ChatVisiblity> chatVisibility = choice("chatVisibility", ChatVisiblity.FULL);
	private final class_7172<Boolean> chatColors = bool("chatColors", true);
	private final class_7172<Boolean> chatLinks = bool("chatLinks", true);
	private final class_7172<Boolean> chatLinksPrompt = bool("chatLinksPrompt", true);
	private final class_7172<Boolean> hideMatchedNames = bool("hideMatchedNames", true);
	private final class_7172<Double> chatWidth = percent("chatWidth", 1.0);
	private final class_7172<Double> chatHeightFocused = percent("chatHeightFocused", 1.0);
	private final class_7172<Double> chatHeightUnfocused = percent("chatHeightUnfocused", 0.44);
	private final class_7172<Boolean> autoSuggestions = bool("autoSuggestions", true);
	private final class_7172<Boolean> reducedDebugInfo = bool("reducedDebugInfo", false);
	private final class_7172<Boolean> onlyShowSecureChat = bool("onlyShowSecureChat", false);
	private final class_7172<Boolean> allowServerListing = bool("allowServerListing", true);
	private final class_7172<Integer> fov = ints("fov", 30, 110, 70);
	private final class_7172<Boolean> realmsNotifications = bool("realmsNotifications", true);
	private final class_7172<HumanoidArm> mainHand = choice("mainHand", HumanoidArm.RIGHT);
	private final class_7172<Boolean> forceUnicodeFont = bool("forceUnicodeFont", false);

	public class_315(class_310 minecraft, File gameDirectory) {
		for (class_3419 source : class_3419.values()) {
			soundSources.put(source, percent("soundCategory_" + source.method_14840(), 1.0));
		}
		this.optionsFile = new File(gameDirectory, "options.txt");
		load();
	}

	private <T> class_7172<T> add(String key, class_7172<T> option) {
		byKey.put(key, option);
		return option;
	}

	private class_7172<Boolean> bool(String key, boolean initial) {
		return add(key, class_7172.method_41751("options." + key, initial, value -> {}));
	}

	/**
	 * The labels these helpers build are literal text of the key and value; Minecraft's option
	 * captions are translatable components, so a screen here shows raw keys such as "options.fov:
	 * 70".
	 */
	private class_7172<Integer> ints(String key, int min, int max, int initial) {
		return add(key, new class_7172<>("options." + key, value -> class_2561.method_43470("options." + key + ": " + value), new class_7172.class_7174(min, max), initial, value -> {}));
	}

	private class_7172<Double> doubles(String key, double min, double max, double initial) {
		return add(key, new class_7172<>("options." + key, value -> class_2561.method_43470("options." + key + ": " + String.format("%.1f", value)), new class_7172.class_7177(min, max), initial, value -> {}));
	}

	private class_7172<Double> percent(String key, double initial) {
		return add(key, new class_7172<>("options." + key, value -> class_2561.method_43470("options." + key + ": " + Math.round(value * 100) + "%"), new class_7172.class_7177(0.0, 1.0), initial, value -> {}));
	}

	private <E extends Enum<E>> class_7172<E> choice(String key, E initial) {
		return add(key, new class_7172<>("options." + key, value -> class_2561.method_43470("options." + key + ": " + value.name()), new class_7172.class_7173<>(List.of(initial.getDeclaringClass().getEnumConstants())), initial, value -> {}));
	}

	/** Reads options.txt, if there is one; a line that does not parse keeps the default. */
	private void load() {
		// No data upgrade step here; Minecraft first runs the file through its data fixer, using
		// the version line stored in it.
		if (optionsFile.isFile()) {
			try {
				for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						lines.put(line.substring(0, colon), line.substring(colon + 1));
					}
				}
			} catch (IOException e) {
				System.err.println("Failed to load options: " + e);
			}
		}
		byKey.forEach((key, option) -> {
			if (lines.containsKey(key)) {
				try {
					setParsed(option, lines.get(key));
				} catch (IllegalArgumentException e) {
					System.err.println("Skipping bad option: " + key + ":" + lines.get(key));
				}
			}
		});
		for (class_304 mapping : field_1839) {
			mapping.method_1422(lines.getOrDefault("key_" + mapping.method_1431(), mapping.method_1429()));
		}
		languageCode = lines.getOrDefault("lang", languageCode);
		if (lines.containsKey("resourcePacks")) {
			// A comma list here, both read and written; Minecraft stores resourcePacks as a JSON
			// array of pack ids.
			resourcePacks = new ArrayList<>(List.of(lines.get("resourcePacks").split(",")));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> void setParsed(class_7172<T> option, String text) {
		Object current = option.method_41753();
		// Boolean.valueOf turns any text other than true into false, so a bad boolean line sets
		// false here, where Minecraft logs it and keeps the default.
		Object value = current instanceof Boolean ? Boolean.valueOf(text) : current instanceof Integer ? Integer.valueOf(text)
				: current instanceof Double ? Double.valueOf(text) : Enum.valueOf((Class) current.getClass(), text.toUpperCase(Locale.ROOT));
		option.method_41748((T) value);
	}

	/** Writes every option to options.txt. */
	public void method_1640() {
		byKey.forEach((key, option) -> lines.put(key, String.valueOf(option.method_41753() instanceof Enum<?> e ? e.name() : option.method_41753())));
		for (class_304 mapping : field_1839) {
			lines.put("key_" + mapping.method_1431(), mapping.key());
		}
		lines.put("lang", languageCode);
		lines.put("resourcePacks", String.join(",", resourcePacks));
		// No version line is written here; Minecraft's save records the data version that its load
		// later upgrades from.
		List<String> out = new ArrayList<>();
		lines.forEach((key, value) -> out.add(key + ":" + value));
		try {
			Files.write(optionsFile.toPath(), out, StandardCharsets.UTF_8);
		} catch (IOException e) {
			System.err.println("Failed to save options: " + e);
		}
	}

	/** Sends the settings a server needs to know to the server; no server is rebuilt here. */
	public void method_1643() {
	}

	/** Takes the packs selected in the repository and saves them. */
	public void method_49598(class_3283 repository) {
		// Saving is all this does; Minecraft also reloads resources when the selected packs
		// changed.
		resourcePacks = new ArrayList<>(repository.selected());
		method_1640();
	}

	public class_7172<Double> method_45578(class_3419 source) { return soundSources.get(source); }
	public class_7172<Integer> method_42474() { return guiScale; }
	public class_7172<Boolean> method_42447() { return fullscreen; }
	public class_7172<Boolean> method_42433() { return enableVsync; }
	public class_7172<Integer> method_42524() { return framerateLimit; }
	public class_7172<InactivityFpsLimit> method_42473() { return inactivityFpsLimit; }
	public class_7172<Integer> method_42503() { return renderDistance; }
	public class_7172<Integer> method_42510() { return simulationDistance; }
	public class_7172<GraphicsStatus> method_41805() { return graphicsMode; }
	public class_7172<Boolean> method_42563() { return ao; }
	public class_7172<CloudStatus> method_42517() { return renderClouds; }
	public class_7172<Boolean> method_42435() { return entityShadows; }
	public class_7172<ParticleStatus> method_42475() { return particles; }
	public class_7172<Integer> method_42528() { return mipmapLevels; }
	public class_7172<Boolean> method_42453() { return bobView; }
	public class_7172<Double> method_42454() { return screenEffectScale; }
	public class_7172<Double> method_42448() { return fovEffectScale; }
	public class_7172<AttackIndicatorStatus> method_42452() { return attackIndicator; }
	public class_7172<Boolean> method_42477() { return directionalAudio; }
	public class_7172<Boolean> method_42444() { return showMusicToast; }
	public class_7172<Boolean> method_42443() { return showSubtitles; }
	public class_7172<Boolean> method_42449() { return toggleCrouch; }
	public class_7172<Boolean> method_42450() { return toggleSprint; }
	public class_7172<Boolean> method_72707() { return toggleAttack; }
	public class_7172<Boolean> method_72708() { return toggleUse; }
	public class_7172<Boolean> method_42423() { return autoJump; }
	public class_7172<Integer> method_72709() { return sprintWindow; }
	public class_7172<Boolean> method_47395() { return operatorItemsTab; }
	public class_7172<Double> method_42495() { return mouseSensitivity; }
	public class_7172<Double> method_41806() { return mouseWheelSensitivity; }
	public class_7172<Boolean> method_42438() { return invertYMouse; }
	public class_7172<Boolean> method_72706() { return invertXMouse; }
	public class_7172<Boolean> method_42439() { return discreteMouseScroll; }
	public class_7172<Boolean> method_42446() { return touchscreen; }
	public class_7172<Boolean> method_41807() { return rawMouseInput; }
	public class_7172<NarratorStatus> method_42476() { return narrator; }
	public class_7172<Boolean> method_53530() { return narratorHotkey; }
	public class_7172<Boolean> method_49600() { return highContrast; }
	public class_7172<Boolean> method_64858() { return highContrastBlockOutline; }
	public class_7172<Integer> method_57702() { return menuBackgroundBlurriness; }
	public class_7172<Double> method_42550() { return textBackgroundOpacity; }
	public class_7172<Boolean> method_41772() { return backgroundForChatOnly; }
	public class_7172<Double> method_45581() { return panoramaScrollSpeed; }
	public class_7172<Boolean> method_54581() { return hideSplashTexts; }
	public class_7172<Double> method_42445() { return chatOpacity; }
	public class_7172<Double> method_42542() { return chatScale; }
	public class_7172<Double> method_42546() { return chatLineSpacing; }
	public class_7172<Double> method_42561() { return chatDelay; }
	public class_7172<Double> method_48191() { return notificationDisplayTime; }
	public class_7172<Boolean> method_61967() { return hideLightningFlashes; }
	public class_7172<Double> method_42472() { return darknessEffectScale; }
	public class_7172<Double> method_48974() { return glintSpeed; }
	public class_7172<Double> method_48580() { return glintStrength; }
	public class_7172<Double> method_48581() { return damageTiltStrength; }
	public class_7172<Boolean> method_41784() { return monochromeLogo; }
	public class_7172<ChatVisiblity> method_42539() { return chatVisibility; }
	public class_7172<Boolean> method_42427() { return chatColors; }
	public class_7172<Boolean> method_42429() { return chatLinks; }
	public class_7172<Boolean> method_42431() { return chatLinksPrompt; }
	public class_7172<Boolean> method_44026() { return hideMatchedNames; }
	public class_7172<Double> method_42554() { return chatWidth; }
	public class_7172<Double> method_42556() { return chatHeightFocused; }
	public class_7172<Double> method_41803() { return chatHeightUnfocused; }
	public class_7172<Boolean> method_41801() { return autoSuggestions; }
	public class_7172<Boolean> method_42425() { return reducedDebugInfo; }
	public class_7172<Boolean> method_42451() { return onlyShowSecureChat; }
	public class_7172<Boolean> method_42442() { return allowServerListing; }
	public class_7172<Integer> method_41808() { return fov; }
	public class_7172<Boolean> method_42565() { return realmsNotifications; }
	public class_7172<HumanoidArm> method_42552() { return mainHand; }
	public class_7172<Boolean> forceUnicodeFont() { return forceUnicodeFont; }
}
