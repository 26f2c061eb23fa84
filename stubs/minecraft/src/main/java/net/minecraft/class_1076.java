// Stand-in for Minecraft's LanguageManager (class_1076): the languages the game offers, by code.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_1076 {
	private static final Map<String, String> LANGUAGES = new TreeMap<>(Map.of("en_us", "English (US)", "de_de", "Deutsch (Deutschland)", "fr_fr", "Français (France)"));

	public Map<String, String> languages() {
		return LANGUAGES;
	}
}
