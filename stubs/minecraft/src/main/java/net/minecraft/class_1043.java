// Stand-in for Minecraft's DynamicTexture (class_1043): a texture whose pixels come from a NativeImage.
// Uploading counts the uploads, since there is no GPU.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
	private final Supplier<String> label;
	private class_1011 pixels;
	public int uploads;

	public class_1043(Supplier<String> label, class_1011 pixels) {
		this.label = label;
		this.pixels = pixels;
	}

	public void method_4526(class_1011 pixels) {
		this.pixels = pixels;
	}

	public void method_4524() {
		uploads++;
	}
}
