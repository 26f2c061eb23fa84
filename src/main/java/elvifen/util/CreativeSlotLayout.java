package elvifen.util;

import com.mojang.logging.LogUtils;

import java.util.List;

import elvifen.mixin.client.SlotAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

import org.slf4j.Logger;

/**
 * Places the creative picker slots (those CreativeSlotUtil.isCustomCreativeSlot accepts, in menu
 * order) at the absolute positions of assets/elvifen/creative_slots.json, read once: the 19x4 grid,
 * row by row.
 */
@Environment(EnvType.CLIENT)
public final class CreativeSlotLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/creative_slots.json";

    private static List<JsonResource.Pos> positions;
    /**
     * Cleared by a reload so the next call reads the file again. Without a reload, a failed read
     * is not retried.
     */
    private static boolean loaded;

    private CreativeSlotLayout() {}

    /**
     * AbstractContainerScreenMixin's entry; reload reads the file again first.
     */
    public static void applyFromResource(class_1703 menu, boolean reload) {
        if (reload) {
            loaded = false;
        }
        applyPickerSlots(menu);
    }

    public static void applyPickerSlots(class_1703 menu) {
        if (!loaded) {
            loaded = true;
            positions = readSlots(CONFIG_PATH);
            if (positions == null) {
                LOGGER.warn("applyPickerSlots: missing or invalid {}", CONFIG_PATH);
            }
        }
        if (positions == null || menu == null) {
            return;
        }
        // Only picker slots are counted, so the n-th accepted slot takes entry n whatever slots
        // lie between.
        int next = 0;
        for (class_1735 slot : menu.field_7761) {
            // A file with fewer entries than there are picker slots leaves the remaining slots
            // where they are.
            if (next >= positions.size()) {
                return;
            }
            if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                JsonResource.Pos pos = positions.get(next++);
                // A JSON null in the list skips this slot but still uses up its entry.
                if (pos != null) {
                    ((SlotAccessor) slot).elvifen$setX(pos.x);
                    ((SlotAccessor) slot).elvifen$setY(pos.y);
                }
            }
        }
    }

    /**
     * The "slots" list of {"x", "y"} entries in the file at path, or null when the file or the list
     * is missing or unreadable.
     */
    static List<JsonResource.Pos> readSlots(String path) {
        // Package-private so CreativeSurvivalSlotLayout reads its file the same way.
        SlotsConfig config = JsonResource.read(path, SlotsConfig.class);
        return config == null ? null : config.slots;
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotsConfig {

        List<JsonResource.Pos> slots;
    }
}
