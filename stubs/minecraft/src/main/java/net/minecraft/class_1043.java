// Stand-in for Minecraft's DynamicTexture (class_1043): a texture whose pixels come from a NativeImage.
// There is no GPU, so setting the pixels and uploading them do nothing.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
	public class_1043(Supplier<String> label, class_1011 pixels) {
	}

	public void method_4526(class_1011 pixels) {
	}

	public void method_4524() {
	}
}
