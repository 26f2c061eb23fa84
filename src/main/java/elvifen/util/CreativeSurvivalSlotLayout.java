package elvifen.util;

import com.mojang.logging.LogUtils;

import java.util.List;

import elvifen.mixin.client.SlotAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.slf4j.Logger;

/**
 * Places the creative screen's 46 survival-slot wrappers (inventory-menu order: result, 2x2 grid,
 * armour, main rows, hotbar, offhand) at the absolute positions of
 * assets/elvifen/creative_survival_slots.json, read once; a 47th entry is the trash slot's position.
 */
@Environment(EnvType.CLIENT)
public final class CreativeSurvivalSlotLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/creative_survival_slots.json";
    /**
     * Wrappers 0-45. Entry 46 of the file is the trash slot, not a wrapper.
     */
    private static final int SURVIVAL_SLOTS = 46;

    private static List<JsonResource.Pos> positions;
    private static boolean loaded;

    private CreativeSurvivalSlotLayout() {}

    public static void applyToSlots(List<class_1735> slots) {
        List<JsonResource.Pos> pos = positions();
        if (pos == null) {
            return;
        }
        // load guarantees at least 46 non-null entries, so pos.get(i) cannot fail here. Slots past
        // 46 are left alone.
        for (int i = 0; i < Math.min(slots.size(), SURVIVAL_SLOTS); i++) {
            ((SlotAccessor) slots.get(i)).elvifen$setX(pos.get(i).x);
            ((SlotAccessor) slots.get(i)).elvifen$setY(pos.get(i).y);
        }
    }

    /**
     * The trash slot's position, or null when the file gives none.
     */
    public static int[] getDestroySlotPos() {
        List<JsonResource.Pos> pos = positions();
        // A file with exactly 46 entries has no trash position.
        if (pos == null || pos.size() <= SURVIVAL_SLOTS) {
            return null;
        }
        return new int[] {pos.get(SURVIVAL_SLOTS).x, pos.get(SURVIVAL_SLOTS).y};
    }

    private static List<JsonResource.Pos> positions() {
        if (!loaded) {
            loaded = true;
            positions = load();
            if (positions == null) {
                LOGGER.warn("missing or incomplete {}", CONFIG_PATH);
            }
        }
        return positions;
    }

    private static List<JsonResource.Pos> load() {
        List<JsonResource.Pos> slots = CreativeSlotLayout.readSlots(CONFIG_PATH);
        // A short list or one holding a null entry is rejected, so callers never see a null Pos.
        return slots != null && slots.size() >= SURVIVAL_SLOTS && !slots.contains(null) ? slots : null;
    }
}
