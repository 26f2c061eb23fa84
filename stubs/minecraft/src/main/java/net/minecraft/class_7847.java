// Stand-in for Minecraft's LayoutSettings (class_7847): how a layout aligns its children.
package net.minecraft;

public class class_7847 {
	boolean centered;

	public class_7847 method_46467() {
		centered = true;
		return this;
	}
}
