// Stand-in for Minecraft's InputConstants (class_3675): whether a key is held; only the modifier keys
// of the mouse click being handled (shift, control, alt, left or right) are ever down.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_3675 {
	/** The GLFW modifier bits of the click being handled. */
	public static int heldMods;

	private class_3675() {
	}

	public static boolean method_15987(class_1041 window, int key) {
		int bit = switch (key) {
			case GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_RIGHT_SHIFT -> GLFW.GLFW_MOD_SHIFT;
			case GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_KEY_RIGHT_CONTROL -> GLFW.GLFW_MOD_CONTROL;
			case GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT -> GLFW.GLFW_MOD_ALT;
			// Any other key reads as up here; Minecraft asks GLFW for the real state of every key.
			default -> 0;
		};
		return (heldMods & bit) != 0;
	}
}
