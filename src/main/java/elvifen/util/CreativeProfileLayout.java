package elvifen.util;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;

/**
 * Offsets of the creative screen's profile panel, in texture pixels, added to the base positions of
 * the doll, the time, the coordinates and the biome. Read once from a bundled JSON file (a missing
 * file or entry gives 0); the layout editor moves them through the setters.
 */
@Environment(EnvType.CLIENT)
public final class CreativeProfileLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/creative_profile.json";

    /**
     * A missing or unreadable file gives a fresh Offsets with every field 0. Keys absent from the
     * file also stay 0.
     */
    private static final Offsets OFFSETS = JsonResource.readOr(LOGGER, CONFIG_PATH, Offsets.class, Offsets::new);

    private CreativeProfileLayout() {}

    public static int getDollOffsetX() {
        return OFFSETS.dollX;
    }

    public static void setDollOffsetX(int value) {
        // Setters change only the values held in memory. Nothing in this class writes them to the
        // file.
        OFFSETS.dollX = value;
    }

    public static int getDollOffsetY() {
        return OFFSETS.dollY;
    }

    public static void setDollOffsetY(int value) {
        OFFSETS.dollY = value;
    }

    public static int getTimeOffsetX() {
        return OFFSETS.timeX;
    }

    public static void setTimeOffsetX(int value) {
        OFFSETS.timeX = value;
    }

    public static int getTimeOffsetY() {
        return OFFSETS.timeY;
    }

    public static void setTimeOffsetY(int value) {
        OFFSETS.timeY = value;
    }

    public static int getCoordsOffsetX() {
        return OFFSETS.coordsX;
    }

    public static void setCoordsOffsetX(int value) {
        OFFSETS.coordsX = value;
    }

    public static int getCoordsOffsetY() {
        return OFFSETS.coordsY;
    }

    public static void setCoordsOffsetY(int value) {
        OFFSETS.coordsY = value;
    }

    public static int getBiomeOffsetX() {
        return OFFSETS.biomeX;
    }

    public static void setBiomeOffsetX(int value) {
        OFFSETS.biomeX = value;
    }

    public static int getBiomeOffsetY() {
        return OFFSETS.biomeY;
    }

    public static void setBiomeOffsetY(int value) {
        OFFSETS.biomeY = value;
    }

    /**
     * Field names are the JSON keys Gson maps, so renaming a field makes that entry read as 0.
     */
    @Environment(EnvType.CLIENT)
    private static final class Offsets {

        private int dollX;
        private int dollY;
        private int timeX;
        private int timeY;
        private int coordsX;
        private int coordsY;
        private int biomeX;
        private int biomeY;
    }
}
