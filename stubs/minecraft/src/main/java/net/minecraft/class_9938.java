// Stand-in for Minecraft's SlotSelectTime (class_9938): a clock that picks which of an entry's recipes is shown.
package net.minecraft;

public interface class_9938 {
	int index();
}
