/*
 * Adjusts every selection list, checking each condition per call so other lists keep their default
 * behaviour. Lists of the custom world-list type get a fixed entry height after construction.
 * Lists on the custom world or settings screens skip their background when the matching config
 * flags are on. Server lists skip the selection fill. Scissor clipping is bypassed while a screen
 * transition is active.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSelectWorldScreen;
import elvifen.screen.CustomSettingsScreen;
import elvifen.screen.ServerSelectionList;
import elvifen.util.ScreenTransitionState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_350;
import net.minecraft.client.gui.screens.worldselection.CustomWorldSelectionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Changes list rendering on ElviFen screens and sets the row height for the custom world list.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_350.class)
public abstract class AbstractSelectionListMixin {
    @Shadow
    @Final
    @Mutable
    protected int field_62109;

    /**
     * At TAIL the constructor has already stored the passed height, so this value replaces it for
     * custom world lists only.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void elvifen$setDefaultEntryHeight(class_310 minecraft, int width, int height, int y, int defaultEntryHeight, CallbackInfo ci) {
        if ((Object) this instanceof CustomWorldSelectionList) {
            this.field_62109 = CustomWorldSelectionList.getEntryTotalHeight();
        }
    }

    @Inject(method = "renderListBackground", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderListBackground(class_332 guiGraphics, CallbackInfo ci) {
        // The background is skipped only when the global switch and the per-screen check both
        // pass.
        if (!ElviFenConfigManager.isEnabled()) {
            return;
        }
        if (!isElviFenScreen()) {
            return;
        }

        // Skip the vanilla list background on ElviFen screens.
        ci.cancel();
    }

    /**
     * require = 0 makes this redirect optional. It covers only the fill calls inside
     * renderSelection: server lists draw none, and other lists pass the arguments through
     * unchanged.
     */
    @Redirect(
        method = "renderSelection",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;fill(IIIII)V"
        ),
        require = 0
    )
    private void elvifen$skipServerSelectionFill(class_332 guiGraphics, int x1, int y1, int x2, int y2, int color) {
        if ((Object) this instanceof ServerSelectionList) {
            return;
        }
        guiGraphics.method_25294(x1, y1, x2, y2, color);
    }

    private boolean isElviFenScreen() {
        // Reads the client's current screen. The world screen depends on the world/server flag and
        // the settings screen on the settings flag; any other screen gives false.
        if (class_310.method_1551().field_1755 instanceof CustomSelectWorldScreen) {
            return ElviFenConfigManager.isWorldServerEnabled();
        }
        return class_310.method_1551().field_1755 instanceof CustomSettingsScreen
                && ElviFenConfigManager.isSettingsEnabled();
    }

    @Redirect(
        method = "renderWidget",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;enableScissor(IIII)V"
        ),
        require = 0
    )
    private void elvifen$skipScissorEnable(class_332 guiGraphics, int x, int y, int width, int height) {
        // Enable and disable are skipped under the same condition, so within one render pass the
        // scissor calls stay paired.
        if (ScreenTransitionState.isActive()) {
            return;
        }
        guiGraphics.method_44379(x, y, width, height);
    }

    @Redirect(
        method = "renderWidget",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;disableScissor()V"
        ),
        require = 0
    )
    private void elvifen$skipScissorDisable(class_332 guiGraphics) {
        if (ScreenTransitionState.isActive()) {
            return;
        }
        guiGraphics.method_44380();
    }

}
