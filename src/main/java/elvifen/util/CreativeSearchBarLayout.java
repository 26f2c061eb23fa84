package elvifen.util;

import elvifen.mixin.client.AbstractContainerScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;

/**
 * Places the creative search box at the top left of the custom background and keeps it shown and
 * taking keys on every tab. Its text is left alone.
 */
@Environment(EnvType.CLIENT)
public final class CreativeSearchBarLayout {

    private static final int OFFSET_X = 40;
    private static final int OFFSET_Y = 14;

    private CreativeSearchBarLayout() {}

    /**
     * The offsets are added to the screen's left and top positions, so this must run again after
     * those change.
     */
    public static void apply(AbstractContainerScreenAccessor screen, class_342 searchBox) {
        searchBox.method_46421(screen.elvifen$getLeftPos() + OFFSET_X);
        searchBox.method_46419(screen.elvifen$getTopPos() + OFFSET_Y);
        searchBox.field_22764 = true;
        searchBox.method_25365(true);
    }
}
