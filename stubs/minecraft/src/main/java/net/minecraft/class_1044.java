// Stand-in for Minecraft's AbstractTexture (class_1044): a texture the texture manager holds.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
	/**
	 * Releases nothing; the game's texture frees its GPU storage.
	 */
	@Override
	public void close() {
	}
}
