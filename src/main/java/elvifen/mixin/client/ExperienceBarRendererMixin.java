/*
 * While the HUD option is on, narrows the experience bar's 182-pixel background width and 183.0F
 * progress width to 176, so frame and fill match.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11224;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Environment(EnvType.CLIENT)
@Mixin(class_11224.class)
public class ExperienceBarRendererMixin {
    @ModifyConstant(method = "renderBackground", constant = @Constant(intValue = 182))
    private int elvifen$xpWidth(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            return original;
        }
        return 176;
    }

    /**
     * Replacing this constant too keeps the fill scaled to the same 176 width; with the option off
     * both constants stay as they are.
     */
    @ModifyConstant(method = "renderBackground", constant = @Constant(floatValue = 183.0F))
    private float elvifen$xpProgressWidth(float original) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            return original;
        }
        return 176.0F;
    }
}
