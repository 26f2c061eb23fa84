// Stand-in for Minecraft's ARGB (class_9848): colour helpers.
package net.minecraft;

public final class class_9848 {
	private class_9848() {
	}

	/** The colour with full alpha. */
	public static int method_61334(int color) {
		return color | 0xFF000000;
	}
}
