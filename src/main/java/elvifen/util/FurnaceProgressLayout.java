package elvifen.util;

import com.google.gson.Gson;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;

/**
 * Offsets added to the furnace arrow and flame anchors, from assets/elvifen/furnace_progress.json,
 * read once; a missing file or entry leaves the anchors as they are.
 */
@Environment(EnvType.CLIENT)
public final class FurnaceProgressLayout {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONFIG_PATH = "assets/elvifen/furnace_progress.json";

    private static ProgressConfig config;

    private FurnaceProgressLayout() {}

    public static int getArrowOffsetX() {
        return config().arrow == null ? 0 : config().arrow.x;
    }

    public static int getArrowOffsetY() {
        return config().arrow == null ? 0 : config().arrow.y;
    }

    public static int getFlameOffsetX() {
        return config().flame == null ? 0 : config().flame.x;
    }

    public static int getFlameOffsetY() {
        return config().flame == null ? 0 : config().flame.y;
    }

    private static ProgressConfig config() {
        if (config == null) {
            try (InputStream stream = FurnaceProgressLayout.class.getClassLoader().getResourceAsStream(CONFIG_PATH)) {
                config = stream == null ? null : new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), ProgressConfig.class);
            } catch (Exception ignored) {
                config = null;
            }
            if (config == null) {
                LOGGER.warn("missing or invalid {}", CONFIG_PATH);
                config = new ProgressConfig();
            }
        }
        return config;
    }

    @Environment(EnvType.CLIENT)
    private static final class ProgressConfig {

        Offset arrow;
        Offset flame;
    }

    @Environment(EnvType.CLIENT)
    private static final class Offset {

        int x;
        int y;
    }
}
