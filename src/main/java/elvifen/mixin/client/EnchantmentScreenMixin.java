/*
 * Redraws the enchanting table screen with a half-scale background and self-drawn enchantment
 * entries, and makes hovering and clicking use the same entry rectangles. The background hook
 * resizes and recentres the container, draws the background and all three entries with names,
 * costs, icons and tooltips, then cancels the vanilla background. Each entry sits at leftPos + 60
 * + x offset, topPos + 14 + 19 * index + y offset, 108 by 19 unless EnchantmentEntryLayout gives a
 * positive override; the render, hover and click code each repeat this. A counter reset every
 * frame maps vanilla's hover checks to entries.
 */
package elvifen.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import elvifen.util.EnchantmentEntryLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11876;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1718;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_486;
import net.minecraft.class_487;
import net.minecraft.class_5250;
import net.minecraft.class_5348;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9848;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_486.class)
public class EnchantmentScreenMixin {
    /**
     * The 424 by 472 texture is drawn at BG_SCALE 0.5, giving a 212 by 236 panel.
     */
    private static final class_2960 ENCHANT_BG = class_2960.method_60654("minecraft:textures/gui/container/enchantbg.png");
    @Shadow
    @Final
    private static class_2960 field_2910;
    @Shadow
    @Final
    private static class_2960 field_2901;
    @Shadow
    @Final
    private static class_2960 field_45466;
    @Shadow
    @Final
    private static class_2960 field_45467;
    @Shadow
    @Final
    private static class_2960 field_45468;
    @Shadow
    @Final
    private static class_2960[] field_45464;
    @Shadow
    @Final
    private static class_2960[] field_45465;

    private static final int BG_WIDTH = 424;
    private static final int BG_HEIGHT = 472;
    private static final float BG_SCALE = 0.5f;

    @Unique
    private int elvifen$entryIndex = 0;
    @Unique
    private int elvifen$currentEntryIndex = 0;
    /**
     * Counts isHovering calls within the current frame; the render HEAD hook zeroes it so the
     * first call maps to entry 0.
     */
    @Unique
    private int elvifen$hoverIndex = 0;

    /**
     * Math.round(424 * 0.5f) gives 212 and 236, so a 1000 by 600 screen gets leftPos 394 and
     * topPos 182; storing these through the accessor moves every later leftPos and topPos read
     * onto the new panel.
     */
    @Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCustomBackground(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        elvifen$entryIndex = 0;
        elvifen$currentEntryIndex = 0;
        class_486 screen = (class_486) (Object) this;
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) (Object) this;

        int scaledWidth = Math.round(BG_WIDTH * BG_SCALE);
        int scaledHeight = Math.round(BG_HEIGHT * BG_SCALE);
        int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
        int newTopPos = (screen.field_22790 - scaledHeight) / 2;

        container.elvifen$setImageWidth(scaledWidth);
        container.elvifen$setImageHeight(scaledHeight);
        container.elvifen$setLeftPos(newLeftPos);
        container.elvifen$setTopPos(newTopPos);

        // Push, translate, scale and pop confine the half scale to the background, so the entries
        // drawn next use unscaled coordinates.
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(newLeftPos, newTopPos);
        guiGraphics.method_51448().scale(BG_SCALE, BG_SCALE);
        guiGraphics.method_25290(class_10799.field_56883, ENCHANT_BG, 0, 0,
                0.0F, 0.0F, BG_WIDTH, BG_HEIGHT, BG_WIDTH, BG_HEIGHT);
        guiGraphics.method_51448().popMatrix();

