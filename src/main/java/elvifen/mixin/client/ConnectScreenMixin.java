/*
 * Before each connection starts, records the server entry's address through ElviFenConfigManager,
 * but only when the world/server feature is enabled.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_639;
import net.minecraft.class_642;
import net.minecraft.class_9112;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_412.class)
public class ConnectScreenMixin {
    /**
     * Injected at HEAD, so the address is stored before the connection attempt begins, whatever
     * its outcome.
     */
    @Inject(method = "startConnecting", at = @At("HEAD"))
    private static void onStartConnect(class_437 screen, class_310 minecraft, class_639 address,
                                       class_642 data, boolean quickPlay, class_9112 transferState, CallbackInfo ci) {
        if (!ElviFenConfigManager.isWorldServerEnabled()) {
            return;
        }
        // A missing entry or a missing address leaves the stored value unchanged.
        if (data != null && data.field_3761 != null) {
            ElviFenConfigManager.setLastServerAddress(data.field_3761);
        }
    }
}
