// Stand-in for Minecraft's ScreenRectangle (class_8030): an area of the screen, x, y, width and height.
package net.minecraft;

// The components are named by the accessors the mod calls: left, top, width and height.
public record class_8030(int method_49620, int method_49618, int comp_1196, int comp_1197) {
	public int method_49619() {
		return method_49618 + comp_1197;
	}
}
