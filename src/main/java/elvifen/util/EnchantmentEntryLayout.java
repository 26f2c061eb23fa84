package elvifen.util;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;

/**
 * Offsets of the enchanting table's three entries and their size, from
 * assets/elvifen/enchantment_entries.json, read once. A missing entry has no offset; a width or
 * height of 0 or less means the default size.
 */
@Environment(EnvType.CLIENT)
public final class EnchantmentEntryLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/enchantment_entries.json";

    /**
     * A missing file gives an empty config: no entries, and width and height 0, the default size.
     */
    private static final EntryConfig CONFIG = JsonResource.readOr(LOGGER, CONFIG_PATH, EntryConfig.class, EntryConfig::new);

    private EnchantmentEntryLayout() {}

    public static int getOffsetX(int entry) {
        JsonResource.Pos offset = offset(entry);
        return offset == null ? 0 : offset.x;
    }

    public static int getOffsetY(int entry) {
        JsonResource.Pos offset = offset(entry);
        return offset == null ? 0 : offset.y;
    }

    public static int getWidthOverride() {
        return CONFIG.width;
    }

    public static int getHeightOverride() {
        return CONFIG.height;
    }

    private static JsonResource.Pos offset(int entry) {
        List<JsonResource.Pos> entries = CONFIG.entries;
        // An index outside the list, or a null entry, gives no offset rather than throwing, and
        // the getters turn that into 0.
        return entries == null || entry < 0 || entry >= entries.size() ? null : entries.get(entry);
    }

    @Environment(EnvType.CLIENT)
    private static final class EntryConfig {

        List<JsonResource.Pos> entries;
        /**
         * Gson leaves an absent key at 0, which keeps the default size.
         */
        int width;
        int height;
    }
}
