/*
 * Replaces how the survival inventory screen is drawn with a larger custom panel and a player
 * profile. The renderBg hook cancels the original. It resizes the screen to half of an 845×472
 * texture, centres it, and stores the new size and position through the container accessor. It
 * then draws one of two backgrounds, chosen by the recipe book's open flag, and draws the player
 * doll while the book is closed. The render TAIL hooks read that stored left and top to place the
 * recipe book overlay and a title. While the book is closed they also draw the time, name,
 * coordinates, biome, level, XP and four armor rows. All layout constants are in texture pixels
 * and pass through scale() before use.
 */
package elvifen.mixin.client;

import elvifen.util.CustomInventoryRecipeBook;
import elvifen.util.InventoryProfileLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_507;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public class InventoryScreenMixin {
    private static final class_2960 RECIPE_BOOK_BG = class_2960.method_60654("elvifen:textures/gui/inventory/recipe_book_bg.png");
    private static final class_2960 PLAYER_PROFILE_BG = class_2960.method_60654("elvifen:textures/gui/inventory/player_profile_bg.png");
    private static final class_2960 XP_BAR_BG_SPRITE = class_2960.method_60654("minecraft:hud/experience_bar_background");
    private static final class_2960 XP_BAR_FILL_SPRITE = class_2960.method_60654("minecraft:hud/experience_bar_progress");
    /**
     * Size of both background textures in their own pixels. With BG_SCALE 0.5 the panel becomes
     * 423×236 on screen, because Math.round(422.5) rounds up.
     */
    private static final int BG_WIDTH = 845;
    private static final int BG_HEIGHT = 472;
    private static final float BG_SCALE = 0.5f;
    /**
     * Horizontal bounds of the right-hand profile area in texture pixels. Shifted by
     * HEADER_OFFSET_X they give headerLeft 416 and headerRight 827.
     */
    private static final int RIGHT_PANEL_LEFT = 424;
    private static final int RIGHT_PANEL_RIGHT = 835;
    private static final int HEADER_OFFSET_X = -8;
    /**
     * Minimum gap between the two texts of a fitted row. It is applied in screen pixels after
     * scaling, not in texture pixels.
     */
    private static final int PROFILE_ROW_GAP = 8;
    private static final int TITLE_X = 110;
    private static final int TITLE_Y = 18;
    private static final int TIME_Y = 78;
    private static final int COORDS_Y = 106;
    private static final int LEVEL_LABEL_Y = 160;
    private static final int XP_BAR_X = 480;
    private static final int XP_BAR_Y = 180;
    private static final int XP_BAR_W = 310;
    private static final int XP_BAR_H = 8;
    private static final int ARMOR_ICON_X = 440;
    private static final int ARMOR_TEXT_X = 485;
    private static final int ARMOR_BAR_X = 485;
    /**
     * Armor rows start here and step by ARMOR_ROW_H, so rows 0 to 3 sit at 250, 286, 322 and 358.
     */
    private static final int ARMOR_START_Y = 250;
    private static final int ARMOR_ROW_H = 36;
    private static final int ARMOR_BAR_W = 120;
    private static final int ARMOR_BAR_H = 6;
    private static final int ARMOR_TEXT_Y_OFFSET = 0;
    private static final int ARMOR_BAR_Y_OFFSET = 18;
    /**
     * Doll box origin and size in texture pixels. InventoryProfileLayout offsets are added before
     * scaling, so an offset of 2 moves the doll one screen pixel.
     */
    private static final int DOLL_X = 727;
    private static final int DOLL_Y = 227;
    private static final int DOLL_BOX_W = 96;
    private static final int DOLL_BOX_H = 178;
    private static final int DOLL_SCALE = 30;

    /**
     * Runs first in renderBg and always ends by cancelling it, so the original background is never
     * drawn. The size and position written here stay on the screen object and are what the render
     * hooks read back.
     */
    @Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCustomInventoryBackground(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        AbstractRecipeBookScreenAccessor recipeBook = (AbstractRecipeBookScreenAccessor) this;
        class_507 component = recipeBook.elvifen$getRecipeBookComponent();
        // A missing recipe book component counts as closed, so the profile background and the doll
        // are used.
        boolean recipeBookOpen = component != null && component.method_2605();
        class_2960 background = recipeBookOpen ? RECIPE_BOOK_BG : PLAYER_PROFILE_BG;
        int scaledWidth = Math.round(BG_WIDTH * BG_SCALE);
        int scaledHeight = Math.round(BG_HEIGHT * BG_SCALE);
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_490 screen = (class_490) (Object) this;
        // Centres the scaled panel in the screen. With width 854 and panel width 423, leftPos is
        // (854 - 423) / 2 = 215, because integer division drops the half.
        int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
        int newTopPos = (screen.field_22790 - scaledHeight) / 2;
        // Writing these every frame keeps the stored geometry in step with the custom panel.
        // Anything reading imageWidth or leftPos afterwards, including
        // elvifen$renderPlayerDetails, then lines up with it.
        container.elvifen$setImageWidth(scaledWidth);
        container.elvifen$setImageHeight(scaledHeight);
        container.elvifen$setLeftPos(newLeftPos);
        container.elvifen$setTopPos(newTopPos);
        int x = newLeftPos;
        int y = newTopPos;

        if (recipeBookOpen) {
            // The tabs are drawn before the background, so the background paints over any part of
            // them that overlaps the panel.
            CustomInventoryRecipeBook.renderUnselectedTabs((class_465<?>) (Object) this, guiGraphics, mouseX, mouseY, partialTick);
        }
        CustomInventoryRecipeBook.updateTogglePosition((class_465<?>) (Object) this, recipeBookOpen);
        // The texture is drawn at its full 845×472 size inside a matrix translated to the panel
        // corner and scaled by half, so one draw covers the 423×236 panel. Popping restores the
        // matrix for later draws.
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(x, y);
        guiGraphics.method_51448().scale(BG_SCALE, BG_SCALE);
        guiGraphics.method_25290(class_10799.field_56883, background, 0, 0, 0.0F, 0.0F, BG_WIDTH, BG_HEIGHT, BG_WIDTH, BG_HEIGHT);
        guiGraphics.method_51448().popMatrix();

        if (!recipeBookOpen) {
            class_310 minecraft = class_310.method_1551();
            class_1657 player = minecraft.field_1724;
            // With no local player the doll is skipped. The background has already been drawn and
            // the original is still cancelled.
            if (player == null) {
                ci.cancel();
                return;
            }

            int dollX = x + scale(DOLL_X);
            int dollY = y + scale(DOLL_Y);
            int dollX2 = dollX + scale(DOLL_BOX_W);
            int dollY2 = dollY + scale(DOLL_BOX_H);
            // The layout offsets are added in texture pixels before scaling, so this shifted box
            // replaces the one computed just above. The box size stays fixed.
            int dollOffsetX = InventoryProfileLayout.getDollOffsetX();
            int dollOffsetY = InventoryProfileLayout.getDollOffsetY();
            dollX = x + scale(DOLL_X + dollOffsetX);
            dollY = y + scale(DOLL_Y + dollOffsetY);
            dollX2 = dollX + scale(DOLL_BOX_W);
            dollY2 = dollY + scale(DOLL_BOX_H);
            // Draws the player model inside the box from (dollX, dollY) to (dollX2, dollY2),
            // passing the mouse position along with the player.
            class_490.method_2486(guiGraphics, dollX, dollY, dollX2, dollY2, DOLL_SCALE, 0.0625F, mouseX, mouseY, player);
        }

        ci.cancel();
    }

    /**
     * Called every frame after the whole screen render, whatever the open flag is.
     * CustomInventoryRecipeBook.render decides what to draw.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"))
    private void elvifen$renderCustomRecipeBook(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        CustomInventoryRecipeBook.render((class_465<?>) (Object) this, guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws after the full render, using the leftPos and topPos stored by the renderBg hook. It
     * returns without drawing anything if either the player or the level is missing.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"))
    private void elvifen$renderPlayerDetails(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        class_1657 player = minecraft.field_1724;
        class_1937 level = minecraft.field_1687;
        if (player == null || level == null) {
            return;
        }

        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        int left = container.elvifen$getLeftPos();
        int top = container.elvifen$getTopPos();
        class_327 font = minecraft.field_1772;

        // The title is drawn in both states, because it comes before the recipe book check below.
        drawText(guiGraphics, font, "Crafting Inventory", left, top, TITLE_X, TITLE_Y, 0xFFFFFFFF);

        // The profile details are only shown while the recipe book is closed
        AbstractRecipeBookScreenAccessor recipeBook = (AbstractRecipeBookScreenAccessor) this;
        class_507 component = recipeBook.elvifen$getRecipeBookComponent();
        if (component != null && component.method_2605()) {
            return;
        }

        // Time & player name
        long dayTime = level.method_8532();
        // The day count starts at 1 and advances every 24000 ticks, so tick 30000 gives day 2.
        long day = (dayTime / 24000L) + 1L;
        // Shifting by 6000 makes tick 0 read as 6:00 AM, and each 1000 ticks is one hour. Tick
        // 6500 becomes 12500: hour 12, minute 500 * 60 / 1000 = 30, shown as 12:30 PM. Tick 18000
        // wraps to 0 and reads 12:00 AM, while the day number only changes at multiples of 24000,
        // which show as 6:00 AM.
        int timeOfDay = (int) ((dayTime + 6000L) % 24000L);
        int hour24 = timeOfDay / 1000;
        int minute = ((timeOfDay % 1000) * 60) / 1000;
        // Hours 0 and 12 both map to 12 on the 12-hour clock. AM versus PM is decided from hour24.
        int hour12 = hour24 % 12;
        if (hour12 == 0) {
            hour12 = 12;
        }
        String ampm = hour24 >= 12 ? "PM" : "AM";
        String timeText = String.format("%d:%02d %s, Day %d", hour12, minute, ampm, day);

        int headerLeft = RIGHT_PANEL_LEFT + HEADER_OFFSET_X;
        int headerRight = RIGHT_PANEL_RIGHT + HEADER_OFFSET_X;
        // The extra 24 indents the left text of the time and coordinates rows past headerLeft,
        // giving 440 before the layout offsets.
        int timeX = headerLeft + 24 + InventoryProfileLayout.getTimeOffsetX();
        int timeY = TIME_Y + InventoryProfileLayout.getTimeOffsetY();
        String nameText = player.method_5477().getString();
        // The time is left-aligned and the player name right-aligned at headerRight on one row.
        // Both shrink together when they do not fit.
        drawFitRowLeftRight(guiGraphics, font, timeText, nameText, left, top, timeX, headerRight, timeY, 0xFFFFFFFF, PROFILE_ROW_GAP);

        class_2338 pos = player.method_24515();
        String coordsText = String.format("XYZ: %d, %d, %d", pos.method_10263(), pos.method_10264(), pos.method_10260());
        String biomeText = "Biome: " + getBiomeName(level, pos);
        int coordsX = headerLeft + 24 + InventoryProfileLayout.getCoordsOffsetX();
        int coordsY = COORDS_Y + InventoryProfileLayout.getCoordsOffsetY();
        // The biome text is right-aligned at headerRight and moved by its own layout offsets,
        // independently of the coordinates' offsets.
        int biomeRightX = headerRight + InventoryProfileLayout.getBiomeOffsetX();
        int biomeY = COORDS_Y + InventoryProfileLayout.getBiomeOffsetY();
        drawFitRowLeftRight(guiGraphics, font, coordsText, biomeText, left, top, coordsX, biomeRightX, coordsY, 0xFFFFFFFF, PROFILE_ROW_GAP);

        // Level & XP
        String levelText = "Level " + player.field_7520;
        drawFitCenteredBounded(guiGraphics, font, levelText, left, top, headerLeft, headerRight, LEVEL_LABEL_Y, 0xFFFFFFFF);
        // The needed amount is floored at 1 so the next line never multiplies by zero. With the
        // progress fraction 0.25 (also the XP bar fill) and 17 needed, current is Math.round(4.25)
        // = 4. The min caps current at needed.
        int xpNeeded = Math.max(1, player.method_7349());
        int xpCurrent = Math.min(xpNeeded, Math.round(player.field_7510 * xpNeeded));
        // Current XP is left-aligned at x 444 and needed XP is right-aligned 9 texture pixels
        // inside the panel's right edge, both 18 below the level label.
        drawText(guiGraphics, font, Integer.toString(xpCurrent), left, top, 444, LEVEL_LABEL_Y + 18, 0xFFFFFFFF);
        drawRightText(guiGraphics, font, Integer.toString(xpNeeded), left, top, RIGHT_PANEL_RIGHT - 9, LEVEL_LABEL_Y + 18, 0xFFFFFFFF);
        drawXpBar(guiGraphics, left, top, XP_BAR_X, XP_BAR_Y, XP_BAR_W, XP_BAR_H, player.field_7510);

        // Armor durability
        renderArmorRow(guiGraphics, font, player, class_1304.field_6169, 0, left, top);
        renderArmorRow(guiGraphics, font, player, class_1304.field_6174, 1, left, top);
        renderArmorRow(guiGraphics, font, player, class_1304.field_6172, 2, left, top);
        renderArmorRow(guiGraphics, font, player, class_1304.field_6166, 3, left, top);
    }

    /**
     * Cancelling renderLabels at its head removes the screen's own text labels. The title drawn in
     * elvifen$renderPlayerDetails stands in for them.
     */
    @Inject(method = "renderLabels", at = @At("HEAD"), cancellable = true)
    private void elvifen$hideVanillaLabel(class_332 guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
    }

    /**
     * Draws one armor row for row index 0 to 3, in call order. It draws the item icon if the slot
     * holds an item, then remaining/max durability text and a green bar over a dark one.
     */
    private static void renderArmorRow(class_332 guiGraphics, class_327 font, class_1657 player, class_1304 slot, int row, int left, int top) {
        class_1799 stack = player.method_6118(slot);
        int y = ARMOR_START_Y + row * ARMOR_ROW_H;
        if (!stack.method_7960()) {
            guiGraphics.method_51427(stack, left + scale(ARMOR_ICON_X), top + scale(y));
        }

        // Empty or non-damageable items keep the "--" text and an empty bar.
        String text = "--";
        float percent = 0.0f;
        if (!stack.method_7960() && stack.method_7963()) {
            int max = stack.method_7936();
            // Remaining durability is max minus damage, floored at 0. With max 363 and damage 100
            // the text is 263/363 and the bar is about 72% full. The max > 0 check keeps the
            // division off zero.
            int remaining = Math.max(0, max - stack.method_7919());
            text = remaining + "/" + max;
            if (max > 0) {
                percent = (float) remaining / (float) max;
            }
        }

        drawText(guiGraphics, font, text, left, top, ARMOR_TEXT_X, y + ARMOR_TEXT_Y_OFFSET, 0xFFFFFFFF);
        drawBar(guiGraphics, left, top, ARMOR_BAR_X, y + ARMOR_BAR_Y_OFFSET, ARMOR_BAR_W, ARMOR_BAR_H, percent, 0xFF3A3A3A, 0xFF44C146);
    }

    /**
     * Fills the background rectangle, then overlays the foreground from the left edge for the
     * clamped fraction. The armor bar width 120 scales to 60, so a percent of 0.5 fills 30 pixels.
     * Values outside 0 to 1 are clamped.
     */
    private static void drawBar(class_332 guiGraphics, int left, int top, int x, int y, int w, int h, float percent, int bg, int fg) {
        int sx = left + scale(x);
        int sy = top + scale(y);
        int sw = scale(w);
        int sh = scale(h);
        guiGraphics.method_25294(sx, sy, sx + sw, sy + sh, bg);
        int fill = Math.round(sw * Math.max(0.0f, Math.min(1.0f, percent)));
        if (fill > 0) {
            guiGraphics.method_25294(sx, sy, sx + fill, sy + sh, fg);
        }
    }

    /**
     * Uses the same fill rule as drawBar but with the two XP bar sprites: the background sprite
     * covers the whole bar and the progress sprite covers the first fill pixels. XP_BAR_W 310
     * scales to 155, so progress 0.4 fills 62.
     */
    private static void drawXpBar(class_332 guiGraphics, int left, int top, int x, int y, int w, int h, float percent) {
        int sx = left + scale(x);
        int sy = top + scale(y);
        int sw = scale(w);
        int sh = scale(h);
        guiGraphics.method_52706(class_10799.field_56883, XP_BAR_BG_SPRITE, sx, sy, sw, sh);
        int fill = Math.round(sw * Math.max(0.0f, Math.min(1.0f, percent)));
        if (fill > 0) {
            guiGraphics.method_52706(class_10799.field_56883, XP_BAR_FILL_SPRITE, sx, sy, fill, sh);
        }
    }

    /**
     * Every helper takes coordinates in texture pixels and converts them with scale() before
     * adding the panel's screen-space left and top.
     */
    private static void drawText(class_332 guiGraphics, class_327 font, String text, int left, int top, int x, int y, int color) {
        guiGraphics.method_25303(font, text, left + scale(x), top + scale(y), color);
    }

    private static void drawRightText(class_332 guiGraphics, class_327 font, String text, int left, int top, int rightX, int y, int color) {
        // Subtracts the unscaled text width so the text ends at rightX.
        int x = left + scale(rightX) - font.method_1727(text);
        guiGraphics.method_25303(font, text, x, top + scale(y), color);
    }

    /**
     * A non-positive maxWidth draws the text unscaled, and text that fits is also drawn as is.
     * Otherwise the text is shrunk by maxWidth / textWidth from its left edge, so text 150 wide in
     * 100 pixels gets about 0.67.
     */
    private static void drawFitLeftBounded(class_332 guiGraphics, class_327 font, String text, int left, int top, int x, int y, int color, int rightBoundX) {
        int drawX = left + scale(x);
        int drawY = top + scale(y);
        int drawRight = left + scale(rightBoundX);
        int maxWidth = drawRight - drawX;
        if (maxWidth <= 0) {
            guiGraphics.method_25303(font, text, drawX, drawY, color);
            return;
        }

        int textWidth = font.method_1727(text);
        if (textWidth <= maxWidth) {
            guiGraphics.method_25303(font, text, drawX, drawY, color);
            return;
        }

        float scale = Math.min(1.0f, (float) maxWidth / (float) textWidth);
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scale, scale);
        guiGraphics.method_25303(font, text, 0, 0, color);
        guiGraphics.method_51448().popMatrix();
    }

    /**
     * Mirrors drawFitLeftBounded for right-aligned text. The shrunk text keeps its right edge at
     * rightX because drawX is offset by the rounded scaled width.
     */
    private static void drawFitRightBounded(class_332 guiGraphics, class_327 font, String text, int left, int top, int rightX, int y, int color, int leftBoundX) {
        int drawRight = left + scale(rightX);
        int drawLeft = left + scale(leftBoundX);
        int maxWidth = drawRight - drawLeft;
        if (maxWidth <= 0) {
            drawRightText(guiGraphics, font, text, left, top, rightX, y, color);
            return;
        }

        int textWidth = font.method_1727(text);
        if (textWidth <= maxWidth) {
            drawRightText(guiGraphics, font, text, left, top, rightX, y, color);
            return;
        }

        float scale = Math.min(1.0f, (float) maxWidth / (float) textWidth);
        int scaledWidth = Math.round(textWidth * scale);
        int drawX = drawRight - scaledWidth;
        int drawY = top + scale(y);
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scale, scale);
        guiGraphics.method_25303(font, text, 0, 0, color);
        guiGraphics.method_51448().popMatrix();
    }

    /**
     * Fits two texts onto one row, one left-aligned at leftX and one right-aligned at rightX,
     * keeping at least gap pixels between them.
     */
    private static void drawFitRowLeftRight(class_332 guiGraphics, class_327 font, String leftText, String rightText, int left, int top, int leftX, int rightX, int y, int color, int gap) {
        int drawLeft = left + scale(leftX);
        int drawRight = left + scale(rightX);
        int available = drawRight - drawLeft;
        int leftWidth = font.method_1727(leftText);
        int rightWidth = font.method_1727(rightText);

        // If the bounds are equal or inverted, both texts are drawn unscaled at their own
        // positions and may overlap.
        if (available <= 0) {
            guiGraphics.method_25303(font, leftText, drawLeft, top + scale(y), color);
            drawRightText(guiGraphics, font, rightText, left, top, rightX, y, color);
            return;
        }

        float scaleLeft = 1.0f;
        float scaleRight = 1.0f;
        // Both texts share one scale so they stay the same size. Available 190, widths 120 and 100
        // and gap 8 give 228 > 190, so scale = 182 / 220 ≈ 0.83. If available is not more than
        // gap, the scale is 0 or negative and neither text is drawn.
        if (leftWidth + rightWidth + gap > available) {
            float scale = (float) (available - gap) / (float) (leftWidth + rightWidth);
            scaleLeft = scale;
            scaleRight = scale;
        }

        drawScaledLeft(guiGraphics, font, leftText, drawLeft, top + scale(y), color, scaleLeft);
        drawScaledRight(guiGraphics, font, rightText, drawRight, top + scale(y), color, scaleRight);
    }

    /**
     * A scale of 1 or more draws at normal size without touching the matrix. A non-positive scale
     * draws nothing.
     */
    private static void drawScaledLeft(class_332 guiGraphics, class_327 font, String text, int drawX, int drawY, int color, float scale) {
        if (scale >= 1.0f) {
            guiGraphics.method_25303(font, text, drawX, drawY, color);
            return;
        }
        if (scale <= 0.0f) {
            return;
        }
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scale, scale);
        guiGraphics.method_25303(font, text, 0, 0, color);
        guiGraphics.method_51448().popMatrix();
    }

    private static void drawScaledRight(class_332 guiGraphics, class_327 font, String text, int drawRight, int drawY, int color, float scale) {
        if (scale >= 1.0f) {
            int drawX = drawRight - font.method_1727(text);
            guiGraphics.method_25303(font, text, drawX, drawY, color);
            return;
        }
        if (scale <= 0.0f) {
            return;
        }
        // The right edge stays at drawRight by subtracting the rounded scaled width, so text 100
        // wide at 0.83 starts 83 pixels left of it.
        int scaledWidth = Math.round(font.method_1727(text) * scale);
        int drawX = drawRight - scaledWidth;
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scale, scale);
        guiGraphics.method_25303(font, text, 0, 0, color);
        guiGraphics.method_51448().popMatrix();
    }

    /**
     * Integer division centres the text between the two bounds. When the leftover space is odd,
     * the extra pixel goes to the right.
     */
    private static void drawCenteredText(class_332 guiGraphics, class_327 font, String text, int left, int top, int leftX, int rightX, int y, int color) {
        int areaLeft = left + scale(leftX);
        int areaRight = left + scale(rightX);
        int x = areaLeft + (areaRight - areaLeft - font.method_1727(text)) / 2;
        guiGraphics.method_25303(font, text, x, top + scale(y), color);
    }

    /**
     * Used for the level label. Text that fits is centred unscaled, and wider text is shrunk and
     * its scaled width centred. A non-positive width draws the text unscaled at the left bound.
     */
    private static void drawFitCenteredBounded(class_332 guiGraphics, class_327 font, String text, int left, int top, int leftX, int rightX, int y, int color) {
        int areaLeft = left + scale(leftX);
        int areaRight = left + scale(rightX);
        int maxWidth = areaRight - areaLeft;
        if (maxWidth <= 0) {
            guiGraphics.method_25303(font, text, areaLeft, top + scale(y), color);
            return;
        }

        int textWidth = font.method_1727(text);
        if (textWidth <= maxWidth) {
            drawCenteredText(guiGraphics, font, text, left, top, leftX, rightX, y, color);
            return;
        }

        float scale = Math.min(1.0f, (float) maxWidth / (float) textWidth);
        int scaledWidth = Math.round(textWidth * scale);
        int drawX = areaLeft + (maxWidth - scaledWidth) / 2;
        int drawY = top + scale(y);
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scale, scale);
        guiGraphics.method_25303(font, text, 0, 0, color);
        guiGraphics.method_51448().popMatrix();
    }

    /**
     * Converts texture pixels to screen pixels with Math.round, which rounds halves up, so 727
     * becomes 364. Because of this rounding, scale(a + b) can differ by one from scale(a) +
     * scale(b): scale(1) + scale(1) is 2 but scale(2) is 1.
     */
    private static int scale(int value) {
        return Math.round(value * BG_SCALE);
    }

    /**
     * Builds a display name from the biome key's path only, dropping the namespace, so
     * "dark_forest" becomes "Dark Forest". An empty key gives "Unknown".
     */
    private static String getBiomeName(class_1937 level, class_2338 pos) {
        class_5321<class_1959> key = level.method_23753(pos).method_40230().orElse(null);
        if (key == null) {
            return "Unknown";
        }
        String path = key.method_29177().method_12832();
        String[] parts = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Empty pieces from leading or doubled underscores are skipped, so no extra spaces
            // appear. Only the first letter of each piece is upper-cased.
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append(" ");
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

}