        elvifen$renderCustomEntries(guiGraphics, mouseX, mouseY);
        // Cancelling means none of the vanilla renderBg body runs after the custom drawing.
        ci.cancel();
    }

    @Redirect(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void elvifen$skipVanillaBackground(class_332 guiGraphics, RenderPipeline pipeline,
                                                         class_2960 texture, int x, int y,
                                                         float u, float v, int width, int height,
                                                         int texWidth, int texHeight) {
        // Identity comparison: only the exact field_2910 or field_2901 instances are dropped; any
        // other blit is forwarded unchanged.
        if (texture == field_2910 || texture == field_2901) {
            return;
        }
        guiGraphics.method_25290(pipeline, texture, x, y, u, v, width, height, texWidth, texHeight);
    }

    /**
     * The empty body makes the renderBook call inside renderBg draw nothing.
     */
    @Redirect(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/EnchantmentScreen;renderBook(Lnet/minecraft/client/gui/GuiGraphics;II)V"))
    private void elvifen$skipRenderBook(class_486 screen, class_332 guiGraphics, int x, int y) {
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("HEAD"))
    private void elvifen$resetHoverIndex(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        elvifen$hoverIndex = 0;
    }

    /**
     * Draws each offered entry's cost number after the rest of the frame, right-aligned in the
     * entry. With the default 108 by 19 size, x = 160 and a 12-pixel cost: levelX = 160 + 108 - 2
     * - 12 = 254 and levelY = y + 5 + 2; levelX never goes left of x + 28.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"))
    private void elvifen$renderEntryLevelsOverlay(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) (Object) this;
        class_1718 menu = (class_1718) container.elvifen$getMenu();

        class_1657 player = class_310.method_1551().field_1724;
        boolean creative = player != null && player.method_56992();
        int lapis = menu.method_7638();

        int leftPos = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();
        int overrideW = EnchantmentEntryLayout.getWidthOverride();
        int overrideH = EnchantmentEntryLayout.getHeightOverride();
        int w = overrideW > 0 ? overrideW : 108;
        int h = overrideH > 0 ? overrideH : 19;
        int lineHeight = 9;

        for (int i = 0; i < 3; i++) {
            int cost = menu.field_7808[i];
            if (cost <= 0) {
                continue;
            }

            // Affordable means creative, or enough field_7520 for the cost plus at least index + 1
            // lapis, so entry 2 needs 3.
            boolean canAfford = creative || (player != null && player.field_7520 >= cost && lapis >= i + 1);
            String costText = Integer.toString(cost);
            int costWidth = class_310.method_1551().field_1772.method_1727(costText);
            int dx = EnchantmentEntryLayout.getOffsetX(i);
            int dy = EnchantmentEntryLayout.getOffsetY(i);
            int x = leftPos + 60 + dx;
            int y = topPos + 14 + 19 * i + dy;
            int levelX = x + w - 2 - costWidth;
            int levelY = y + Math.max(0, (h - lineHeight) / 2) + 2;
            if (levelX < x + 28) {
                levelX = x + 28;
            }
            int levelColor = canAfford ? class_9848.method_61334(8453920) : class_9848.method_61334(8355711);
            guiGraphics.method_25303(class_310.method_1551().field_1772, costText, levelX, levelY, levelColor);
        }
    }

    @Redirect(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/EnchantmentScreen;isHovering(IIIIDD)Z"))
    private boolean elvifen$redirectHover(class_486 screen, int x, int y, int width, int height, double mouseX, double mouseY) {
        // The nth isHovering call of a frame is taken as entry n, and calls past the third reuse
        // entry 2's offsets. Vanilla passes panel-relative positions, so leftPos and topPos are
        // added here.
        int index = Math.min(2, elvifen$hoverIndex);
        elvifen$hoverIndex++;

        int dx = EnchantmentEntryLayout.getOffsetX(index);
        int dy = EnchantmentEntryLayout.getOffsetY(index);
        int overrideW = EnchantmentEntryLayout.getWidthOverride();
        int overrideH = EnchantmentEntryLayout.getHeightOverride();
        // Overrides apply only when positive; zero or negative keeps vanilla's width and height.
        int w = overrideW > 0 ? overrideW : width;
        int h = overrideH > 0 ? overrideH : height;

        int shiftedX = ((AbstractContainerScreenAccessor) screen).elvifen$getLeftPos() + x + dx;
        int shiftedY = ((AbstractContainerScreenAccessor) screen).elvifen$getTopPos() + y + dy;
        // Half-open bounds leave the right and bottom edges outside, as in the drawing and click
        // checks.
        return mouseX >= shiftedX && mouseY >= shiftedY && mouseX < shiftedX + w && mouseY < shiftedY + h;
    }

    /**
     * Compares by identity against the shadowed entry sprites and both level sprite arrays; null
     * never matches.
     */
    @Unique
    private static boolean isEnchantmentEntrySprite(class_2960 sprite) {
        if (sprite == null) {
            return false;
        }
        if (sprite == field_45466 || sprite == field_45467 || sprite == field_45468) {
            return true;
        }
        for (class_2960 id : field_45464) {
            if (sprite == id) {
                return true;
            }
        }
        for (class_2960 id : field_45465) {
            if (sprite == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * field_45466 marks any entry that is not both offered and affordable, hovered or not;
     * affordable entries use field_45467 when hovered and field_45468 otherwise.
     */
    @Unique
    private void elvifen$renderCustomEntries(class_332 guiGraphics, int mouseX, int mouseY) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) (Object) this;
        int leftPos = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();

        int overrideW = EnchantmentEntryLayout.getWidthOverride();
        int overrideH = EnchantmentEntryLayout.getHeightOverride();
        int w = overrideW > 0 ? overrideW : 108;
        int h = overrideH > 0 ? overrideH : 19;

        class_1718 menu = (class_1718) container.elvifen$getMenu();
        class_1657 player = class_310.method_1551().field_1724;
        boolean creative = player != null && player.method_56992();
        int lapis = menu.method_7638();
        // The name source is set from menu.method_17413() before the loop; each offered entry then
        // asks it for one name in entry order, while unoffered entries stop before asking.
        class_487.method_2481().method_2480(menu.method_17413());

        for (int i = 0; i < 3; i++) {
            int dx = EnchantmentEntryLayout.getOffsetX(i);
            int dy = EnchantmentEntryLayout.getOffsetY(i);
            int x = leftPos + 60 + dx;
            int y = topPos + 14 + 19 * i + dy;
            int cost = menu.field_7808[i];
            boolean enabled = cost > 0;
            // With no player, creative is false and nothing is affordable outside creative.
            boolean canAfford = creative || (player != null && player.field_7520 >= cost && lapis >= i + 1);

            if (mouseX >= x && mouseY >= y && mouseX < x + w && mouseY < y + h) {
                if (enabled && canAfford) {
                    guiGraphics.method_52706(class_10799.field_56883, field_45467, x, y, w, h);
                    guiGraphics.method_74037(class_11876.field_62455);
                } else {
                    guiGraphics.method_52706(class_10799.field_56883, field_45466, x, y, w, h);
                }
            } else if (enabled && canAfford) {
                guiGraphics.method_52706(class_10799.field_56883, field_45468, x, y, w, h);
            } else {
                guiGraphics.method_52706(class_10799.field_56883, field_45466, x, y, w, h);
            }

            if (!enabled) {
                continue;
            }

            // With w = 108 and a 24-pixel cost, the name gets 108 - 22 - 24 = 62 pixels, the cost
            // starts at x + 83, and wrapping stops at 83 - 1 - 20 = 62.
            String costText = "Lv " + cost;
            int costWidth = class_310.method_1551().field_1772.method_1727(costText);
            int textWidth = Math.max(0, w - 22 - costWidth);
            class_5348 name = class_487.method_2481().method_2479(class_310.method_1551().field_1772, textWidth);
            int nameColor = canAfford ? -1 : class_9848.method_61334(8355711);
            int levelColor = canAfford ? 16777215 : 8355711;
            int nameX = x + 20;
            int lineHeight = 9;
            // With h = 19 the text sits (19 - 9) / 2 + 1 = 6 pixels below y; a height under 9
            // clamps the gap to 0 before the extra pixel.
            int centerY = y + Math.max(0, (h - lineHeight) / 2) + 1;
            int nameY = centerY;
            int levelX = x + w - 1 - costWidth;
            int levelY = centerY;
            // A very wide cost is pushed right to start two pixels past the name, leaving a wrap
            // width of 1.
            if (levelX < nameX + 2) {
                levelX = nameX + 2;
            }
            int wrapWidth = Math.max(0, levelX - 1 - nameX);
            guiGraphics.method_51440(class_310.method_1551().field_1772, name, nameX, nameY, wrapWidth, nameColor, false);
            // Both sprite arrays are indexed by entry, so each needs at least three elements.
            class_2960 levelSprite = canAfford ? field_45464[i] : field_45465[i];
            guiGraphics.method_52706(class_10799.field_56883, levelSprite, x + 1, y + 1, 16, 16);

            if (mouseX >= x && mouseY >= y && mouseX < x + w && mouseY < y + h) {
                elvifen$renderEntryTooltip(guiGraphics, i, mouseX, mouseY, cost, lapis, creative);
            }
        }
    }

    @Unique
    private void elvifen$renderEntryTooltip(class_332 guiGraphics, int index, int mouseX, int mouseY, int cost, int lapis, boolean creative) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) (Object) this;
        class_1718 menu = (class_1718) container.elvifen$getMenu();
        if (cost <= 0) {
            return;
        }

        int clueLevel = menu.field_7810[index];
        if (clueLevel < 0) {
            return;
        }

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return;
        }
        // field_7812 holds a numeric id resolved through the world's enchantment registry; an id
        // with no entry ends the tooltip.
        class_2378<class_1887> registry = mc.field_1687.method_30349().method_30530(class_7924.field_41265);
        Optional<? extends class_6880<class_1887>> clue = registry.method_40265(menu.field_7812[index]);
        if (clue.isEmpty()) {
            return;
        }

        class_6880<class_1887> clueHolder = clue.get();
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(class_2561.method_43469("container.enchant.clue", class_1887.method_8179(clueHolder, clueLevel)));
        // The requirement line appears only outside creative when field_7520 is below the cost.
        if (!creative && mc.field_1724.field_7520 < cost) {
            tooltip.add(class_2561.method_43469("container.enchant.level.requirement", cost)
                    .method_27692(class_124.field_1061));
        }

        // The entry index sets both counts: entry 0 uses the singular keys, entry 2 the plural
        // keys with 3; the lapis line uses field_1080 when enough lapis is held, otherwise
        // field_1061.
        int lapisCost = index + 1;
        class_5250 lapisText = lapisCost == 1
                ? class_2561.method_43471("container.enchant.lapis.one")
                : class_2561.method_43469("container.enchant.lapis.many", lapisCost);
        tooltip.add(lapisText.method_27692(lapis >= lapisCost ? class_124.field_1080 : class_124.field_1061));

        class_5250 levelText = lapisCost == 1
                ? class_2561.method_43471("container.enchant.level.one")
                : class_2561.method_43469("container.enchant.level.many", lapisCost);
        tooltip.add(levelText.method_27692(class_124.field_1080));

        guiGraphics.method_51434(mc.field_1772, tooltip, mouseX, mouseY);
    }

    /**
     * Handles clicks on the custom rectangles itself and consumes clicks on either layout, so only
     * clicks outside every entry reach vanilla.
     */
    @Inject(method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$offsetEnchantmentClick(class_11909 event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) (Object) this;
        class_1718 menu = (class_1718) container.elvifen$getMenu();
        class_437 screen = (class_437) (Object) this;
        int leftPos = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();
        int vanillaLeft = (screen.field_22789 - container.elvifen$getImageWidth()) / 2;
        int vanillaTop = (screen.field_22790 - container.elvifen$getImageHeight()) / 2;

        int overrideW = EnchantmentEntryLayout.getWidthOverride();
        int overrideH = EnchantmentEntryLayout.getHeightOverride();
        int w = overrideW > 0 ? overrideW : 108;
        int h = overrideH > 0 ? overrideH : 19;
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        boolean hitVanilla = false;
        boolean hitCustom = false;

        for (int i = 0; i < 3; i++) {
            int dx = EnchantmentEntryLayout.getOffsetX(i);
            int dy = EnchantmentEntryLayout.getOffsetY(i);
            int x = leftPos + 60 + dx;
            int y = topPos + 14 + 19 * i + dy;
            if (mouseX >= x && mouseY >= y && mouseX < x + w && mouseY < y + h) {
                hitCustom = true;
                class_310 mc = class_310.method_1551();
                // The menu's own check runs on the client first; only when it returns true is
                // method_2900 sent the container id and entry index. If it refuses, the loop goes
                // on and the click is still swallowed below.
                if (mc.field_1724 != null && menu.method_7604(mc.field_1724, i)) {
                    mc.field_1761.method_2900(menu.field_7763, i);
                    cir.setReturnValue(true);
                    cir.cancel();
                    return;
                }
            }

            // The vanilla rectangle uses the fixed 108 by 19 size with no offsets or overrides.
            int vanillaX = vanillaLeft + 60;
            int vanillaY = vanillaTop + 14 + 19 * i;
            if (mouseX >= vanillaX && mouseY >= vanillaY && mouseX < vanillaX + 108 && mouseY < vanillaY + 19) {
                hitVanilla = true;
            }
        }

        // Swallow clicks on either entry layout so vanilla does not handle them again.
        if (hitCustom || hitVanilla) {
            cir.setReturnValue(true);
            cir.cancel();
        }
    }
}
