package elvifen.util;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;

/**
 * Offsets of the inventory's profile panel, in texture pixels, added to the base positions of the
 * doll, the time, the coordinates and the biome. Read once from a bundled JSON file; a missing or
 * unreadable file, or a missing entry, gives 0, the base layout.
 */
@Environment(EnvType.CLIENT)
public final class InventoryProfileLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/inventory_profile.json";

    /**
     * A missing or unreadable file falls back to all zeros, with one warning from readOr.
     */
    private static final Offsets OFFSETS = JsonResource.readOr(LOGGER, CONFIG_PATH, Offsets.class, Offsets::new);

    private InventoryProfileLayout() {}

    public static int getDollOffsetX() {
        return OFFSETS.dollOffsetX;
    }

    public static int getDollOffsetY() {
        return OFFSETS.dollOffsetY;
    }

    public static int getTimeOffsetX() {
        return OFFSETS.timeOffsetX;
    }

    public static int getTimeOffsetY() {
        return OFFSETS.timeOffsetY;
    }

    public static int getCoordsOffsetX() {
        return OFFSETS.coordsOffsetX;
    }

    public static int getCoordsOffsetY() {
        return OFFSETS.coordsOffsetY;
    }

    public static int getBiomeOffsetX() {
        return OFFSETS.biomeOffsetX;
    }

    public static int getBiomeOffsetY() {
        return OFFSETS.biomeOffsetY;
    }

    /**
     * The field names are the JSON keys, dollOffsetX and so on, unlike CreativeProfileLayout's
     * dollX. Renaming a field makes that entry read as 0.
     */
    @Environment(EnvType.CLIENT)
    private static final class Offsets {

        private int dollOffsetX;
        private int dollOffsetY;
        private int timeOffsetX;
        private int timeOffsetY;
        private int coordsOffsetX;
        private int coordsOffsetY;
        private int biomeOffsetX;
        private int biomeOffsetY;
    }
}
