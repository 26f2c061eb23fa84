package elvifen.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A control of the Sodium video page that places itself inside the area its row gives it.
 */
@Environment(EnvType.CLIENT)
public interface SodiumLayoutWidget {
    /**
     * Receives the bounds of the area its row gives it.
     */
    void applyLayout(int areaX, int areaY, int areaWidth, int areaHeight);
}
