// Stand-in for Minecraft's RecipeBookComponent (class_507): the recipe book beside a crafting menu, hidden
// until toggled: tabs of the known recipes (the first tab holds them all), a search box over their result
// ids, a craftable-only filter (with no ingredients here, every recipe counts as craftable) and the page.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class class_507<T extends class_1703> implements class_364 {
	/**
	 * One fixed list for every book; the game shows the player's unlocked recipes.
	 */
	private static final Map<String, List<class_516>> RECIPES = new LinkedHashMap<>();
	private final class_342 search = new class_342(class_310.method_1551().field_1772, 0, 0, 81, 14, class_2561.method_43473());
	private final class_5676<Boolean> filter = class_5676.method_32614(false).method_32617(0, 0, 26, 16, class_2561.method_43470("Craftable"), (button, on) -> refresh(false));
	private final List<class_512> tabs = new ArrayList<>();
	private class_512 currentTab;
	private int ticks;
	private final class_513 page = new class_513(this, () -> ticks / 30, false);
	/**
	 * Kept only here, not in the game's saved recipe book settings.
	 */
	private boolean visible;

	static {
		for (String kind : "wool carpet terracotta concrete stained_glass".split(" ")) {
			class_1802.BY_ID.keySet().stream().filter(id -> id.endsWith("_" + kind)).forEach(id -> add("building", id));
		}
		add("equipment", "iron_helmet");
		add("equipment", "iron_chestplate");
		add("equipment", "iron_leggings");
		add("equipment", "iron_boots");
		add("misc", "oak_planks", "birch_planks", "spruce_planks");
		add("misc", "stick");
		add("misc", "torch");
	}

	public class_507() {
		tabs.add(new class_512("search", class_1802.field_8810));
		tabs.add(new class_512("building", class_1802.byId("white_wool")));
		tabs.add(new class_512("equipment", class_1802.field_8523));
		tabs.add(new class_512("misc", class_1802.field_8600));
		currentTab = tabs.get(0);
		currentTab.selected = true;
		search.method_1863(text -> refresh(false));
	}

	/** An entry of the given tab whose recipes make these items of class_1802's registry. */
	private static void add(String tab, String... results) {
		List<class_1799> recipes = new ArrayList<>();
		for (String result : results) {
			recipes.add(new class_1799(class_1802.byId(result)));
		}
		RECIPES.computeIfAbsent(tab, key -> new ArrayList<>()).add(new class_516(recipes));
	}

	/** Places the widgets for a book whose top left corner is at x, y. */
	void setup(int x, int y) {
		search.method_48229(x + 25, y + 13);
		filter.method_48229(x + 110, y + 12);
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).method_48229(x - 30, y + 3 + 27 * i);
		}
		page.method_2636(class_310.method_1551(), x, y);
		refresh(false);
	}

	/** Hands the page the current tab's entries that match the search. */
	private void refresh(boolean resetPage) {
		String query = search.method_1882().trim().toLowerCase(Locale.ROOT).replace(' ', '_');
		List<class_516> shown = new ArrayList<>();
		RECIPES.forEach((tab, entries) -> {
			if (currentTab == tabs.get(0) || currentTab.category.equals(tab)) {
				for (class_516 entry : entries) {
					// Matches each result's toString; the game searches item names.
					if (entry.recipes().stream().anyMatch(recipe -> recipe.method_7909().toString().contains(query))) {
						shown.add(entry);
					}
				}
			}
		});
		page.setCollections(shown, resetPage, filter.method_32603());
	}

	public boolean method_2605() {
		return visible;
	}

	void toggleVisibility() {
		visible = !visible;
		if (visible) {
			refresh(false);
		}
	}

	void tick() {
		ticks++;
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (!visible) {
			return false;
		}
		if (page.clicked(event)) {
			return true;
		}
		boolean onSearch = search.method_25402(event, doubleClick);
		search.method_25365(onSearch);
		if (onSearch || filter.method_25402(event, doubleClick)) {
			return true;
		}
		for (class_512 tab : tabs) {
			if (tab.method_25402(event, doubleClick)) {
				if (tab != currentTab) {
					currentTab.selected = false;
					currentTab = tab;
					tab.selected = true;
					refresh(true);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25400(class_11905 event) {
		return visible && search.method_25400(event);
	}

	@Override
	public boolean method_25404(class_11908 event) {
		return visible && search.method_25404(event);
	}

	@Override
	public void method_25365(boolean focused) {
	}

	@Override
	public boolean method_25370() {
		return false;
	}
}
