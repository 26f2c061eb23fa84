package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Sizes and offsets of the status-effect panels. A panel is 120x40: the 18 px icon is centred on
 * its height, the name starts 10 px and the duration 29 px below its top, each 9 px high.
 */
@Environment(EnvType.CLIENT)
public final class EffectHudLayout {

    private EffectHudLayout() {}

    public static int getBgWidth() {
        return 120;
    }

    public static int getBgHeight() {
        return 40;
    }

    public static int getIconSize() {
        return 18;
    }

    public static int getIconOffsetX() {
        return 4;
    }

    public static int getIconOffsetY() {
        // Centres the 18 px icon in the 40 px panel: (40 - 18) / 2 = 11.
        return 11;
    }

    public static int getTextOffsetX() {
        return 0;
    }

    public static int getTextOffsetY() {
        return 0;
    }

    public static int getRowGap() {
        return 2;
    }

    public static int getMarginLeft() {
        return 4;
    }

    /** Keeps the lowest panel above the offhand slot, whose top is 29 px above the bottom edge. */
    public static int getMarginBottom() {
        return 32;
    }

    public static int getTextGap() {
        return 0;
    }

    public static float getTextScale() {
        return 1.0f;
    }
}
