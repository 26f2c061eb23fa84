/*
 * Places the 46 slots of the player inventory menu at fixed coordinates on the client. The
 * coordinates are either computed from anchor positions passed to adjustSlots or read from a JSON
 * resource through applyFromResource. The resource is parsed at most once into a static cache that
 * later calls share. Both paths write absolute positions through the slot accessor, so repeated
 * calls give the same result. Either path logs a warning and leaves the slots untouched when the
 * menu has fewer than 46 slots.
 */
package elvifen.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.mojang.logging.LogUtils;

import java.io.IOException;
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

@Environment(EnvType.CLIENT)
public final class InventorySlotLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new Gson();
    private static final String CONFIG_PATH = "assets/elvifen/inventory_slots.json";

    private static SlotLayoutConfig cachedConfig;
    private static boolean configLoaded = false;

    private InventorySlotLayout() {}

    // Slot indices: 0 result, 1-4 crafting, 5-8 armor, 9-35 main, 36-44 hotbar, 45 offhand
    public static void adjustSlots(
        class_1703 menu,
        int armorX, int armorY,
        int craftX, int craftY,
        int resultX, int resultY,
        int offhandX, int offhandY,
        int mainX, int mainY,
        int hotbarX, int hotbarY,
        int slotSpacing
    ) {
        if (menu == null) {
            return;
        }
        List<class_1735> slots = menu.field_7761;
        // Indices up to 45 are read below, so a smaller menu is left as it is; slots past index 45
        // are never moved.
        if (slots.size() < 46) {
            LOGGER.warn("adjustSlots: expected 46 slots, found {}", slots.size());
            return;
        }
        setSlotPos(slots.get(0), resultX, resultY);
        setSlotPos(slots.get(1), craftX, craftY);
        // The 2x2 crafting grid uses a step of 18 between columns and 19 between rows.
        setSlotPos(slots.get(2), craftX + 18, craftY);
        setSlotPos(slots.get(3), craftX, craftY + 19);
        setSlotPos(slots.get(4), craftX + 18, craftY + 19);

        for (int i = 0; i < 4; i++) {
            // Armor slots stack downward 20 apart, starting at armorY with index 5.
            setSlotPos(slots.get(5 + i), armorX, armorY + i * 20);
        }

        for (int i = 0; i < 27; i++) {
            int row = i / 9;
            int col = i % 9;
            // For example, i = 13 gives row 1, column 4, so the slot lands at mainX + 76, mainY +
            // 19.
            setSlotPos(slots.get(9 + i), mainX + col * 19, mainY + row * 19);
        }

        for (int i = 0; i < 9; i++) {
            setSlotPos(slots.get(36 + i), hotbarX + i * 19, hotbarY);
        }

        setSlotPos(slots.get(45), offhandX, offhandY);
        LOGGER.info("adjustSlots: positioned all 46 slots");
    }

    public static boolean applyFromResource(class_1703 menu) {
        // The flag is set even when loading fails, so a missing or invalid resource is warned
        // about once and never re-read, and later calls return false at once.
        if (!configLoaded) {
            cachedConfig = loadConfig();
            configLoaded = true;
            if (cachedConfig == null) {
                LOGGER.warn("applyFromResource: missing or invalid {}", CONFIG_PATH);
            }
        }
        if (cachedConfig == null) {
            return false;
        }
        return applyFromConfig(menu, cachedConfig);
    }

    private static boolean applyFromConfig(class_1703 menu, SlotLayoutConfig config) {
        if (menu == null || config == null) {
            return false;
        }
        List<class_1735> slots = menu.field_7761;
        if (slots.size() < 46) {
            LOGGER.warn("applyFromConfig: expected 46 slots, found {}", slots.size());
            return false;
        }
        // All presence and size checks run before any slot moves, so a config that fails them
        // changes nothing. List entries past the needed count are ignored.
        if (config.craftingResult == null || config.crafting == null || config.crafting.size() < 4
            || config.armor == null || config.mainInventory == null || config.mainInventory.size() < 27
            || config.hotbar == null || config.hotbar.size() < 9 || config.offhand == null) {
            LOGGER.warn("applyFromConfig: config incomplete");
            return false;
        }

        setSlotPos(slots.get(0), config.craftingResult.x, config.craftingResult.y);
        setSlotPos(slots.get(1), config.crafting.get(0).x, config.crafting.get(0).y);
        setSlotPos(slots.get(2), config.crafting.get(1).x, config.crafting.get(1).y);
        setSlotPos(slots.get(3), config.crafting.get(2).x, config.crafting.get(2).y);
        setSlotPos(slots.get(4), config.crafting.get(3).x, config.crafting.get(3).y);

        setSlotPos(slots.get(5), config.armor.helmet.x, config.armor.helmet.y);
        setSlotPos(slots.get(6), config.armor.chest.x, config.armor.chest.y);
        setSlotPos(slots.get(7), config.armor.legs.x, config.armor.legs.y);
        setSlotPos(slots.get(8), config.armor.boots.x, config.armor.boots.y);

        for (int i = 0; i < 27; i++) {
            SlotPos pos = config.mainInventory.get(i);
            setSlotPos(slots.get(9 + i), pos.x, pos.y);
        }

        for (int i = 0; i < 9; i++) {
            SlotPos pos = config.hotbar.get(i);
            setSlotPos(slots.get(36 + i), pos.x, pos.y);
        }

        setSlotPos(slots.get(45), config.offhand.x, config.offhand.y);
        return true;
    }

    /**
     * Returns null when the resource is absent, when reading or closing throws an IOException, or
     * when the JSON is malformed. An empty resource also parses to null.
     */
    private static SlotLayoutConfig loadConfig() {
        try (
            InputStream stream = InventorySlotLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)
        ) {
            if (stream == null) {
                return null;
            }
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, SlotLayoutConfig.class);
            }
        } catch (IOException | JsonSyntaxException ignored) {
            return null;
        }
    }

    private static void setSlotPos(class_1735 slot, int x, int y) {
        // The cast needs the accessor interface on every slot class. Coordinates are set outright,
        // not added.
        SlotAccessor accessor = (SlotAccessor)slot;
        accessor.elvifen$setX(x);
        accessor.elvifen$setY(y);
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotLayoutConfig {

        /**
         * The JSON keys are crafting_result and main_inventory for these two fields, while the
         * other keys match their field names. A key absent from the file leaves its field null.
         */
        @SerializedName("crafting_result")
        private SlotPos craftingResult;
        private List<SlotPos> crafting;
        private Armor armor;
        @SerializedName("main_inventory")
        private List<SlotPos> mainInventory;
        private List<SlotPos> hotbar;
        private SlotPos offhand;
    }

    @Environment(EnvType.CLIENT)
    private static final class Armor {

        /**
         * Each armor piece maps to one slot, from helmet at index 5 through boots at index 8.
         */
        private SlotPos helmet;
        private SlotPos chest;
        private SlotPos legs;
        private SlotPos boots;
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotPos {

        /**
         * Missing coordinates parse as zero.
         */
        private int x;
        private int y;
    }
}
