// Stand-in for Minecraft's SoundManager (class_1144): counts the sounds it is asked to play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
	public final List<String> played = new ArrayList<>();

	public void method_4873(String sound) {
		played.add(sound);
	}
}
