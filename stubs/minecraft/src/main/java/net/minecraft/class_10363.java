// Stand-in for Minecraft's SlotDisplayContext (class_10363): builds the context map for a level.
package net.minecraft;

public final class class_10363 {
	private class_10363() {
	}

	public static class_10352 method_65008(class_638 level) {
		// Ignores the level and gives an empty map, unlike the game's, which fills it from the
		// level.
		return new class_10352();
	}
}
