package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;

/**
 * Places the furnace's slots from assets/elvifen/furnace_slots.json: input, fuel, result, main
 * inventory, hotbar, armour (head, chest, legs, feet) and offhand are menu slots 0, 1, 2, 3-29,
 * 30-38, 39-42 and 43.
 */
@Environment(EnvType.CLIENT)
public final class FurnaceSlotLayout {

    /**
     * The counts sum to 44, slots 0-43. The pairs must stay in the menu's slot order.
     */
    private static final AbsoluteSlotLayout LAYOUT = new AbsoluteSlotLayout("assets/elvifen/furnace_slots.json",
        "input", 1, "fuel", 1, "result", 1, "main_inventory", 27, "hotbar", 9, "armor", 4, "offhand", 1);

    private FurnaceSlotLayout() {}

    public static boolean applyFromResource(class_1703 menu) {
        return LAYOUT.apply(menu);
    }
}
