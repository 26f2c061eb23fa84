// Stand-in for Minecraft's OverlayRecipeComponent (class_508): the pop-up listing a recipe entry's alternatives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_508 {
	private final List<class_339> alternativeButtons = new ArrayList<>();
	private int overlayX;
	private int overlayY;
}
