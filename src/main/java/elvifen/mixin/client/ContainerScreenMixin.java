/*
 * Replaces the background drawing of class_476 with one scaled texture and resizes the layout to
 * match it. Each renderBg call recomputes the image size and centred position from field_22789 and
 * field_22790, writes them back through AbstractContainerScreenAccessor, picks a chest or ender
 * texture, draws it at half scale and cancels the original method.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_476;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_476.class)
@Environment(EnvType.CLIENT)
public class ContainerScreenMixin {

    private static final class_2960 CHEST_BG = class_2960.method_60654("minecraft:textures/gui/container/chestbg.png");
    private static final class_2960 ENDER_BG = class_2960.method_60654(
            "elvifen:textures/gui/container/ender.png"
    );
    /**
     * Pixel size of both textures; at BG_SCALE 0.5 they cover 212 by 236.
     */
    private static final int BG_WIDTH = 424;
    private static final int BG_HEIGHT = 472;
    private static final float BG_SCALE = 0.5f;

    @Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCustomBackground(class_332 graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        class_476 screen = (class_476) (Object) this;
        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) (Object) this;

        int scaledWidth = Math.round(BG_WIDTH * BG_SCALE);
        int scaledHeight = Math.round(BG_HEIGHT * BG_SCALE);
        // Centres the image; e.g. field_22789 of 480 gives (480 - 212) / 2 = 134.
        int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
        int newTopPos = (screen.field_22790 - scaledHeight) / 2;

        // Written on every frame, so the size and position follow any change to field_22789 and
        // field_22790.
        accessor.elvifen$setImageWidth(scaledWidth);
        accessor.elvifen$setImageHeight(scaledHeight);
        accessor.elvifen$setLeftPos(newLeftPos);
        accessor.elvifen$setTopPos(newTopPos);

        class_1703 menu = accessor.elvifen$getMenu();
        String titleKey = null;
        class_2561 title = ((ScreenAccessor) (Object) screen).elvifen$getTitle();
        // titleKey stays null unless method_10851 returns a class_2588, whose method_11022 value
        // is then used.
        if (title != null && title.method_10851() instanceof class_2588 contents) {
            titleKey = contents.method_11022();
        }

        class_2960 background = CHEST_BG;
        if ("container.enderchest".equals(titleKey)) {
            background = ENDER_BG;
        }
        // Either test alone selects ENDER_BG: the title key, or a class_1707 menu whose
        // method_7629 returns a class_1730.
        if (menu instanceof class_1707 chestMenu && chestMenu.method_7629() instanceof class_1730) {
            background = ENDER_BG;
        }

        // Translate then scale, so the texture drawn at its own pixel size lands at half size at
        // newLeftPos, newTopPos; pushMatrix and popMatrix keep the transform from reaching later
        // drawing.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(newLeftPos, newTopPos);
        graphics.method_51448().scale(BG_SCALE, BG_SCALE);
        // BG_WIDTH and BG_HEIGHT are passed as both region and texture size, so the whole image is
        // drawn once.
        graphics.method_25290(
                class_10799.field_56883,
                background,
                0,
                0,
                0f,
                0f,
                BG_WIDTH,
                BG_HEIGHT,
                BG_WIDTH,
                BG_HEIGHT
        );
        graphics.method_51448().popMatrix();

        ci.cancel();
    }
}
