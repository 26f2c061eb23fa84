/*
 * Replaces the game's status-effect display with a column of cards stacked upward from the
 * bottom-left corner, used only while the HUD setting is on. The hook runs at the head of
 * renderEffects. When the setting is off it returns without cancelling, so the game's own drawing
 * runs. Every other path cancels, so at most one of the two displays is drawn. Each card gets a
 * tinted background, the effect icon, its name and the remaining time from elvifen$formatDuration,
 * with sizes and offsets read from EffectHudLayout on every frame.
 */
package elvifen.mixin.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import elvifen.config.ElviFenConfigManager;
import elvifen.util.EffectHudLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class GuiEffectsMixin {
    private static final class_2960 EFFECT_BG = class_2960.method_60654("elvifen:textures/gui/effectbg.png");

    private static final int NAME_Y_OFFSET = 10;
    private static final int TIME_Y_OFFSET = 20;
    private static final int TEXT_BASE_OFFSET_X = 6;
    /**
     * Colours are ARGB: both text colours are opaque grey, while BG_COLOR is white with alpha
     * 0xBF, about 75% opacity.
     */
    private static final int NAME_COLOR = 0xFFBFBFBF;
    private static final int TIME_COLOR = 0xFFBFBFBF;
    private static final int BG_COLOR = 0xBFFFFFFF;

    @Shadow
    private class_310 field_2035;

    @Inject(method = "renderEffects(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCustomEffects(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            return;
        }

        class_1657 player = this.field_2035.field_1724;
        // With no player nothing is drawn, and cancelling also stops the game's effect display
        // from running.
        if (player == null) {
            ci.cancel();
            return;
        }

        // When field_1755 is set and its method_64507 returns true, this frame shows no effects at
        // all.
        if (this.field_2035.field_1755 != null && this.field_2035.field_1755.method_64507()) {
            ci.cancel();
            return;
        }

        Collection<class_1293> activeEffects = player.method_6026();
        if (activeEffects.isEmpty()) {
            ci.cancel();
            return;
        }

        class_327 font = this.field_2035.field_1772;
        List<class_1293> visible = new ArrayList<>();
        // Only instances whose method_5592 is true become cards; the list keeps the collection's
        // iteration order, and that order sets which card sits lowest.
        for (class_1293 instance : activeEffects) {
            if (instance.method_5592()) {
                visible.add(instance);
            }
        }

        if (visible.isEmpty()) {
            ci.cancel();
            return;
        }

        int bgWidth = EffectHudLayout.getBgWidth();
        int bgHeight = EffectHudLayout.getBgHeight();
        int iconSize = EffectHudLayout.getIconSize();
        int iconOffsetX = EffectHudLayout.getIconOffsetX();
        int iconOffsetY = EffectHudLayout.getIconOffsetY();
        int textOffsetX = EffectHudLayout.getTextOffsetX();
        int textOffsetY = EffectHudLayout.getTextOffsetY();
        int rowGap = EffectHudLayout.getRowGap();

        int baseX = EffectHudLayout.getMarginLeft();
        // The first card's top edge is placed so its bottom sits marginBottom above the bottom of
        // the screen, whose height comes from method_51443.
        int baseY = guiGraphics.method_51443() - bgHeight - EffectHudLayout.getMarginBottom();

        int row = 0;
        for (class_1293 instance : visible) {
            int x = baseX;
            // Rows grow upward: with bgHeight 32 and rowGap 4, row 2 is drawn at baseY - 72.
            int y = baseY - (row * (bgHeight + rowGap));

            // Texture size and drawn size are both bgWidth by bgHeight, so the whole image maps
            // onto one card.
            guiGraphics.method_25291(class_10799.field_56883, EFFECT_BG, x, y, 0.0f, 0.0f, bgWidth, bgHeight, bgWidth, bgHeight, BG_COLOR);

            class_6880<class_1291> effect = instance.method_5579();
            class_2960 icon = class_329.method_71644(effect);
            guiGraphics.method_52706(class_10799.field_56883, icon, x + iconOffsetX, y + iconOffsetY, iconSize, iconSize);

            class_2561 name = effect.comp_349().method_5560();
            class_2561 duration = elvifen$formatDuration(instance);

            int nameY = y + NAME_Y_OFFSET + textOffsetY;
            // With a font height of 9 and all layout offsets and gaps at 0, the name lands at y +
            // 10 and the time at y + 29.
            int timeY = y + TIME_Y_OFFSET + font.field_2000 + textOffsetY + EffectHudLayout.getTextGap();
            int textX = x + iconOffsetX + iconSize + TEXT_BASE_OFFSET_X + textOffsetX;

            float textScale = EffectHudLayout.getTextScale();
            if (textScale != 1.0f) {
                guiGraphics.method_51448().pushMatrix();
                guiGraphics.method_51448().translate(textX, nameY);
                guiGraphics.method_51448().scale(textScale, textScale);
                guiGraphics.method_51439(font, name, 0, 0, NAME_COLOR, false);
                // The name and time share one scaled frame anchored at the name. The screen-space
                // gap between them is divided by the scale so they end up the same distance apart
                // as unscaled text, e.g. scale 0.5 gives 19 / 0.5 = 38, which is drawn 19 units
                // below the name.
                int scaledGap = Math.round((TIME_Y_OFFSET + font.field_2000 + EffectHudLayout.getTextGap() - NAME_Y_OFFSET) / textScale);
                guiGraphics.method_51439(font, duration, 0, scaledGap, TIME_COLOR, false);
                guiGraphics.method_51448().popMatrix();
            } else {
                guiGraphics.method_51439(font, name, textX, nameY, NAME_COLOR, false);
                guiGraphics.method_51439(font, duration, textX, timeY, TIME_COLOR, false);
            }

            row++;
        }

        // Cancelling only after all cards are drawn keeps the game's display from drawing over
        // them.
        ci.cancel();
    }

    /**
     * Ticks are turned into seconds at 20 per second and rounded up, so 1201 ticks gives 61
     * seconds and the text 1:01, and 1 tick shows 0:01. Zero or negative ticks give 0:00, and
     * infinite effects use the translated "effect.duration.infinite" text.
     */
    private static class_2561 elvifen$formatDuration(class_1293 instance) {
        if (instance.method_48559()) {
            return class_2561.method_43471("effect.duration.infinite");
        }

        int ticks = instance.method_5584();
        if (ticks <= 0) {
            return class_2561.method_43470("0:00");
        }

        int seconds = Math.max(1, (int) Math.ceil(ticks / 20.0));
        int minutes = seconds / 60;
        int secs = seconds % 60;
        return class_2561.method_43470(String.format("%d:%02d", minutes, secs));
    }
}
