// Stand-in for Minecraft's NativeImage (class_1011): a decoded PNG, read with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
	private final BufferedImage image;

	private class_1011(BufferedImage image) {
		this.image = image;
	}

	public static class_1011 method_4309(InputStream input) throws IOException {
		BufferedImage image = ImageIO.read(input);
		if (image == null) {
			throw new IOException("Not a PNG image");
		}
		return new class_1011(image);
	}

	public int method_4307() {
		return image.getWidth();
	}

	public int method_4323() {
		return image.getHeight();
	}

	/**
	 * Frees nothing here, unlike the game's, which releases native pixel memory.
	 */
	@Override
	public void close() {
	}
}
