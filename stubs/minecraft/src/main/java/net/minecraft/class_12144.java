// Stand-in for Minecraft's ResettableOptionWidget (class_12144): an option control that can show its option's value afresh.
package net.minecraft;

public interface class_12144 {
	void method_75314();
}
