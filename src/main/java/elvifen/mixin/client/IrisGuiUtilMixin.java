/*
 * Cancels Iris's GuiUtil.drawPanel, but only when this mod's settings feature is enabled and
 * CustomSettingsScreen reports that it is suppressing child backgrounds; otherwise the panel is
 * drawn as usual. @Pseudo lets the mixin load even if that class is absent.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net.irisshaders.iris.gui.GuiUtil", remap = false)
public class IrisGuiUtilMixin {
    @Inject(method = "drawPanel", at = @At("HEAD"), cancellable = true)
    private static void elvifen$suppressPanel(class_332 graphics, int x, int y, int width, int height, CallbackInfo ci) {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return;
        }
        if (CustomSettingsScreen.isSuppressingChildBackground()) {
            ci.cancel();
        }
    }
}
