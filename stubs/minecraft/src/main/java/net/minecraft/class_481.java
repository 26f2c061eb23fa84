// Stand-in for Minecraft's CreativeModeInventoryScreen (class_481): the creative inventory over its item
// picker menu: the tabs around the panel, the selected tab's items in a scrolling 9×5 grid, the search box
// on the search tab, and on the survival-inventory tab the player's own slots and a destroy slot.
package net.minecraft;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1761.class_7915;
import net.minecraft.class_1761.class_7916;

public class class_481 extends class_465<class_481.class_483> {
	private static final class_1277 field_2895 = new class_1277(45);
	private static final class_2960[] field_45456 = sprites("tab_top_selected_");
	private static final class_2960[] field_45461 = sprites("tab_top_unselected_");
	private static final class_2960[] field_45458 = sprites("tab_bottom_selected_");
	private static final class_2960[] field_45457 = sprites("tab_bottom_unselected_");
	private static class_1761 field_2896 = class_7706.method_47328();
	private float field_2890;
	private boolean thumbHeld;
	private class_342 field_2894;
	private List<class_1735> pickerSlots;
	private class_1735 field_2889;

	public class_481(class_1657 player) {
		super(new class_483(player), player.method_31548(), class_2561.method_43473());
		this.field_2792 = 195;
		this.field_2779 = 136;
	}

	private static class_2960[] sprites(String name) {
		class_2960[] sprites = new class_2960[7];
		for (int i = 0; i < 7; i++) {
			sprites[i] = class_2960.method_60656("container/creative_inventory/" + name + (i + 1));
		}
		return sprites;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		field_2894 = new class_342(field_22793, field_2776 + 82, field_2800 + 6, 80, 9, class_2561.method_43471("itemGroup.search"));
		field_2894.method_1880(50);
		method_25429(field_2894);
		pickTab(field_2896);
	}

	/**
	 * Lists the tab's items from the top. The survival-inventory tab swaps the picker's slots for the
	 * player's own and a destroy slot; the search tab shows the search box, emptied.
	 */
	protected void pickTab(class_1761 tab) {
		field_2896 = tab;
		List<class_1735> slots = field_2797.field_7761;
		field_2797.field_2897.clear();
		if (tab.method_47312() == class_7916.field_41053) {
			if (pickerSlots == null) {
				pickerSlots = List.copyOf(slots);
			}
			slots.clear();
			for (class_1735 slot : field_22787.field_1724.field_7498.field_7761) {
				slots.add(new class_484(slot, slots.size(), slot.field_7873, slot.field_7872));
			}
			field_2889 = new class_1735(new class_1277(1), 0, 173, 112);
			slots.add(field_2889);
		} else {
			if (pickerSlots != null) {
				slots.clear();
				slots.addAll(pickerSlots);
				pickerSlots = null;
			}
			field_2797.field_2897.addAll(tab.method_47313());
		}
		boolean search = tab.method_47312() == class_7916.field_41055;
		field_2894.field_22764 = search;
		field_2894.method_25365(search);
		if (search) {
			field_2894.method_1852("");
			updateSearch();
		}
		field_2890 = 0.0F;
		field_2797.scroll(0.0F);
	}

