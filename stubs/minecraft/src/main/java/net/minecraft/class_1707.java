// Stand-in for Minecraft's ChestMenu (class_1707): ROWS×9 container slots above the player's 36;
// a quick move out of the chest goes to every later slot, last first.
package net.minecraft;

public class class_1707 extends class_1703 {
	private final int rows;
	private final class_1263 container;

	public class_1707(class_3917<?> type, int containerId, class_1661 inventory, class_1263 container, int rows) {
		super(type, containerId);
		this.rows = rows;
		this.container = container;
		for (int i = 0; i < rows * 9; i++) {
			method_7621(new class_1735(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		}
		addPlayerSlots(inventory, 8, 31 + rows * 18, 89 + rows * 18);
	}

	public int method_17388() {
		return rows;
	}

	public class_1263 method_7629() {
		return container;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		// Unlike the game, a full chest shifts stacks between rows and hotbar.
		return quickMoveStandard(index, rows * 9);
	}

	/** A chest moves into every slot after its own, to the end of the menu. */
	@Override
	protected int quickMoveEnd(int own) {
		return field_7761.size();
	}
}
