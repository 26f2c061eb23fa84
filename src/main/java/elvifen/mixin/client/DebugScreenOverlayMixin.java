/*
 * Stops class_340 from rendering while a CustomPauseScreen is field_1755 of the shadowed
 * class_310, as long as the pause menu flag is enabled.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomPauseScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_340.class)
@Environment(EnvType.CLIENT)
public class DebugScreenOverlayMixin {

    @Shadow
    @Final
    private class_310 field_2079;

    /**
     * Cancelling at HEAD skips the whole render for that frame; the check repeats each frame, so
     * rendering resumes once that screen is no longer field_1755.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void elvifen$hideOverPause(class_332 guiGraphics, CallbackInfo ci) {
        if (!ElviFenConfigManager.isPauseMenuEnabled()) {
            return;
        }
        if (this.field_2079.field_1755 instanceof CustomPauseScreen) {
            ci.cancel();
        }
    }
}
