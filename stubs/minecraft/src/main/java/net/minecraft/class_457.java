// Stand-in for Minecraft's AdvancementsScreen (class_457): shows the player's advancements.
package net.minecraft;

public class class_457 extends SubScreen {
	public class_457(class_632 advancements, class_437 parent) {
		// Shows no advancements, unlike Minecraft.
		super(parent, class_2561.method_43471("gui.advancements"));
	}
}
