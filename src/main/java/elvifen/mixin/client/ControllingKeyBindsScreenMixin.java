/*
 * Repositions the reset button of another mod's key binding screen after that screen builds its
 * widgets, when the settings flag is enabled. The target is named by string and marked pseudo, so
 * the mixin only applies when that class is present.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.blamejared.controlling.client.NewKeyBindsScreen", remap = false)
@Environment(EnvType.CLIENT)
public abstract class ControllingKeyBindsScreenMixin extends class_437 {

    @Shadow
    public abstract class_4185 resetButton();

    /**
     * Only satisfies the class_437 superclass constructor.
     */
    protected ControllingKeyBindsScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Both names are listed so the injection matches whichever name init has at run time; at TAIL
     * the button already exists.
     */
    @Inject(method = {"init", "method_25426"}, at = @At("TAIL"))
    private void elvifen$moveResetButton(CallbackInfo ci) {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return;
        }

        class_4185 reset = resetButton();
        if (reset == null) {
            return;
        }

        int width = 200;
        int height = 20;
        // Centres a 200 by 20 button with 9 pixels below it; e.g. field_22789 427 and field_22790
        // 240 give x 113 and y 211.
        int x = (this.field_22789 - width) / 2;
        int y = this.field_22790 - height - 9;
        reset.method_48229(x, y);
        reset.method_55445(width, height);
    }
}
