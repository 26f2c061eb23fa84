/*
 * Removes buttons from Iris's shader pack screen after it initialises, but only while the mod's
 * settings feature is enabled and the screen's parent is a CustomSettingsScreen. It copies the
 * child list and finds removeWidget by reflection. It then removes each button whose message
 * equals either of the two class_5244 components. Any reflection failure leaves the buttons in
 * place.
 */
package elvifen.mixin.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net.irisshaders.iris.gui.screen.ShaderPackScreen", remap = false)
public class IrisShaderPackScreenMixin {
    /**
     * Both listed names are tried for init, and require = 0 lets the mixin apply even if neither
     * matches, in which case the hook simply never runs.
     */
    @Inject(method = {"init", "method_25426"}, at = @At("TAIL"), require = 0)
    private void elvifen$stripDoneButton(CallbackInfo ci) {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return;
        }
        if (!isEmbeddedInCustomSettings()) {
            return;
        }

        class_437 screen = (class_437) (Object) this;
        // The children are copied first because removing widgets changes the screen's own list,
        // which the loop must not iterate over while it shrinks.
        List<? extends class_364> children = new ArrayList<>(screen.method_25396());
        Method removeWidget = null;
        try {
            // removeWidget, by its intermediary name, the one it has at runtime.
            removeWidget = class_437.class.getDeclaredMethod("method_37066", class_364.class);
            removeWidget.setAccessible(true);
        } catch (ReflectiveOperationException ignored) {
            // Keep running but allow the Done button to remain.
        }

        for (class_364 child : children) {
            if (child instanceof class_4185 button) {
                // Buttons are matched by comparing their message with the two shared components,
                // so a button with any other text is kept.
                if ((class_5244.field_24334.equals(button.method_25369())
                        || class_5244.field_24335.equals(button.method_25369())) && removeWidget != null) {
                    try {
                        removeWidget.invoke(screen, child);
                    } catch (ReflectiveOperationException ignored) {
                        // Keep running but allow the Done button to remain.
                    }
                }
            }
        }

    }

    private boolean isEmbeddedInCustomSettings() {
        try {
            // The mixin's code runs as part of the target screen, so getClass() is that screen's
            // runtime class. getDeclaredField searches only that exact class, and any lookup or
            // access failure counts as not embedded.
            Field field = getClass().getDeclaredField("parent");
            field.setAccessible(true);
            Object parent = field.get(this);
            return parent instanceof CustomSettingsScreen;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
