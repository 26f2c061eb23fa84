// Stand-in for Minecraft's ContainerLevelAccess (class_3914): where in the world a menu's block is; NULL for none.
package net.minecraft;

public interface class_3914 {
	class_3914 field_17304 = new class_3914() {
	};
}
