/*
 * Redraws the item hotbar at half scale from a larger 352 by 59 sprite, slides the selection
 * highlight between slots, moves item icons to match, and enlarges the selected item. Every hook
 * checks ElviFenConfigManager.isHudEnabled and passes the game's own value or call through when it
 * is off. Constant hooks change the widths and heights used inside renderItemHotbar. Two redirects
 * take over the first and second blitSprite calls, and two argument hooks resize the third and
 * fourth, which the code treats as left and right offhand sprites. The selection animation keeps
 * its state in two per-instance fields, which are updated on each selection draw.
 */
package elvifen.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class GuiHotbarMixin {
    private static final float HOTBAR_SCALE = 0.5f;
    private static final int HOTBAR_TEX_WIDTH = 352;
    private static final int HOTBAR_TEX_HEIGHT = 59;
    private static final float HOTBAR_WIDTH = HOTBAR_TEX_WIDTH * HOTBAR_SCALE;
    private static final float HOTBAR_HEIGHT = HOTBAR_TEX_HEIGHT * HOTBAR_SCALE;
    /**
     * 352 × 0.5 gives a width of 176, and 59 × 0.5 = 29.5 rounds to a height of 30.
     */
    private static final int HOTBAR_WIDTH_INT = Math.round(HOTBAR_WIDTH);
    private static final int HOTBAR_HEIGHT_INT = Math.round(HOTBAR_HEIGHT);
    private static final float SELECTION_SIZE = 39f * HOTBAR_SCALE;
    private static final int SELECTION_SPRITE_SIZE = 39;
    private static final float SELECTION_OVERLAP = 0.75f;
    private static final float SELECTION_START_OFFSET = 3f;
    /**
     * Slot highlights sit 18.75 units apart in screen space, starting 3 units inside the hotbar's
     * left and top edges.
     */
    private static final float SELECTION_SPACING = 18.75f;
    private static final float SELECTION_SCALE = HOTBAR_SCALE;
    private static final int HOTBAR_ITEM_Y_SHIFT = 0;
    /**
     * Fraction of the remaining distance the highlight covers per second, capped at all of it in
     * one step.
     */
    private static final float SELECTION_LERP_SPEED = 12f;
    private static final float SELECTED_ITEM_SCALE = 1.15f;
    private static final int OFFHAND_TARGET_WIDTH = 51;
    private static final int OFFHAND_TARGET_HEIGHT = 59;
    /**
     * These give an offhand sprite of 26 by 30 (25.5 and 29.5 rounded).
     */
    private static final int OFFHAND_WIDTH = Math.round(OFFHAND_TARGET_WIDTH * HOTBAR_SCALE);
    private static final int OFFHAND_HEIGHT = Math.round(OFFHAND_TARGET_HEIGHT * HOTBAR_SCALE);
    private static final int OFFHAND_SHIFT_X = 22;
    private static final int OFFHAND_BASE_HEIGHT = 24;

    // Animated selection position and the time of its last update.
    @Unique
    private float elvifen$selectionX = Float.NaN;
    /**
     * Zero, like NaN in the position, marks the animation as not yet started, so the next update
     * snaps straight to its target.
     */
    @Unique
    private long elvifen$selectionUpdateNs = 0L;

    /**
     * Every 182 in renderItemHotbar becomes 176, the scaled hotbar width.
     */
    @ModifyConstant(method = "renderItemHotbar", constant = @Constant(intValue = 182))
    private int elvifen$hotbarWidth(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) return original;
        return HOTBAR_WIDTH_INT;
    }

    /**
     * Half-width 91 becomes 88, which keeps the narrower hotbar centred.
     */
    @ModifyConstant(method = "renderItemHotbar", constant = @Constant(intValue = 91))
    private int elvifen$hotbarHalfWidth(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) return original;
        return HOTBAR_WIDTH_INT / 2;
    }

    /**
     * Every 90 becomes 87, one less than the new half-width.
     */
    @ModifyConstant(method = "renderItemHotbar", constant = @Constant(intValue = 90))
    private int elvifen$hotbarSlotStart(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) return original;
        return (HOTBAR_WIDTH_INT / 2) - 1;
    }

    /**
     * Every 22 becomes 30, the rounded scaled height.
     */
    @ModifyConstant(method = "renderItemHotbar", constant = @Constant(intValue = 22))
    private int elvifen$hotbarHeight(int original) {
        if (!ElviFenConfigManager.isHudEnabled()) return original;
        return HOTBAR_HEIGHT_INT;
    }

    @Redirect(method = "renderItemHotbar", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 0))
    private void elvifen$renderScaledHotbar(class_332 guiGraphics, RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            guiGraphics.method_52706(pipeline, sprite, x, y, width, height);
            return;
        }
        float baseX = guiGraphics.method_51421() / 2.0f - 88f;
        float baseY = guiGraphics.method_51443() - HOTBAR_HEIGHT;

        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().scale(HOTBAR_SCALE, HOTBAR_SCALE);
        guiGraphics.method_52706(
                pipeline,
                sprite,
                Math.round(baseX / HOTBAR_SCALE),
                Math.round(baseY / HOTBAR_SCALE),
                HOTBAR_TEX_WIDTH,
                HOTBAR_TEX_HEIGHT
        );
        guiGraphics.method_51448().popMatrix();
    }

    @Redirect(method = "renderItemHotbar", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 1))
    private void elvifen$renderScaledSelection(class_332 guiGraphics, RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            guiGraphics.method_52706(pipeline, sprite, x, y, width, height);
            return;
        }
        float hotbarLeft = guiGraphics.method_51421() / 2.0f - 88f;
        float hotbarTop = guiGraphics.method_51443() - HOTBAR_HEIGHT;
        float baseX = hotbarLeft - 1f;
        // The slot is recovered from the incoming x, which is taken to be baseX plus 20 per slot:
        // x = baseX + 80 gives slot 4, whose target is hotbarLeft + 3 + 75.
        int slot = Math.round((x - baseX) / 20f);
        float targetX = hotbarLeft + SELECTION_START_OFFSET + slot * SELECTION_SPACING;
        float selectionX = elvifen$updateSelectionX(targetX);
        float selectionY = hotbarTop + SELECTION_START_OFFSET;

        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(selectionX, selectionY);
        guiGraphics.method_51448().scale(SELECTION_SCALE, SELECTION_SCALE);
        // The 39-pixel sprite at half scale covers 19.5 units square at the animated position.
        guiGraphics.method_52706(pipeline, sprite, 0, 0, SELECTION_SPRITE_SIZE, SELECTION_SPRITE_SIZE);
        guiGraphics.method_51448().popMatrix();
    }

    @ModifyArgs(method = "renderItemHotbar", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 2))
    private void elvifen$resizeOffhandLeft(Args args) {
        if (!ElviFenConfigManager.isHudEnabled()) return;
        int x = args.get(2);
        int y = args.get(3);
        // The sprite grows from 24 to 30 high, so it is raised by 6 to keep its bottom edge at y +
        // 24.
        int yOffset = OFFHAND_HEIGHT - OFFHAND_BASE_HEIGHT;
        // Pushes the left sprite 22 units outward, past the narrower hotbar; the right-hand hook
        // adds the same amount.
        args.set(2, x - OFFHAND_SHIFT_X);
        args.set(3, y - yOffset);
        args.set(4, OFFHAND_WIDTH);
        args.set(5, OFFHAND_HEIGHT);
    }

    @ModifyArgs(method = "renderItemHotbar", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V", ordinal = 3))
    private void elvifen$resizeOffhandRight(Args args) {
        if (!ElviFenConfigManager.isHudEnabled()) return;
        int y = args.get(3);
        int yOffset = OFFHAND_HEIGHT - OFFHAND_BASE_HEIGHT;
        args.set(2, (Integer) args.get(2) + OFFHAND_SHIFT_X);
        args.set(3, y - yOffset);
        args.set(4, OFFHAND_WIDTH);
        args.set(5, OFFHAND_HEIGHT);
    }

    @Redirect(method = "renderItemHotbar", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;renderSlot(Lnet/minecraft/client/gui/GuiGraphics;IILnet/minecraft/client/DeltaTracker;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;I)V"))
    private void elvifen$renderHotbarSlot(class_329 gui, class_332 guiGraphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack, int seed) {
        if (!ElviFenConfigManager.isHudEnabled()) {
            ((GuiAccessor) gui).elvifen$renderSlot(guiGraphics, x, y, deltaTracker, player, stack, seed);
            return;
        }

        // The slot is recovered the same way as for the selection, from a left edge 2 units inside
        // the 176-wide hotbar: on a 480-wide screen baseX is 154, so x = 194 gives slot 2.
        int centerX = guiGraphics.method_51421() / 2;
        float hotbarLeft = centerX - 88f;
        float hotbarTop = guiGraphics.method_51443() - HOTBAR_HEIGHT;
        int baseX = (guiGraphics.method_51421() / 2) - (HOTBAR_WIDTH_INT / 2) + 2;
        int slot = Math.round((x - baseX) / 20f);

        float itemX;
        float itemY;
        // This case applies when the stack is the very object returned by method_6079. The item's
        // x depends on which side the sprite is on, chosen by comparing
        // method_6068().method_5928() with class_1306.field_6182.
        if (stack == player.method_6079()) {
            boolean offhandLeft = player.method_6068().method_5928() == class_1306.field_6182;
            float spriteLeftX = offhandLeft ? centerX - 91 - 29 - OFFHAND_SHIFT_X : centerX + 91 + OFFHAND_SHIFT_X;
            float selectionY = hotbarTop + SELECTION_START_OFFSET;
            float baseOffset = offhandLeft ? 3f : 10f;
            // 26 / 29 scales the inset, so 3 stays 3 on the left and 10 becomes 9 on the right.
            // After sideAdjust the item sits 8 units (left) or 2 units (right) inside the sprite.
            float scaledOffset = Math.round(baseOffset * (OFFHAND_WIDTH / 29f));
            float sideAdjust = offhandLeft ? 5f : -7f;
            itemX = spriteLeftX + scaledOffset + sideAdjust;
            itemY = selectionY + 1.75f + 1f;
        } else if (slot >= 0 && slot <= 8) {
            float selectionX = hotbarLeft + SELECTION_START_OFFSET + slot * SELECTION_SPACING;
            float selectionY = hotbarTop + SELECTION_START_OFFSET;
            itemX = selectionX + 1.75f;
            itemY = selectionY + 1.75f;
        } else {
            itemX = x;
            itemY = y + HOTBAR_ITEM_Y_SHIFT;
        }

        int selectedSlot = player.method_31548().method_67532();
        // The selected item is scaled by 1.15 about its centre, 8 units into a 16-unit item, then
        // drawn at -8,-8 so it stays centred.
        if (slot == selectedSlot) {
            float centerItemX = itemX + 8f;
            float centerItemY = itemY + 8f;
            guiGraphics.method_51448().pushMatrix();
            guiGraphics.method_51448().translate(centerItemX, centerItemY);
            guiGraphics.method_51448().scale(SELECTED_ITEM_SCALE, SELECTED_ITEM_SCALE);
            ((GuiAccessor) gui).elvifen$renderSlot(guiGraphics, -8, -8, deltaTracker, player, stack, seed);
            guiGraphics.method_51448().popMatrix();
            return;
        }

        ((GuiAccessor) gui).elvifen$renderSlot(guiGraphics, Math.round(itemX), Math.round(itemY), deltaTracker, player, stack, seed);
    }

    @Unique
    private float elvifen$updateSelectionX(float targetX) {
        long now = System.nanoTime();
        if (Float.isNaN(this.elvifen$selectionX) || this.elvifen$selectionUpdateNs == 0L) {
            this.elvifen$selectionX = targetX;
            this.elvifen$selectionUpdateNs = now;
            return this.elvifen$selectionX;
        }

        float dt = (now - this.elvifen$selectionUpdateNs) / 1_000_000_000f;
        float t = Math.min(1f, dt * SELECTION_LERP_SPEED);
        this.elvifen$selectionX += (targetX - this.elvifen$selectionX) * t;
        this.elvifen$selectionUpdateNs = now;
        return this.elvifen$selectionX;
    }
}
