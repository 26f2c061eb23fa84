// Stand-in for Minecraft's EnchantmentNames (class_487): made-up words for the enchanting table's entries,
// drawn from a random the screen seeds, cut to the width given.
package net.minecraft;

import java.util.Random;

public class class_487 {
	private static final class_487 INSTANCE = new class_487();
	private static final String[] WORDS = {"vor", "elka", "min", "tharo", "ise", "quon", "ra", "belu", "drest", "ona"};
	private final Random random = new Random();

	public static class_487 method_2481() {
		return INSTANCE;
	}

	public void method_2480(long seed) {
		random.setSeed(seed);
	}

	public class_5348 method_2479(class_327 font, int maxWidth) {
		StringBuilder name = new StringBuilder();
		for (int n = random.nextInt(2) + 3; n > 0; n--) {
			name.append(WORDS[random.nextInt(WORDS.length)]).append(n > 1 ? " " : "");
		}
		while (font.method_1727(name.toString()) > maxWidth) {
			name.setLength(name.length() - 1);
		}
		String text = name.toString();
		// Plain text; the game's names use the alt font.
		return () -> text;
	}
}
