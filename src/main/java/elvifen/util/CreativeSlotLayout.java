package elvifen.util;

import com.google.gson.Gson;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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

    private static List<SlotPos> positions;
    private static boolean loaded;

    private CreativeSlotLayout() {}

    /**
     * The marker mixin's entry; reload reads the file again first.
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
            positions = loadPositions();
            if (positions == null) {
                LOGGER.warn("applyPickerSlots: missing or invalid {}", CONFIG_PATH);
            }
        }
        if (positions == null || menu == null) {
            return;
        }
        int next = 0;
        for (class_1735 slot : menu.field_7761) {
            if (next >= positions.size()) {
                return;
            }
            if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                SlotPos pos = positions.get(next++);
                if (pos != null) {
                    ((SlotAccessor) slot).elvifen$setX(pos.x);
                    ((SlotAccessor) slot).elvifen$setY(pos.y);
                }
            }
        }
    }

    private static List<SlotPos> loadPositions() {
        try (InputStream stream = CreativeSlotLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)) {
            if (stream == null) {
                return null;
            }
            return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), SlotsConfig.class).slots;
        } catch (Exception ignored) {
            return null;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotsConfig {

        List<SlotPos> slots;
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotPos {

        int x;
        int y;
    }
}
