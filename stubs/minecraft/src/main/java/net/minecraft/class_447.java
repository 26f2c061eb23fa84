// Stand-in for Minecraft's StatsScreen (class_447): shows the player's statistics.
package net.minecraft;

public class class_447 extends SubScreen {
	public class_447(class_437 parent, class_3469 stats) {
		// Shows no statistics, unlike Minecraft.
		super(parent, class_2561.method_43471("gui.stats"));
	}
}
