package elvifen.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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

    private static Offsets offsets;

    private CreativeProfileLayout() {}

    public static int getDollOffsetX() {
        return offsets().dollX;
    }

    public static void setDollOffsetX(int value) {
        offsets().dollX = value;
    }

    public static int getDollOffsetY() {
        return offsets().dollY;
    }

    public static void setDollOffsetY(int value) {
        offsets().dollY = value;
    }

    public static int getTimeOffsetX() {
        return offsets().timeX;
    }

    public static void setTimeOffsetX(int value) {
        offsets().timeX = value;
    }

    public static int getTimeOffsetY() {
        return offsets().timeY;
    }

    public static void setTimeOffsetY(int value) {
        offsets().timeY = value;
    }

    public static int getCoordsOffsetX() {
        return offsets().coordsX;
    }

    public static void setCoordsOffsetX(int value) {
        offsets().coordsX = value;
    }

    public static int getCoordsOffsetY() {
        return offsets().coordsY;
    }

    public static void setCoordsOffsetY(int value) {
        offsets().coordsY = value;
    }

    public static int getBiomeOffsetX() {
        return offsets().biomeX;
    }

    public static void setBiomeOffsetX(int value) {
        offsets().biomeX = value;
    }

    public static int getBiomeOffsetY() {
        return offsets().biomeY;
    }

    public static void setBiomeOffsetY(int value) {
        offsets().biomeY = value;
    }

    private static Offsets offsets() {
        if (offsets == null) {
            offsets = load();
        }
        return offsets;
    }

    private static Offsets load() {
        try (InputStream stream = CreativeProfileLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)) {
            if (stream != null) {
                Offsets loaded = new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), Offsets.class);
                if (loaded != null) {
                    return loaded;
                }
            }
        } catch (IOException | JsonParseException ignored) {
        }
        LOGGER.warn("missing or invalid {}", CONFIG_PATH);
        return new Offsets();
    }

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
