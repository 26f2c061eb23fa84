/*
 * Replaces the furnace screen's background pass and cancels the original method. Each renderBg
 * call recomputes the image size and its centred position from whether the recipe book is open,
 * then draws a scaled texture (the wide variant when the book is open). It then draws the flame
 * and arrow sprites from the menu's progress values. The same layout step also runs at the end of
 * init, so leftPos and topPos are set before the first frame. With the book open,
 * CustomInventoryRecipeBook draws the unselected tabs before the background and its main content
 * after the progress sprites.
 */
package elvifen.mixin.client;

import elvifen.util.CustomInventoryRecipeBook;
import elvifen.util.FurnaceProgressLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1720;
import net.minecraft.class_1735;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_489;
import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the furnace layout synchronized with the recipe book
 * and renders the furnace flame and progress indicators.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_489.class)
public class AbstractFurnaceScreenMixin {
    private static final class_2960 FURNACE_OPEN_BG = class_2960.method_60654("minecraft:textures/gui/container/furnacebookopen.png");
    private static final class_2960 FURNACE_CLOSED_BG = class_2960.method_60654("minecraft:textures/gui/container/furnacebookclosed.png");
    /**
     * Unscaled texture sizes in pixels; drawing and layout both scale them by 0.5084746.
     */
    private static final int BG_WIDTH_OPEN = 845;
    private static final int BG_WIDTH_CLOSED = 424;
    private static final int BG_HEIGHT = 472;
    private static final float BG_SCALE = 0.50f;
    private static final int BG_EXTRA_PIXELS = 4;
    private static final int TITLE_X = 110;
    private static final int TITLE_Y = 18;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int TITLE_OFFSET_X = 60;
    private static final int FLAME_WIDTH = 16;
    private static final int FLAME_HEIGHT = 16;
    private static final int ARROW_WIDTH = 20;
    private static final int ARROW_HEIGHT = 16;

    private static final class_2960 FURNACE_PROGRESS_TEXTURE =
            class_2960.method_60654("minecraft:textures/gui/container/furnace.png");
    private static final class_2960 ELVIFEN_ARROW_TEXTURE =
            class_2960.method_60654("elvifen:textures/gui/arrow.png");
    private static final class_2960 ELVIFEN_FIRE_TEXTURE =
            class_2960.method_60654("elvifen:textures/gui/fire.png");
    private static final int PROGRESS_TEXTURE_SIZE = 256;

    @Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCustomBackground(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        class_489<?> screen = (class_489<?>) (Object) this;
        AbstractRecipeBookScreenAccessor recipeBook = (AbstractRecipeBookScreenAccessor) this;
        class_507 component = recipeBook.elvifen$getRecipeBookComponent();
        // A null component is treated as a closed book.
        boolean recipeBookOpen = component != null && component.method_2605();

        class_2960 background = recipeBookOpen ? FURNACE_OPEN_BG : FURNACE_CLOSED_BG;
        int bgWidth = recipeBookOpen ? BG_WIDTH_OPEN : BG_WIDTH_CLOSED;
        int bgHeight = BG_HEIGHT;
        // 0.5084746 is about 240/472, so the 472-pixel-tall texture maps to 240 pixels. It must
        // match applyLayout so the drawn texture fills the computed image area.
        float scale = 0.5084746F;

        // Runs every frame, so a book opened or closed since init moves the image before anything
        // is drawn at leftPos and topPos.
        applyLayout(screen, recipeBookOpen);

        if (recipeBookOpen) {
            CustomInventoryRecipeBook.renderUnselectedTabs(screen, guiGraphics, mouseX, mouseY, partialTick);
        }

        CustomInventoryRecipeBook.updateTogglePosition(screen, recipeBookOpen);

        // Translate and scale sit inside push and pop, so only the background is scaled about the
        // container's top-left corner. The progress sprites after popMatrix use unscaled
        // coordinates.
        guiGraphics.method_51448().pushMatrix();
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        guiGraphics.method_51448().translate(container.elvifen$getLeftPos(), container.elvifen$getTopPos());
        guiGraphics.method_51448().scale(scale, scale);
        // Draws the whole texture from u, v = 0, 0. The region size equals the texture size, so
        // nothing is cropped.
        guiGraphics.method_25290(
                class_10799.field_56883,
                background,
                0,
                0,
                0.0f,
                0.0f,
                bgWidth,
                bgHeight,
                bgWidth,
                bgHeight
        );
        guiGraphics.method_51448().popMatrix();

        renderFurnaceProgress(guiGraphics);

        if (recipeBookOpen) {
            CustomInventoryRecipeBook.render(screen, guiGraphics, mouseX, mouseY, partialTick);
        }

        // Cancelling skips the original background drawing, so only the layers above are shown.
        ci.cancel();
    }

    private void applyLayout(class_489<?> screen, boolean recipeBookOpen) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;

