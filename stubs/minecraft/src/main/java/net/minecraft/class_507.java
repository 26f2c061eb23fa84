// Stand-in for Minecraft's RecipeBookComponent (class_507): the recipe book beside a crafting menu,
// with its search box, filter button, tabs and page; hidden until toggled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_507 {
	private final class_342 search = new class_342(class_310.method_1551().field_1772, 0, 0, 81, 14, class_2561.method_43473());
	private class_5676<Boolean> filter;
	private final List<class_512> tabs = new ArrayList<>(List.of(new class_512()));
	private final class_512 currentTab = tabs.get(0);
	private final class_513 page = new class_513();
	private boolean visible;

	public boolean method_2605() {
		return visible;
	}
}
