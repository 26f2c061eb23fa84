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
 * Offsets of the inventory's profile panel, in texture pixels, added to the base positions of the
 * doll, the time, the coordinates and the biome. Read once from a bundled JSON file; a missing or
 * unreadable file, or a missing entry, gives 0, the base layout.
 */
@Environment(EnvType.CLIENT)
public final class InventoryProfileLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/inventory_profile.json";

    private static Offsets offsets;

    private InventoryProfileLayout() {}

    public static int getDollOffsetX() {
        return offsets().dollOffsetX;
    }

    public static int getDollOffsetY() {
        return offsets().dollOffsetY;
    }

    public static int getTimeOffsetX() {
        return offsets().timeOffsetX;
    }

    public static int getTimeOffsetY() {
        return offsets().timeOffsetY;
    }

    public static int getCoordsOffsetX() {
        return offsets().coordsOffsetX;
    }

    public static int getCoordsOffsetY() {
        return offsets().coordsOffsetY;
    }

    public static int getBiomeOffsetX() {
        return offsets().biomeOffsetX;
    }

    public static int getBiomeOffsetY() {
        return offsets().biomeOffsetY;
    }

    private static Offsets offsets() {
        if (offsets == null) {
            offsets = load();
        }
        return offsets;
    }

    private static Offsets load() {
        try (InputStream stream = InventoryProfileLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)) {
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