        int bgWidth = recipeBookOpen ? BG_WIDTH_OPEN : BG_WIDTH_CLOSED;
        float scale = 0.5084746F;
        // Rounded sizes are 216 × 240 with the book closed and 430 × 240 with it open.
        int scaledWidth = Math.round(bgWidth * scale);
        int scaledHeight = Math.round(BG_HEIGHT * scale);

        // Integer centring: on a 427-wide screen with the book closed, leftPos is (427 - 216) / 2
        // = 105.
        int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
        int newTopPos = (screen.field_22790 - scaledHeight) / 2;

        container.elvifen$setImageWidth(scaledWidth);
        container.elvifen$setImageHeight(scaledHeight);
        container.elvifen$setLeftPos(newLeftPos);
        container.elvifen$setTopPos(newTopPos);
    }

    private void renderFurnaceProgress(class_332 guiGraphics) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1720 menu = (class_1720) container.elvifen$getMenu();
        // Slots 0, 1 and 2 are read as input, fuel and result. With fewer than three slots,
        // nothing is drawn.
        if (menu == null || menu.field_7761.size() < 3) {
            return;
        }

        class_1735 input = menu.field_7761.get(0);
        class_1735 fuel = menu.field_7761.get(1);
        class_1735 result = menu.field_7761.get(2);

        // The arrow is centred between the input and result x positions and set one pixel above
        // the midpoint of the input and fuel y positions. The flame sits FLAME_HEIGHT + 1 = 17
        // pixels above the fuel slot. Both add offsets from FurnaceProgressLayout.
        int arrowX = container.elvifen$getLeftPos() + (input.field_7873 + result.field_7873) / 2 - ARROW_WIDTH / 2 + FurnaceProgressLayout.getArrowOffsetX();
        int arrowY = container.elvifen$getTopPos() + (input.field_7872 + fuel.field_7872) / 2 - 1 + FurnaceProgressLayout.getArrowOffsetY();
        int flameX = container.elvifen$getLeftPos() + fuel.field_7873 + FurnaceProgressLayout.getFlameOffsetX();
        int flameY = container.elvifen$getTopPos() + fuel.field_7872 - (FLAME_HEIGHT + 1) + FurnaceProgressLayout.getFlameOffsetY();

        float burnProgress = menu.method_17363();
        // A value of 1 or less counts as a fraction of the 20-pixel width (0.5 gives 10). A larger
        // value counts as a pixel count. The clamp keeps the width within 0 to 20.
        int arrowPixels = burnProgress <= 1.0F
                ? Math.round(burnProgress * ARROW_WIDTH)
                : Math.round(burnProgress);
        arrowPixels = Math.max(0, Math.min(ARROW_WIDTH, arrowPixels));

        // The flame is drawn only when method_17365 is true, using the same fraction-or-pixels
        // rule, clamped to 0 to 16.
        if (menu.method_17365()) {
            float litProgress = menu.method_17364();
            int flamePixels = litProgress <= 1.0F
                    ? Math.round(litProgress * FLAME_HEIGHT)
                    : Math.round(litProgress);
            flamePixels = Math.max(0, Math.min(FLAME_HEIGHT, flamePixels));
            if (flamePixels > 0) {
                // Draws only the bottom flamePixels rows by shifting both screen y and texture v
                // down by 16 - flamePixels, so the flame shrinks from the top. For example, 6
                // pixels draws texture rows 10 to 15 at flameY + 10.
                guiGraphics.method_25290(
                        class_10799.field_56883,
                        ELVIFEN_FIRE_TEXTURE,
                        flameX,
                        flameY + (FLAME_HEIGHT - flamePixels),
                        0.0f,
                        FLAME_HEIGHT - flamePixels,
                        FLAME_WIDTH,
                        flamePixels,
                        FLAME_WIDTH,
                        FLAME_HEIGHT
                );
            }
        }

        if (arrowPixels > 0) {
            // The region width is arrowPixels while the texture width stays 20, so the arrow is
            // cropped from the left edge rather than stretched.
            guiGraphics.method_25290(
                    class_10799.field_56883,
                    ELVIFEN_ARROW_TEXTURE,
                    arrowX,
                    arrowY,
                    0.0f,
                    0.0f,
                    arrowPixels,
                    ARROW_HEIGHT,
                    ARROW_WIDTH,
                    ARROW_HEIGHT
            );
        }
    }

    /**
     * Without this, leftPos and topPos keep the original values until the first renderBg call.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void elvifen$syncLayoutOnInit(CallbackInfo ci) {
        class_489<?> screen = (class_489<?>) (Object) this;
        class_507 component = ((AbstractRecipeBookScreenAccessor) this).elvifen$getRecipeBookComponent();
        boolean recipeBookOpen = component != null && component.method_2605();
        applyLayout(screen, recipeBookOpen);
    }

}
