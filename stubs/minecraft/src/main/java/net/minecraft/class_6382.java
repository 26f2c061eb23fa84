// Stand-in for Minecraft's NarrationElementOutput (class_6382): collects what a narrator would read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
	public final List<class_2561> narrated = new ArrayList<>();
}
