// Stand-in for Minecraft's CursorType (class_11876): the mouse cursor a screen asks for.
package net.minecraft;

public record class_11876(String name) {
	public static final class_11876 field_62455 = new class_11876("pointing_hand");
}
