// Stand-in for Minecraft's IntegratedServer (class_1132): the server a singleplayer world runs on.
package net.minecraft;

public class class_1132 {
	private boolean published;

	public boolean method_3860() {
		return published;
	}

	/** Opens the world to the local network. */
	public void method_3763() {
		// Only sets the flag; the game's also starts announcing the world.
		published = true;
	}
}
