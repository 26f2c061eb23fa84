/*
 * Checks slot order, placement and click rules in container menus opened in a test world. click
 * aims at the middle of a menu slot: leftPos or topPos, plus the slot's field_7873 or field_7872,
 * plus 8, then sends button 0 and the modifier flags. item reads the player's inventory by
 * inventory index, while the tests name slots by menu index, which differs per container.
 */
package elvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.Map;

import elvifen.mixin.client.AbstractContainerScreenAccessor;
import elvifen.util.AbsoluteSlotLayout;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1735;
import net.minecraft.class_1887;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class ContainerSlotsTest {
	private static class_1703 menu(class_310 minecraft) {
		return ((AbstractContainerScreenAccessor) minecraft.field_1755).elvifen$getMenu();
	}

	/** Clicks the middle of menu slot index, with the given modifier keys. */
	private static void click(class_310 minecraft, int index, int mods) {
		AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) minecraft.field_1755;
		class_1735 slot = screen.elvifen$getMenu().field_7761.get(index);
		TestGame.run(minecraft, "click " + (screen.elvifen$getLeftPos() + slot.field_7873 + 8) + " " + (screen.elvifen$getTopPos() + slot.field_7872 + 8) + " 0 " + mods);
	}

	private static String item(class_310 minecraft, int inventoryIndex) {
		return minecraft.field_1724.method_31548().method_5438(inventoryIndex).toString();
	}

	@Test
	void containersEndWithHeadChestLegsFeetAndOffhand() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Slots", "give head iron_helmet");
		// Each value is the vanilla slot count, and every menu must have five more. Those five
		// point at inventory indices 39, 38, 37, 36 and 40 in that order. Example: chest 1 has 45,
		// so menu slots 45 to 49 are added, and slot 45 shows the helmet given to head.
		Map<String, Integer> vanillaSlots = Map.of("chest 1", 45, "chest 6", 90, "crafting", 46, "furnace", 39, "enchanting", 38);
		vanillaSlots.forEach((kind, count) -> {
			TestGame.run(minecraft, "open " + kind);
			List<class_1735> slots = menu(minecraft).field_7761;
			assertEquals(count + 5, slots.size(), kind);
			assertEquals(List.of(39, 38, 37, 36, 40), slots.subList(count, count + 5).stream().map(s -> s.field_7875).toList(), kind);
			assertEquals("1 minecraft:iron_helmet", slots.get(count).method_7677().toString(), kind);
		});
	}

	@Test
	void armourSlotTakesOnlyOnePieceWornThereAndOffhandTakesAnything() throws Exception {
		class_310 minecraft = TestGame.start();
		// In a three-row chest, menu 54 to 56 are hotbar slots 0 to 2, and 63 to 67 are the added
		// head to offhand slots. The stick is refused by head slot 63 but accepted by offhand slot
		// 67. The boots are refused by 63 and taken by 66, the helmet goes into 63, and the cursor
		// ends empty.
		TestGame.run(minecraft, "world Slots", "give 0 stick", "give 1 iron_helmet", "give 2 iron_boots", "open chest 3");
		click(minecraft, 54, 0);
		click(minecraft, 63, 0);
		assertEquals("0 minecraft:air", item(minecraft, 39));
		click(minecraft, 67, 0);
		assertEquals("1 minecraft:stick", item(minecraft, 40));
		click(minecraft, 56, 0);
		click(minecraft, 63, 0);
		click(minecraft, 66, 0);
		click(minecraft, 55, 0);
		click(minecraft, 63, 0);
		assertEquals(List.of("1 minecraft:iron_helmet", "1 minecraft:iron_boots", "0 minecraft:air"), List.of(item(minecraft, 39), item(minecraft, 36), menu(minecraft).method_34255().toString()));
		// The head slot's method_7675 must return 1.
		assertEquals(1, menu(minecraft).field_7761.get(63).method_7675());
	}

	@Test
	void cursedArmourStaysOnThroughTheAddedSlots() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Slots", "give head iron_helmet", "give 0 iron_helmet");
		// The worn helmet gets the binding curse. In each menu, head is the added head slot and
		// head minus 9 is the hotbar slot holding the spare helmet.
		minecraft.field_1724.method_31548().method_5438(39).method_7978(() -> new class_1887("enchantment.minecraft.binding_curse"), 1);
		Map.of("chest 3", 63, "crafting", 46, "furnace", 39, "enchanting", 38).forEach((kind, head) -> {
			TestGame.run(minecraft, "open " + kind);
			// A plain click and a shift-click on the cursed helmet must both leave it worn. Then
			// the spare helmet, picked up and clicked onto the head slot, must stay on the cursor.
			// The last click puts it back, so the next menu starts from the same state.
			click(minecraft, head, 0);
			click(minecraft, head, 1);
			click(minecraft, head - 9, 0);
			click(minecraft, head, 0);
			assertEquals(List.of("1 minecraft:iron_helmet [enchantment.minecraft.binding_curse 1]", "1 minecraft:iron_helmet"), List.of(item(minecraft, 39), menu(minecraft).method_34255().toString()), kind);
			click(minecraft, head - 9, 0);
		});
	}

	@Test
	void shiftClickNeverFillsAnEmptyAddedSlot() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Slots", "give 8 torch 20", "open chest 3");
		// Menu 62 is hotbar slot 8. A shift-click sends the 20 torches to chest slot 0, and a
		// shift-click back returns all 20 to hotbar 8 while offhand 40 stays empty.
		click(minecraft, 62, 1);
		assertEquals("20 minecraft:torch", menu(minecraft).field_7761.get(0).method_7677().toString());
		click(minecraft, 0, 1);
		assertEquals(List.of("20 minecraft:torch", "0 minecraft:air"), List.of(item(minecraft, 8), item(minecraft, 40)));
	}

	@Test
	void slotsStandWhereTheLayoutFilesPutThem() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Slots");
		// Each list holds a menu slot index, then the x and y that slot must have once the layout
		// files have been applied.
		Map<String, List<Integer>> expected = Map.of("inventory", List.of(45, 98, 72), "crafting", List.of(50, 170, 190),
				"furnace", List.of(1, 62, 56), "chest 3", List.of(67, 170, 190), "enchanting", List.of(1, 36, 48), "chest 6", List.of(89, 47, 197));
		expected.forEach((kind, slotXY) -> {
			TestGame.run(minecraft, "open " + kind);
			class_1735 slot = menu(minecraft).field_7761.get(slotXY.get(0));
			assertEquals(slotXY.subList(1, 3), List.of(slot.field_7873, slot.field_7872), kind);
		});
	}

	@Test
	void missingOrIncompleteLayoutLeavesTheSlots() throws Exception {
		class_310 minecraft = TestGame.start();
		TestGame.run(minecraft, "world Slots");
		class_1661 inventory = minecraft.field_1724.method_31548();
		class_1714 crafting = new class_1714(1, inventory);
		// apply must return false for a file that does not exist, and for two group lists used
		// with the inventory layout file on a crafting menu. After these calls, slot 1 is still at
		// 30, 17.
		assertFalse(new AbsoluteSlotLayout("assets/elvifen/none.json", "result", 1).apply(crafting));
		assertFalse(new AbsoluteSlotLayout("assets/elvifen/inventory_slots.json", "crafting_result", 1, "crafting", 9).apply(crafting));
		assertFalse(new AbsoluteSlotLayout("assets/elvifen/inventory_slots.json", "result", 1).apply(crafting));
		assertEquals(List.of(30, 17), List.of(crafting.field_7761.get(1).field_7873, crafting.field_7761.get(1).field_7872));
	}
}
