package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Whether a screen transition is drawing; while it is, lists skip their scissor (see
 * AbstractSelectionListMixin).
 */
@Environment(EnvType.CLIENT)
public final class ScreenTransitionState {
    /**
     * Static, so a single flag covers every screen.
     */
    private static boolean active;

    private ScreenTransitionState() {}

    public static boolean isActive() {
        return active;
    }
}
