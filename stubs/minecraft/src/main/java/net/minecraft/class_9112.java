// Stand-in for Minecraft's TransferState (class_9112): what a server hands over when it transfers a player; never made here.
package net.minecraft;

public final class class_9112 {
	private class_9112() {
	}
}
