// Stand-in for Minecraft's CreativeModeTab (class_1761): a tab of the creative inventory: its row and
// column (columns 5 and 6 count from the panel's right edge), kind, name, icon and the stacks it lists.
package net.minecraft;

import java.util.List;

public record class_1761(class_7915 method_47309, int method_7743, class_7916 method_47312, class_2561 method_7737, class_1799 method_7747, List<class_1799> method_47313) {
	public boolean alignedRight() {
		return method_7743 >= 5;
	}

	/** The tab's row: above the panel (TOP) or below it. */
	public enum class_7915 {
		TOP,
		field_41050
	}

	/** The tab's kind: a category of items, the survival inventory, the saved hotbars or the search. */
	public enum class_7916 {
		CATEGORY,
		field_41053,
		field_41054,
		field_41055
	}
}
