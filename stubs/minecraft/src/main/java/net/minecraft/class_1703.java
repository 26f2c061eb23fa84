// Stand-in for Minecraft's AbstractContainerMenu (class_1703): the slots of an open container and the
// stack the mouse carries; clicks pick up, place, swap and shift-move stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	public final int field_7763;
	private class_1799 carried = class_1799.field_8037;

	protected class_1703(class_3917<?> menuType, int containerId) {
		this.field_7763 = containerId;
	}

	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = field_7761.size();
		field_7761.add(slot);
		return slot;
	}

	/** Adds a result slot that takes nothing at resultX, resultY, then a side×side crafting grid from left, top. */
	protected void addCraftingSlots(int resultX, int resultY, int side, int left, int top) {
		method_7621(new class_1735(new class_1277(1), 0, resultX, resultY) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}
		});
		class_1277 grid = new class_1277(side * side);
		for (int i = 0; i < side * side; i++) {
			method_7621(new class_1735(grid, i, left + i % side * 18, top + i / side * 18));
		}
	}

	/** Adds the player's main rows (27 slots) at left, top and the hotbar (9) at left, hotbarTop. */
	protected void addPlayerSlots(class_1661 inventory, int left, int top, int hotbarTop) {
		for (int i = 0; i < 27; i++) {
			method_7621(new class_1735(inventory, 9 + i, left + i % 9 * 18, top + i / 9 * 18));
		}
		for (int i = 0; i < 9; i++) {
			method_7621(new class_1735(inventory, i, left + i * 18, hotbarTop));
		}
	}

	public abstract class_1799 method_7601(class_1657 player, int index);

	/**
	 * Shift-click for menus whose first own slots are the block's and the next 36 the player's (main
	 * rows, then hotbar): the block's slots go to the player's, the player's to the block's (from..to, all
	 * by default) or else between main rows and hotbar.
	 */
	protected class_1799 quickMoveStandard(int index, int own) {
		return quickMoveStandard(index, own, 0, own);
	}

	protected class_1799 quickMoveStandard(int index, int own, int from, int to) {
		class_1735 slot = field_7761.get(index);
		class_1799 stack = slot.method_7677();
		class_1799 before = stack.method_7972();
		int hotbar = own + 27;
		boolean moved = index < own ? method_7616(stack, own, quickMoveEnd(own), true)
				: method_7616(stack, from, to, false) || (index < hotbar ? method_7616(stack, hotbar, own + 36, false) : method_7616(stack, own, hotbar, false));
		if (stack.method_7960()) {
			slot.method_7673(class_1799.field_8037);
		}
		return moved ? before : class_1799.field_8037;
	}

	/** Where a quick move out of the menu's own slots stops: after the player's 36. */
	protected int quickMoveEnd(int own) {
		return own + 36;
	}

	/** Merges stack into same-item stacks of the range, then into empty slots that take it; true if any moved. */
	protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
		int before = stack.method_7947();
		for (boolean empty : new boolean[] {false, true}) {
			for (int n = 0; n < end - start && !stack.method_7960(); n++) {
				class_1735 slot = field_7761.get(reverse ? end - 1 - n : start + n);
				class_1799 there = slot.method_7677();
				if (empty && there.method_7960() && slot.method_7680(stack)) {
					slot.method_7673(stack.method_7971(slot.method_7676(stack)));
				} else if (!empty && !there.method_7960() && class_1799.method_31577(stack, there) && slot.method_7680(stack)) {
					// Reached only if the slot accepts the stack; the game merges without that
					// check.
					int moved = Math.min(stack.method_7947(), slot.method_7676(there) - there.method_7947());
					if (moved > 0) {
						there.method_7933(moved);
						stack.method_7934(moved);
					}
				}
			}
		}
		return stack.method_7947() != before;
	}

	/** A click on slot slotId (-999: outside the menu) with a mouse button. */
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		if (clickType == class_1713.field_7794) {
			if (slotId >= 0 && field_7761.get(slotId).method_7674(player)) {
				// Moves once; the game repeats while the slot still holds the same item.
				method_7601(player, slotId);
			}
			return;
		}
		if (slotId < 0) {
			// The carried stack is discarded; the game drops it into the world.
			carried = class_1799.field_8037;
			return;
		}
		class_1735 slot = field_7761.get(slotId);
		class_1799 there = slot.method_7677();
		if (!there.method_7960() && !slot.method_7674(player)) {
			return;
		}
		if (carried.method_7960()) {
			if (there.method_7960()) {
				return;
			}
			int take = button == 0 ? there.method_7947() : (there.method_7947() + 1) / 2;
			carried = there.method_7971(take);
			if (there.method_7960()) {
				slot.method_7673(class_1799.field_8037);
			}
		} else if (slot.method_7680(carried)) {
			int room = slot.method_7676(carried);
			if (there.method_7960()) {
				slot.method_7673(carried.method_7971(Math.min(room, button == 0 ? carried.method_7947() : 1)));
			} else if (class_1799.method_31577(carried, there)) {
				int moved = Math.min(room - there.method_7947(), button == 0 ? carried.method_7947() : 1);
				there.method_7933(Math.max(0, moved));
				carried.method_7934(Math.max(0, moved));
			} else if (carried.method_7947() <= room) {
				slot.method_7673(carried);
				carried = there;
			}
			if (carried.method_7960()) {
				carried = class_1799.field_8037;
			}
		} else if (class_1799.method_31577(carried, there)) {
			// A slot that takes nothing (an output) gives what fits onto the carried stack.
			carried.method_7933(there.method_7971(carried.method_7914() - carried.method_7947()).method_7947());
			if (there.method_7960()) {
				slot.method_7673(class_1799.field_8037);
			}
		}
	}

	public class_1799 method_34255() {
		return carried;
	}

	public void method_34254(class_1799 stack) {
		carried = stack;
	}
}
