// Stand-in for Minecraft's KeyEvent (class_11908): a GLFW key code, scan code and modifiers.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
	public boolean method_74231() {
		return comp_4795 == GLFW.GLFW_KEY_ESCAPE;
	}

	public boolean method_74239() {
		return (comp_4797 & GLFW.GLFW_MOD_SHIFT) != 0;
	}

	public boolean method_74240() {
		return (comp_4797 & GLFW.GLFW_MOD_CONTROL) != 0;
	}
}
