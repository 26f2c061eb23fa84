/*
 * Replaces the background of class_479 with a texture chosen by whether the recipe book is open,
 * and resizes and centres the image to match. Each renderBg call reads the open state, writes the
 * new size and position through AbstractContainerScreenAccessor, then draws in a fixed order:
 * unselected tabs, the background, then the CustomInventoryRecipeBook content, before cancelling
 * the original method.
 */
package elvifen.mixin.client;

import elvifen.util.CustomInventoryRecipeBook;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_479;
import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_479.class)
@Environment(EnvType.CLIENT)
public class CraftingScreenMixin {

    private static final class_2960 CRAFTING_OPEN_BG = class_2960.method_60654("minecraft:textures/gui/container/craftingbookopen.png");
    private static final class_2960 CRAFTING_CLOSED_BG = class_2960.method_60654("minecraft:textures/gui/container/craftingbookclosed.png");
    private static final int BG_WIDTH_OPEN = 845;
    private static final int BG_WIDTH_CLOSED = 424;
    private static final int BG_HEIGHT = 472;
    private static final float BG_SCALE = 0.5f;
    private static final int BG_EXTRA_PIXELS = 4;

    @Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCustomBackground(class_332 graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        class_479 screen = (class_479) (Object) this;
        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) (Object) this;
        AbstractRecipeBookScreenAccessor recipeBookAccessor = (AbstractRecipeBookScreenAccessor) (Object) this;

        class_507 component = recipeBookAccessor.elvifen$getRecipeBookComponent();
        // A null component counts as closed, giving the narrower closed texture.
        boolean recipeBookOpen = component != null && component.method_2605();
        class_2960 background = recipeBookOpen ? CRAFTING_OPEN_BG : CRAFTING_CLOSED_BG;
        int bgWidth = recipeBookOpen ? BG_WIDTH_OPEN : BG_WIDTH_CLOSED;
        // Used instead of BG_SCALE; it turns BG_HEIGHT 472 into 240.
        float scale = 0.5084746f;

        // Worked sizes: closed 424 becomes 215.59, rounded to 216; open 845 becomes 429.66,
        // rounded to 430.
        int scaledWidth = Math.round(bgWidth * scale);
        int scaledHeight = Math.round(BG_HEIGHT * scale);
        int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
        int newTopPos = (screen.field_22790 - scaledHeight) / 2;

        // Set before the CustomInventoryRecipeBook calls below, so they receive the screen with
        // its new size and position.
        accessor.elvifen$setImageWidth(scaledWidth);
        accessor.elvifen$setImageHeight(scaledHeight);
        accessor.elvifen$setLeftPos(newLeftPos);
        accessor.elvifen$setTopPos(newTopPos);

        // Drawn before the background, so the background covers them where they overlap.
        if (recipeBookOpen) {
            CustomInventoryRecipeBook.renderUnselectedTabs(
                    screen,
                    graphics,
                    mouseX,
                    mouseY,
                    partialTick
            );
        }
        // Called in both states, so the toggle is also placed when the book is closed.
        CustomInventoryRecipeBook.updateTogglePosition(
                screen,
                recipeBookOpen
        );

        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(newLeftPos, newTopPos);
        graphics.method_51448().scale(scale, scale);
        graphics.method_25290(
                class_10799.field_56883,
                background,
                0,
                0,
                0f,
                0f,
                bgWidth,
                BG_HEIGHT,
                bgWidth,
                BG_HEIGHT
        );
        graphics.method_51448().popMatrix();

        // Drawn last, over the background.
        if (recipeBookOpen) {
            CustomInventoryRecipeBook.render(
                    screen,
                    graphics,
                    mouseX,
                    mouseY,
                    partialTick
            );
        }

        ci.cancel();
    }
}
