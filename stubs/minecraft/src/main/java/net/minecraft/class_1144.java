// Stand-in for Minecraft's SoundManager (class_1144): there is no audio here, so sounds are not played.
package net.minecraft;

public class class_1144 {
	public void method_4873(String sound) {
	}
}
