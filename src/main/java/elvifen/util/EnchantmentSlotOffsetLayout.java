/*
 * Moves the slots of an enchanting menu using values read from a bundled JSON file on the first
 * call to applyToSlots. The loaded flag makes that read happen only once, even when it fails, so a
 * missing file logs one warning and later calls return at once. In absolute mode, each slot that
 * has an entry in the list is set to that entry's x and y. In relative mode, every slot gets the
 * global offset plus its own entry added to its current position.
 */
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
 * Moves the enchanting table's slots (item, lapis, main inventory, hotbar, armour, offhand = 0, 1,
 * 2-28, 29-37, 38-41, 42) as ContainerSlotOffsetLayout does, from
 * assets/elvifen/enchantment_slot_offset.json, read once: absolute pins each listed slot, otherwise
 * offsetX/Y plus the slot's own entry are added to where it stands.
 */
@Environment(EnvType.CLIENT)
public final class EnchantmentSlotOffsetLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/enchantment_slot_offset.json";

    private static OffsetConfig config;
    /**
     * Set before the read, so a failed read is never retried and config stays null for the rest of
     * the run.
     */
    private static boolean loaded;

    private EnchantmentSlotOffsetLayout() {}

    public static void applyToSlots(class_1703 menu) {
        if (!loaded) {
            loaded = true;
            config = JsonResource.read(CONFIG_PATH, OffsetConfig.class);
            if (config == null) {
                LOGGER.warn("applyToSlots: missing or invalid {}", CONFIG_PATH);
            }
        }
        if (config == null || menu == null) {
            return;
        }
        List<JsonResource.Pos> offsets = config.slots == null ? List.of() : config.slots;
        for (int i = 0; i < menu.field_7761.size(); i++) {
            class_1735 slot = menu.field_7761.get(i);
            SlotAccessor accessor = (SlotAccessor) slot;
            // A null entry, or an index past the list, becomes a Pos of 0, 0, so in relative mode
            // that slot moves by the global offset alone.
            JsonResource.Pos offset = i < offsets.size() && offsets.get(i) != null ? offsets.get(i) : new JsonResource.Pos();
            if (config.absolute) {
                // In absolute mode, slots past the end of the list stay where they are, while a
                // null entry inside the list pins its slot to 0, 0.
                if (i < offsets.size()) {
                    accessor.elvifen$setX(offset.x);
                    accessor.elvifen$setY(offset.y);
                }
            } else {
                // Example: a slot at x 8 with offsetX 2 and entry x 3 moves to 13. A second call
                // on the same menu adds 5 again and gives 18.
                accessor.elvifen$setX(accessor.elvifen$getX() + config.offsetX + offset.x);
                accessor.elvifen$setY(accessor.elvifen$getY() + config.offsetY + offset.y);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class OffsetConfig {

        boolean absolute;
        int offsetX;
        int offsetY;
        List<JsonResource.Pos> slots;
    }
}
