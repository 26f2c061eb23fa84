package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;

/**
 * Places the crafting table's slots from assets/elvifen/crafting_slots.json: result, 3x3 grid,
 * main inventory, hotbar, armour (head, chest, legs, feet) and offhand are menu slots 0, 1-9,
 * 10-36, 37-45, 46-49 and 50.
 */
@Environment(EnvType.CLIENT)
public final class CraftingSlotLayout {

    /**
     * The counts sum to 51, the slots 0-50 named above. The pairs must stay in the menu's slot
     * order.
     */
    private static final AbsoluteSlotLayout LAYOUT = new AbsoluteSlotLayout("assets/elvifen/crafting_slots.json",
        "result", 1, "grid", 9, "main_inventory", 27, "hotbar", 9, "armor", 4, "offhand", 1);

    private CraftingSlotLayout() {}

    public static boolean applyFromResource(class_1703 menu) {
        return LAYOUT.apply(menu);
    }
}
