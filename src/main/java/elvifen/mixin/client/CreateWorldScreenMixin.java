/*
 * When the create-world flag is enabled, swaps the tabs class_525 builds in init for four custom
 * tab classes and darkens the background drawn by renderMenuBackground. The flag is read at each
 * call, so the swap happens whenever init runs and the overlay on every frame.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomCreateWorldAdvancedTab;
import elvifen.screen.CustomCreateWorldGameRulesTab;
import elvifen.screen.CustomCreateWorldGameTab;
import elvifen.screen.CustomCreateWorldWorldTab;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_525;
import net.minecraft.class_8087;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_525.class)
@Environment(EnvType.CLIENT)
public class CreateWorldScreenMixin {

    /**
     * Rewrites the array passed to addTabs; when enabled the original tabs are discarded, not
     * merged.
     */
    @ModifyArg(
            method = "init",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/tabs/TabNavigationBar$Builder;addTabs([Lnet/minecraft/client/gui/components/tabs/Tab;)Lnet/minecraft/client/gui/components/tabs/TabNavigationBar$Builder;"
            ),
            index = 0
    )
    private class_8087[] elvifen$replaceGameTab(class_8087[] tabs) {
        if (!ElviFenConfigManager.isCreateWorldEnabled()) {
            return tabs;
        }
        class_525 screen = (class_525) (Object) this;
        // Each tab receives the screen and is passed to addTabs in this order.
        class_8087[] customTabs = new class_8087[] {
                new CustomCreateWorldGameTab(screen),
                new CustomCreateWorldWorldTab(screen),
                new CustomCreateWorldGameRulesTab(screen),
                new CustomCreateWorldAdvancedTab(screen)
        };
        return customTabs;
    }

    @Inject(method = "renderMenuBackground", at = @At("TAIL"))
    private void elvifen$customBackground(class_332 guiGraphics, CallbackInfo ci) {
        if (!ElviFenConfigManager.isCreateWorldEnabled()) {
            return;
        }
        class_310 minecraft = class_310.method_1551();
        // Fills the area given by method_22683's method_4486 and method_4502 after the original
        // background, with 0x4D000000: alpha 0x4D (77 of 255) over zero colour channels, a
        // translucent black.
        guiGraphics.method_25294(0, 0, minecraft.method_22683().method_4486(), minecraft.method_22683().method_4502(), 0x4D000000);
    }
}
