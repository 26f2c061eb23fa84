// Stand-in for Minecraft's Window (class_1041): its size, a GUI scale of 2, and a real hidden GLFW
// window made on first use, or 0 where GLFW cannot start (no display).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
	private final int width;
	private final int height;
	private long handle = -1L;

	public class_1041(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public long method_4490() {
		if (handle == -1L) {
			handle = 0L;
			GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
			if (GLFW.glfwInit()) {
				GLFW.glfwDefaultWindowHints();
				GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
				GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
				handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0L, 0L);
			}
		}
		return handle;
	}

	public int method_4486() {
		// The GUI scale is fixed at 2; the game's follows the scale option.
		return width / 2;
	}

	public int method_4502() {
		return height / 2;
	}
}
