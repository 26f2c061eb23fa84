/*
 * Moves a menu's slots on the client according to a JSON resource that is read lazily, once, into
 * static fields shared by every call. applyToSlots first triggers that load, then grows the
 * per-slot offset arrays to the menu's slot count. Slot by slot, it either pins listed slots to
 * configured coordinates in absolute mode or adds base, global and per-slot offsets to the current
 * position. Because the relative branch adds to whatever position a slot already has, calling it
 * twice on the same menu shifts those slots twice.
 */
package elvifen.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import elvifen.mixin.client.SlotAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

@Environment(EnvType.CLIENT)
public final class ContainerSlotOffsetLayout {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_PATH = "assets/elvifen/container_slot_offset.json";

    /**
     * Set before loading is attempted, so a missing or unreadable resource falls back to zero
     * offsets for the rest of the session instead of being retried.
     */
    private static boolean loaded;
    private static boolean absolute;
    private static int offsetX;
    private static int offsetY;
    private static int[] slotOffsetX;
    private static int[] slotOffsetY;
    /**
     * Number of entries in the config's slot list. The arrays can grow past it, and only indices
     * below it are pinned in absolute mode.
     */
    private static int listedSlots;

    private ContainerSlotOffsetLayout() {}

    public static void applyToSlots(class_1703 menu) {
        applyToSlots(menu, 0, 0);
    }

    public static void applyToSlots(class_1703 menu, int baseOffsetX, int baseOffsetY) {
        ensureLoaded();
        if (menu == null) {
            return;
        }
        final int slotCount = menu.field_7761.size();

        // Padding with zeros lets every index be read below, so slots beyond the config's list get
        // no per-slot offset.
        ensureSlotSize(slotCount);

        for (int i = 0; i < slotCount; i++) {
            class_1735 slot = menu.field_7761.get(i);
            SlotAccessor accessor = (SlotAccessor) slot;
            // In absolute mode only the slots the config lists are pinned. A slot past the list
            // keeps its position plus the global offset.
            if (absolute && i < listedSlots) {
                accessor.elvifen$setX(slotOffsetX[i]);
                accessor.elvifen$setY(slotOffsetY[i]);
            } else {
                // For example, base 10, global 4, per-slot 2 and a slot at x 8 end at x 24.
                int dx = baseOffsetX + offsetX + slotOffsetX[i];
                int dy = baseOffsetY + offsetY + slotOffsetY[i];
                accessor.elvifen$setX(accessor.elvifen$getX() + dx);
                accessor.elvifen$setY(accessor.elvifen$getY() + dy);
            }
        }
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;

        OffsetConfig config = loadConfig();
        if (config != null) {
            absolute = config.absolute;
            offsetX = config.offsetX;
            offsetY = config.offsetY;
            loadSlotOffsets(config.slots);
        } else {
            absolute = false;
            offsetX = 0;
            offsetY = 0;
            slotOffsetX = new int[0];
            slotOffsetY = new int[0];
        }
    }

    private static OffsetConfig loadConfig() {
        try (
            InputStream stream = ContainerSlotOffsetLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)
        ) {
            if (stream == null) {
                return null;
            }
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, OffsetConfig.class);
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class OffsetConfig {

        boolean absolute;
        int offsetX;
        int offsetY;
        List<Integer> reserved;
        List<SlotOffset> slots;
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotOffset {

        int x;
        int y;
    }

    private static void loadSlotOffsets(List<SlotOffset> slots) {
        if (slots == null || slots.isEmpty()) {
            slotOffsetX = new int[0];
            slotOffsetY = new int[0];
            return;
        }
        int size = slots.size();
        listedSlots = size;
        slotOffsetX = new int[size];
        slotOffsetY = new int[size];
        for (int i = 0; i < size; i++) {
            SlotOffset offset = slots.get(i);
            // A null entry keeps that slot's offsets at zero while still counting toward
            // listedSlots.
            if (offset == null) {
                continue;
            }
            slotOffsetX[i] = offset.x;
            slotOffsetY[i] = offset.y;
        }
    }

    /**
     * The arrays only grow: resize keeps existing entries and fills new ones with zero.
     */
    private static void ensureSlotSize(int count) {
        if (slotOffsetX.length >= count) {
            return;
        }
        slotOffsetX = resize(slotOffsetX, count);
        slotOffsetY = resize(slotOffsetY, count);
    }

    private static int[] resize(int[] src, int size) {
        int[] next = new int[size];
        int len = Math.min(src.length, size);
        System.arraycopy(src, 0, next, 0, len);
        return next;
    }
}