	/** The search tab's items whose name holds the query; the selected tab's items for no query. */
	protected void updateSearch() {
		String query = field_2894.method_1882().toLowerCase(Locale.ROOT);
		field_2797.field_2897.clear();
		for (class_1761 tab : class_7706.method_47335()) {
			if (query.isEmpty() ? tab == field_2896 : tab.method_47312() == class_7916.field_41055) {
				for (class_1799 stack : tab.method_47313()) {
					// Matches the item's id text with underscores as spaces; Minecraft searches
					// the shown names and tooltips.
					if (stack.method_7909().toString().replace('_', ' ').contains(query)) {
						field_2797.field_2897.add(stack);
					}
				}
			}
		}
		field_2890 = 0.0F;
		field_2797.scroll(0.0F);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		for (class_1761 tab : class_7706.method_47335()) {
			if (tab != field_2896) {
				method_2468(guiGraphics, mouseX, mouseY, tab);
			}
		}
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/creative_inventory/tab_items.png"), field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
		field_2894.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("container/creative_inventory/scroller"), field_2776 + 175, field_2800 + 18 + (int) (79 * field_2890), 12, 15);
		method_2468(guiGraphics, mouseX, mouseY, field_2896);
	}

	@Override
	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
		guiGraphics.method_27535(field_22793, field_2896.method_7737(), 8, 6, 0xFF404040);
	}

	/** A tab's x in the panel: 27 a column, counted from the right edge for right-aligned tabs. */
	protected int method_47422(class_1761 tab) {
		int column = tab.method_7743();
		return tab.alignedRight() ? field_2792 - 27 * (7 - column) + 1 : 27 * column;
	}

	private int tabY(class_1761 tab) {
		return tab.method_47309() == class_7915.TOP ? -28 : field_2779 - 4;
	}

	protected void method_2468(class_332 guiGraphics, int mouseX, int mouseY, class_1761 tab) {
		boolean top = tab.method_47309() == class_7915.TOP;
		class_2960[] sprites = tab == field_2896 ? (top ? field_45456 : field_45458) : (top ? field_45461 : field_45457);
		int x = field_2776 + method_47422(tab);
		int y = field_2800 + tabY(tab);
		guiGraphics.method_52706(class_10799.field_56883, sprites[tab.method_7743()], x, y, 26, 32);
		guiGraphics.method_51427(tab.method_7747(), x + 5, y + 8);
	}

	/** Whether the point, in panel coordinates, is on the tab. */
	protected boolean isOnTab(class_1761 tab, double mouseX, double mouseY) {
		int x = method_47422(tab);
		int y = tabY(tab);
		return mouseX >= x && mouseX < x + 26 && mouseY >= y && mouseY < y + 32;
	}

	/** Shows the tab's name when the mouse is on it. */
	protected boolean hoverTab(class_332 guiGraphics, class_1761 tab, int mouseX, int mouseY) {
		if (!isOnTab(tab, mouseX - field_2776, mouseY - field_2800)) {
			return false;
		}
		guiGraphics.method_51438(field_22793, tab.method_7737(), mouseX, mouseY);
		return true;
	}

	protected boolean onScroller(double mouseX, double mouseY) {
		int x = field_2776 + 175;
		int y = field_2800 + 18;
		return mouseX >= x && mouseY >= y && mouseX < x + 14 && mouseY < y + 94;
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		for (class_1761 tab : class_7706.method_47335()) {
			if (hoverTab(guiGraphics, tab, mouseX, mouseY)) {
				break;
			}
		}
	}

	@Override
	public boolean method_25400(class_11905 event) {
		if (field_2896.method_47312() != class_7916.field_41055 || !field_2894.method_25400(event)) {
			return false;
		}
		updateSearch();
		return true;
	}

	@Override
	public boolean method_25404(class_11908 event) {
		if (field_2894.method_1885() && field_2894.method_25404(event)) {
			updateSearch();
			return true;
		}
		return super.method_25404(event);
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		// A tab is picked on press here; Minecraft picks it when the button is released.
		if (event.method_74245() == 0) {
			for (class_1761 tab : class_7706.method_47335()) {
				if (isOnTab(tab, event.comp_4798() - field_2776, event.comp_4799() - field_2800)) {
					pickTab(tab);
					return true;
				}
			}
			if (onScroller(event.comp_4798(), event.comp_4799())) {
				thumbHeld = true;
				return true;
			}
		}
		return super.method_25402(event, doubleClick);
	}

	@Override
	public boolean method_25406(class_11909 event) {
		thumbHeld = false;
		return super.method_25406(event);
	}

	@Override
	public boolean method_25403(class_11909 event, double dragX, double dragY) {
		if (!thumbHeld) {
			return super.method_25403(event, dragX, dragY);
		}
		field_2890 = class_3532.method_15363((float) (event.comp_4799() - field_2800 - 25) / 79.0F, 0.0F, 1.0F);
		field_2797.scroll(field_2890);
		return true;
	}

	/** The wheel moves the grid a row a notch. */
	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (super.method_25401(mouseX, mouseY, scrollX, scrollY)) {
			return true;
		}
		field_2890 = field_2797.scrollOfRow(field_2797.rowAt(field_2890) - (int) Math.round(scrollY));
		field_2797.scroll(field_2890);
		return true;
	}

	/** A picker slot hands out a full stack of its item and takes back what is carried; the destroy slot takes it too. */
	@Override
	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 clickType) {
		// Shift is not checked; in Minecraft a shift click here clears the whole inventory.
		if (slot != null && slot == field_2889) {
			field_2797.method_34254(class_1799.field_8037);
		} else if (isPickerSlot(slot)) {
			class_1799 stack = slot.method_7677().method_7972();
			stack.method_7939(stack.method_7914());
			field_2797.method_34254(field_2797.method_34255().method_7960() ? stack : class_1799.field_8037);
		} else {
			super.method_2383(slot, slotId, button, clickType);
		}
	}

	private boolean isPickerSlot(class_1735 slot) {
		return slot != null && slot.field_7871 == field_2895;
	}

	/** A slot of the picker's grid. */
	static class class_482 extends class_1735 {
		class_482(class_1263 container, int index, int x, int y) {
			super(container, index, x, y);
		}
	}

	/** Shows another menu's slot in this menu under a new index and position, passing its rules through. */
	static class class_484 extends class_1735 {
		private final class_1735 slot;

		class_484(class_1735 slot, int index, int x, int y) {
			super(slot.field_7871, slot.field_7875, x, y);
			this.slot = slot;
			this.field_7874 = index;
		}

		@Override
		public boolean method_7680(class_1799 stack) {
			return slot.method_7680(stack);
		}

		@Override
		public int method_7675() {
			return slot.method_7675();
		}

		@Override
		public class_2960 method_7679() {
			return slot.method_7679();
		}
	}

	/** The creative screen's menu: a 9×5 grid showing a page of its items, and the player's hotbar. */
	public static class class_483 extends class_1703 {
		public final class_2371<class_1799> field_2897 = new class_2371<>();

		public class_483(class_1657 player) {
			super(null, 0);
			for (int i = 0; i < 45; i++) {
				method_7621(new class_482(field_2895, i, 9 + i % 9 * 18, 18 + i / 9 * 18));
			}
			for (int i = 0; i < 9; i++) {
				method_7621(new class_1735(player.method_31548(), i, 9 + i * 18, 112));
			}
		}

		@Override
		public class_1799 method_7601(class_1657 player, int index) {
			return class_1799.field_8037;
		}

		/** The rows below the five shown. */
		protected int rowsBelow() {
			return Math.max(0, (field_2897.size() + 8) / 9 - 5);
		}

		protected int rowAt(float scroll) {
			return Math.max(0, (int) (scroll * rowsBelow() + 0.5F));
		}

		protected float scrollOfRow(int row) {
			int rows = rowsBelow();
			return rows == 0 ? 0.0F : class_3532.method_15363((float) row / rows, 0.0F, 1.0F);
		}

		/** Shows the items from the row the scroll position (0 top, 1 bottom) picks. */
		public void scroll(float scroll) {
			int row = rowAt(scroll);
			for (int i = 0; i < 45; i++) {
				int index = row * 9 + i;
				field_2895.method_5447(i, index < field_2897.size() ? field_2897.get(index) : class_1799.field_8037);
			}
		}
	}
}
