/*
 * Adjusts the health and hunger layout in renderPlayerHealth to fit the resized hotbar while the
 * HUD setting is on. Every 39 there becomes 45, raising those rows by 6, and every 91 becomes 88,
 * half of the 176-wide hotbar.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class GuiHudOffsetMixin {
    private static final int HUD_RAISE = 6;
    private static final int HOTBAR_HALF_WIDTH = 88;

    @ModifyConstant(method = "renderPlayerHealth", constant = @Constant(intValue = 39))
    private int elvifen$raiseHealthHunger(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) return original;
        return original + HUD_RAISE;
    }

    /**
     * 88 matches the hotbar's new half-width, so bars anchored at the centre minus this value line
     * up with its left edge.
     */
    @ModifyConstant(method = "renderPlayerHealth", constant = @Constant(intValue = 91))
    private int elvifen$healthWidth(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) return original;
        return HOTBAR_HALF_WIDTH;
    }
}
