// Stand-in for Minecraft's EnchantmentScreen (class_486): the enchanting table. Its three entries sit at
// (60, 14 + 19i), 108×19, in the panel; a hovered entry with an offer shows its clue, and a click on one the
// player may take sends that menu button.
package net.minecraft;

import java.util.List;

public class class_486 extends class_465<class_1718> {
	private static final class_2960 field_2910 = class_2960.method_60656("textures/gui/container/enchanting_table.png");
	private static final class_2960 field_2901 = class_2960.method_60656("textures/entity/enchanting_table_book.png");
	private static final class_2960 field_45466 = sprite("enchantment_slot_disabled");
	private static final class_2960 field_45467 = sprite("enchantment_slot_highlighted");
	private static final class_2960 field_45468 = sprite("enchantment_slot");
	private static final class_2960[] field_45464 = {sprite("level_1"), sprite("level_2"), sprite("level_3")};
	private static final class_2960[] field_45465 = {sprite("level_1_disabled"), sprite("level_2_disabled"), sprite("level_3_disabled")};

	public class_486(class_1718 menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
	}

	private static class_2960 sprite(String name) {
		return class_2960.method_60656("container/enchanting_table/" + name);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		// Unlike Minecraft, no entry sprites, level icons or names are drawn, only this background
		// and the book.
		guiGraphics.method_25290(class_10799.field_56883, field_2910, field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
		drawBook(guiGraphics, field_2776, field_2800);
	}

	/** The open book above the entries. */
	private void drawBook(class_332 guiGraphics, int x, int y) {
		// A flat image here, where Minecraft renders an animated book model.
		guiGraphics.method_25290(class_10799.field_56883, field_2901, x + 14, y + 14, 0.0F, 0.0F, 38, 31, 64, 32);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		for (int i = 0; i < 3; i++) {
			if (method_2378(60, 14 + 19 * i, 108, 19, mouseX, mouseY) && field_2797.field_7812[i] >= 0) {
				class_2561 clue = class_1887.method_8179(class_5455.enchantments.method_40265(field_2797.field_7812[i]).get(), field_2797.field_7810[i]);
				// Lists no lapis cost, which Minecraft's tooltip adds.
				guiGraphics.method_51434(field_22793, List.of(class_2561.method_43469("container.enchant.clue", clue),
						class_2561.method_43469("container.enchant.level.requirement", field_2797.field_7808[i])), mouseX, mouseY);
			}
		}
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		for (int i = 0; i < 3; i++) {
			if (method_2378(60, 14 + 19 * i, 108, 19, event.comp_4798(), event.comp_4799()) && field_2797.method_7604(field_22787.field_1724, i)) {
				field_22787.field_1761.method_2900(field_2797.field_7763, i);
				return true;
			}
		}
		return super.method_25402(event, doubleClick);
	}
}
