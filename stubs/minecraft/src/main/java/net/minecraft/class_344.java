// Stand-in for Minecraft's ImageButton (class_344): a button drawn with a sprite.
package net.minecraft;

public class class_344 extends class_4185 {
	public class_344(int x, int y, int width, int height, class_4241 onPress) {
		super(x, y, width, height, class_2561.method_43473(), onPress);
	}
}
