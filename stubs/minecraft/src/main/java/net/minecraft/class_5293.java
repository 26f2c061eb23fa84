// Stand-in for Minecraft's PresetEditor (class_5293): makes the Customize screen of a world type.
package net.minecraft;

public interface class_5293 {
	class_437 createEditScreen(class_525 parent, class_7193 context);
}
