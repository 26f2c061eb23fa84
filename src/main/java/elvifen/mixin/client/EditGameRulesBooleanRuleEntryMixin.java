/*
 * Redraws boolean game-rule toggles on the edit game rules screen as an on/off switch picture
 * while the create-world option is on. Before the row renders, its toggle button is moved onto the
 * switch's box and blanked; after it renders, the picture for the button's current value is drawn
 * on top. Both hooks compute the same position, so the clickable area and the picture line up.
 */
package elvifen.mixin.client;

import java.lang.reflect.Method;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_5676;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.EditGameRulesScreen$BooleanRuleEntry")
public abstract class EditGameRulesBooleanRuleEntryMixin {
    private static final class_2960 SWITCH_ON_TEX = class_2960.method_60654("elvifen:textures/gui/switch/on.png");
    private static final class_2960 SWITCH_OFF_TEX = class_2960.method_60654("elvifen:textures/gui/switch/off.png");
    /**
     * The drawn size equals the full texture size, so each switch image is drawn whole, once, with
     * no tiling.
     */
    private static final int SWITCH_TEX_WIDTH = 27;
    private static final int SWITCH_TEX_HEIGHT = 18;

    @Shadow
    @Final
    private class_5676<Boolean> field_24300;

    @Inject(method = "renderContent", at = @At("HEAD"))
    private void elvifen$prepareSwitch(class_332 guiGraphics, int x, int y, boolean hovered, float delta, CallbackInfo ci) {
        if (!ElviFenConfigManager.isCreateWorldEnabled()) {
            return;
        }

        int contentRight = getContentRight();
        int contentY = getContentY();
        // The switch ends 18 pixels left of the content's right edge: for a right edge of 300 it
        // spans x 255 to 282, one pixel below the row top.
        int switchX = contentRight - SWITCH_TEX_WIDTH - 18;
        int switchY = contentY + 1;

        // Setting the bounds before vanilla renders makes the button draw and take clicks at the
        // switch's box, while alpha 0 and an empty label keep its own look hidden under the
        // switch.
        field_24300.method_46421(switchX);
        field_24300.method_46419(switchY);
        field_24300.method_25358(SWITCH_TEX_WIDTH);
        field_24300.method_53533(SWITCH_TEX_HEIGHT);
        field_24300.method_25350(0.0F);
        field_24300.method_25355(class_2561.method_43473());
    }

    @Inject(method = "renderContent", at = @At("TAIL"))
    private void elvifen$renderSwitch(class_332 guiGraphics, int x, int y, boolean hovered, float delta, CallbackInfo ci) {
        if (!ElviFenConfigManager.isCreateWorldEnabled()) {
            return;
        }

        int contentRight = getContentRight();
        int contentY = getContentY();
        // Must match the formula in the HEAD hook, or the picture drifts away from the clickable
        // area.
        int switchX = contentRight - SWITCH_TEX_WIDTH - 18;
        int switchY = contentY + 1;

        // Boolean.TRUE.equals treats a null value as off.
        class_2960 texture = Boolean.TRUE.equals(field_24300.method_32603()) ? SWITCH_ON_TEX : SWITCH_OFF_TEX;
        guiGraphics.method_25290(class_10799.field_56883, texture, switchX, switchY, 0.0F, 0.0F,
            SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT, SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT);
    }

    private int getContentRight() {
        Integer value = callIntMethod("getContentRight");
        if (value != null) {
            return value;
        }
        // The button ends 18 pixels inside the content's right edge, so they are added back.
        return field_24300.method_46426() + field_24300.method_25368() + 18;
    }

    private int getContentY() {
        Integer value = callIntMethod("getContentY");
        if (value != null) {
            return value;
        }
        return field_24300.method_46427();
    }

    // Looks the getter up at runtime; returns null when it is missing or not an int.
    private Integer callIntMethod(String name) {
        try {
            // Because the mixin's code runs as part of the target entry, getClass() is the entry's
            // class; getMethod sees only public methods, inherited ones included, and the lookup
            // repeats on every call.
            Method method = getClass().getMethod(name);
            Object result = method.invoke(this);
            if (!(result instanceof Integer integer)) {
                return null;
            }
            return integer;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }
}
