// Stand-in for Minecraft's TabManager (class_8088): shows the current tab's widgets on the screen and lays them out.
package net.minecraft;

import java.util.function.Consumer;

public class class_8088 {
	private final Consumer<class_339> addWidget;
	private final Consumer<class_339> removeWidget;
	private class_8087 currentTab;
	private class_8030 tabArea;

	public class_8088(Consumer<class_339> addWidget, Consumer<class_339> removeWidget) {
		this.addWidget = addWidget;
		this.removeWidget = removeWidget;
	}

	public void method_48616(class_8030 area) {
		this.tabArea = area;
		if (currentTab != null) {
			currentTab.method_48611(area);
		}
	}

	public void setCurrentTab(class_8087 tab, boolean playClickSound) {
		if (tab == currentTab) {
			return;
		}
		if (currentTab != null) {
			currentTab.method_48612(removeWidget);
		}
		currentTab = tab;
		tab.method_48612(addWidget);
		if (tabArea != null) {
			tab.method_48611(tabArea);
		}
		if (playClickSound) {
			class_339.method_62888(class_310.method_1551().method_1483());
		}
	}

	public class_8087 getCurrentTab() {
		return currentTab;
	}
}
