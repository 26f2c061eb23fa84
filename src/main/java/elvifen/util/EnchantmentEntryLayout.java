package elvifen.util;

import com.google.gson.Gson;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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

    private static EntryConfig config;

    private EnchantmentEntryLayout() {}

    public static int getOffsetX(int entry) {
        Offset offset = offset(entry);
        return offset == null ? 0 : offset.x;
    }

    public static int getOffsetY(int entry) {
        Offset offset = offset(entry);
        return offset == null ? 0 : offset.y;
    }

    public static int getWidthOverride() {
        return config().width;
    }

    public static int getHeightOverride() {
        return config().height;
    }

    private static Offset offset(int entry) {
        List<Offset> entries = config().entries;
        return entries == null || entry < 0 || entry >= entries.size() ? null : entries.get(entry);
    }

    private static EntryConfig config() {
        if (config == null) {
            try (InputStream stream = EnchantmentEntryLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)) {
                config = stream == null ? null : new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), EntryConfig.class);
            } catch (Exception ignored) {
                config = null;
            }
            if (config == null) {
                LOGGER.warn("missing or invalid {}", CONFIG_PATH);
                config = new EntryConfig();
            }
        }
        return config;
    }

    @Environment(EnvType.CLIENT)
    private static final class EntryConfig {

        List<Offset> entries;
        int width;
        int height;
    }

    @Environment(EnvType.CLIENT)
    private static final class Offset {

        int x;
        int y;
    }
}
