package elvifen.util;

import com.mojang.logging.LogUtils;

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

    /**
     * A missing file gives a config with both anchors null, which the getters read as 0.
     */
    private static final ProgressConfig CONFIG = JsonResource.readOr(LOGGER, CONFIG_PATH, ProgressConfig.class, ProgressConfig::new);

    private FurnaceProgressLayout() {}

    public static int getArrowOffsetX() {
        // An absent "arrow" key leaves the field null. Returning 0 keeps the anchor where it is.
        return CONFIG.arrow == null ? 0 : CONFIG.arrow.x;
    }

    public static int getArrowOffsetY() {
        return CONFIG.arrow == null ? 0 : CONFIG.arrow.y;
    }

    public static int getFlameOffsetX() {
        return CONFIG.flame == null ? 0 : CONFIG.flame.x;
    }

    public static int getFlameOffsetY() {
        return CONFIG.flame == null ? 0 : CONFIG.flame.y;
    }

    @Environment(EnvType.CLIENT)
    private static final class ProgressConfig {

        JsonResource.Pos arrow;
        JsonResource.Pos flame;
    }
}
