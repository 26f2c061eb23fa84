// Stand-in for Minecraft's TabNavigationBar (class_8089): a row of tab buttons along the top of a screen;
// pressing one makes its tab the TabManager's current tab.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Minecraft, this bar ignores keys, so Ctrl+Tab and Ctrl with a digit switch no tab, and it
 * draws no header separator.
 */
public class class_8089 extends class_362 implements class_4068 {
	private final class_8088 tabManager;
	private final List<class_8087> tabs;
	private final List<TabButton> tabButtons = new ArrayList<>();
	private int width;
	private class_8030 rectangle;

	private class_8089(int width, class_8088 tabManager, List<class_8087> tabs) {
		this.width = width;
		this.tabManager = tabManager;
		this.tabs = tabs;
		for (class_8087 tab : tabs) {
			tabButtons.add(new TabButton(tab));
		}
		method_49613();
	}

	public static class_8090 method_48623(class_8088 tabManager, int width) {
		return new class_8090(tabManager, width);
	}

	public void method_48618(int width) {
		this.width = width;
	}

	/** Spreads the buttons evenly over at most 400 px (less a 14 px margin each side), centred. */
	public void method_49613() {
		int total = Math.min(400, width) - 28;
		// Unlike Minecraft, this share is not rounded to an even number: width 300 with 6 tabs
		// gives 272 / 6 = 45 px each, starting at x 14.
		int buttonWidth = tabButtons.isEmpty() ? 0 : total / tabButtons.size();
		int x = (width - total) / 2;
		for (TabButton button : tabButtons) {
			button.method_48229(x, 0);
			button.method_55445(buttonWidth, 24);
			x += buttonWidth;
		}
		rectangle = new class_8030(0, 0, width, 24);
	}

	public class_8030 method_48202() {
		return rectangle;
	}

	public void method_48987(int index, boolean playClickSound) {
		tabManager.setCurrentTab(tabs.get(index), playClickSound);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (TabButton button : tabButtons) {
			button.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	@Override
	public List<? extends class_364> method_25396() {
		return tabButtons;
	}

	@Override
	public boolean method_25370() {
		return false;
	}

	public static class class_8090 {
		private final class_8088 tabManager;
		private final int width;
		private final List<class_8087> tabs = new ArrayList<>();

		private class_8090(class_8088 tabManager, int width) {
			this.tabManager = tabManager;
			this.width = width;
		}

		public class_8090 method_48631(class_8087... tabs) {
			this.tabs.addAll(List.of(tabs));
			return this;
		}

		public class_8089 method_48627() {
			return new class_8089(width, tabManager, tabs);
		}
	}

	private class TabButton extends class_339 {
		private final class_8087 tab;

		TabButton(class_8087 tab) {
			super(0, 0, 0, 24, tab.method_48610());
			this.tab = tab;
		}

		@Override
		public void method_25348(class_11909 event, boolean doubleClick) {
			tabManager.setCurrentTab(tab, true);
		}

		@Override
		protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			boolean selected = tabManager.getCurrentTab() == tab;
			guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656(selected ? "widget/tab_selected" : method_25367() ? "widget/tab_highlighted" : "widget/tab"),
					method_46426(), method_46427(), field_22758, field_22759);
			guiGraphics.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, selected ? -1 : -6250336);
		}

		@Override
		protected void method_47399(class_6382 narrationOutput) {
			method_37021(narrationOutput);
		}
	}
}
