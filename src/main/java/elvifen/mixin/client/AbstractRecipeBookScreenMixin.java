/*
 * After init of each recipe-book screen, resets the custom recipe book's scroll and looks for the
 * toggle button among the screen's renderables. It matches the position returned by the screen's
 * button-position method and a size of 20 × 18. The first match is passed to
 * CustomInventoryRecipeBook only when that helper reports it is active. With no position, the
 * search is skipped.
 */
package elvifen.mixin.client;

import java.util.List;

import elvifen.util.CustomInventoryRecipeBook;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10260;
import net.minecraft.class_339;
import net.minecraft.class_4068;
import net.minecraft.class_8029;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures the vanilla recipe-book toggle button so it can be reused in custom UIs.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_10260.class)
public class AbstractRecipeBookScreenMixin {
    @Inject(method = "init()V", at = @At("TAIL"))
    private void elvifen$captureRecipeBookToggle(CallbackInfo ci) {
        class_10260<?> screen = (class_10260<?>) (Object) this;
        // The reset comes before the null check, so scroll is reset even when no button position
        // exists.
        CustomInventoryRecipeBook.resetScroll();
        class_8029 pos = ((AbstractRecipeBookScreenAccessor) screen).elvifen$callGetRecipeBookButtonPosition();
        if (pos == null) {
            return;
        }

        List<class_4068> renderables = ((ScreenAccessor) screen).elvifen$getRenderables();
        for (class_4068 renderable : renderables) {
            // Only widgets are compared, and the first one with exactly that position and a 20 ×
            // 18 size is taken as the toggle.
            if (renderable instanceof class_339 widget) {
                if (widget.method_46426() == pos.comp_1193()
                        && widget.method_46427() == pos.comp_1194()
                        && widget.method_25368() == 20
                        && widget.method_25364() == 18) {
                    if (CustomInventoryRecipeBook.isActive()) {
                        CustomInventoryRecipeBook.captureToggleButton(widget);
                    }
                    // The search stops at the first match whether or not it was captured.
                    break;
                }
            }
        }
    }
}
