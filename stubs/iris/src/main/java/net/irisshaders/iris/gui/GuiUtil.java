// Stand-in for Iris's GuiUtil: the drawing helper Iris's screens share.
package net.irisshaders.iris.gui;

import net.minecraft.class_332;

public final class GuiUtil {
	private GuiUtil() {
	}

	/** Draws the dark panel Iris puts behind a screen's contents. */
	public static void drawPanel(class_332 graphics, int x, int y, int width, int height) {
		graphics.method_25294(x, y, x + width, y + height, 0xC0101010);
	}
}
