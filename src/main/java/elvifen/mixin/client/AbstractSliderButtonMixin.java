/*
 * Makes slider handles square, with a side equal to the widget height, but only on the custom
 * settings screen with settings enabled. The handle sprite draw is redirected to a recomputed
 * position and size. The constants 4 and 8 in setValueFromMouse and keyPressed become half the
 * height and the height. Elsewhere every hook passes the original values through, so drawing,
 * mouse and key handling stay consistent.
 */
package elvifen.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_357.class)
public abstract class AbstractSliderButtonMixin {
    private int getHandleSize() {
        class_357 self = (class_357) (Object) this;
        return self.method_25364();
    }

    /**
     * ordinal = 1 selects the second blitSprite call in renderWidget, the one redirected here as
     * the handle.
     */
    @Redirect(
        method = "renderWidget",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V",
            ordinal = 1
        )
    )
    private void elvifen$renderSquareHandle(
        class_332 guiGraphics,
        RenderPipeline pipeline,
        class_2960 sprite,
        int x,
        int y,
        int width,
        int height,
        int color
    ) {
        if (!shouldApply()) {
            guiGraphics.method_52707(pipeline, sprite, x, y, width, height, color);
            return;
        }

        class_357 self = (class_357) (Object) this;
        int handleSize = getHandleSize();
        int widgetWidth = self.method_25368();
        int widgetX = self.method_46426();
        // Recovers the slider fraction from the x passed in, treating it as widgetX + value ×
        // (width - 8), then spreads a handleSize-wide handle over width - handleSize. For example,
        // width 150, height 20 and x = widgetX + 71 give value 0.5 and handleX = widgetX + 65.
        double value = 0.0D;
        int available = Math.max(1, widgetWidth - 8);
        if (available > 0) {
            value = (double) (x - widgetX) / available;
        }
        int handleX = widgetX + (int) (value * (widgetWidth - handleSize));
        // Centres the handle vertically; since handleSize equals the height, the offset is 0.
        int handleY = self.method_46427() + (self.method_25364() - handleSize) / 2;
        guiGraphics.method_52707(pipeline, sprite, handleX, handleY, handleSize, handleSize, color);
    }

    @ModifyConstant(method = "setValueFromMouse", constant = @Constant(intValue = 4))
    private int elvifen$handleHalfWidthForMouse(int value) {
        if (!shouldApply()) {
            return value;
        }
        // Half the handle size, at least 1: a height of 20 gives 10 and a height of 1 still gives
        // 1.
        return Math.max(1, getHandleSize() / 2);
    }

    @ModifyConstant(method = "setValueFromMouse", constant = @Constant(intValue = 8))
    private int elvifen$handleWidthForMouse(int value) {
        if (!shouldApply()) {
            return value;
        }
        return getHandleSize();
    }

    @ModifyConstant(method = "keyPressed", constant = @Constant(intValue = 8))
    private int elvifen$handleWidthForKeys(int value) {
        if (!shouldApply()) {
            return value;
        }
        return getHandleSize();
    }

    /**
     * Shares the condition used by every hook in this class, so they all switch together.
     */
    private boolean shouldApply() {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return false;
        }
        return class_310.method_1551().field_1755 instanceof CustomSettingsScreen;
    }
}
