// Stand-in for Minecraft's SocialInteractionsScreen (class_5522): where other players are reported.
package net.minecraft;

public class class_5522 extends SubScreen {
	public class_5522(class_437 parent) {
		super(parent, class_2561.method_43471("gui.socialInteractions.title"));
	}
}
