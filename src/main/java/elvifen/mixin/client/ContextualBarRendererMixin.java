/*
 * Changes hard-coded layout constants in class_11223 while the HUD flag is enabled, leaving each
 * as found otherwise; the flag is checked on every call.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11223;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_11223.class)
@Environment(EnvType.CLIENT)
public interface ContextualBarRendererMixin {

    /**
     * Only literals equal to 24 in top change, 24 becoming 30.
     */
    @ModifyConstant(method = "top", constant = @Constant(intValue = 24))
    private int elvifen$raiseContextualTop(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            return original;
        }
        return original + 6;
    }

    /**
     * A fixed replacement, 182 becoming 176, rather than an offset.
     */
    @ModifyConstant(method = "left", constant = @Constant(intValue = 182))
    private int elvifen$contextualWidth(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            return original;
        }
        return 176;
    }

    /**
     * Same 24 to 30 shift as in top, so the level moves by the same amount as the bar.
     */
    @ModifyConstant(method = "renderExperienceLevel", constant = @Constant(intValue = 24))
    private static int elvifen$raiseExperienceLevel(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            return original;
        }
        return original + 6;
    }
}
