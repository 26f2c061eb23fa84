/*
 * Scales recipe buttons that are not 25 by 25 and draws them one pixel up and to the left. It also
 * stops the seeded renderItem call inside renderWidget from drawing anything. The head and return
 * injections must pair up: the head pushes a matrix and the return pops it. Both repeat the same
 * size test, so they always skip together.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_514.class)
public class RecipeButtonMixin {
	private static final float NUDGE_X = -1.0F;

	private static final float NUDGE_Y = -1.0F;

	private static final int ICON_NUDGE_X = -1;

	private static final int ICON_NUDGE_Y = -1;

	@Inject(method = "renderWidget", at = @At("HEAD"), cancellable = true)
	private void elvifen$renderScaledWidget(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		class_514 button = (class_514) (Object) this;
		AbstractWidgetAccessor accessor = (AbstractWidgetAccessor) button;
		int width = accessor.elvifen$getWidth();
		int height = accessor.elvifen$getHeight();
		// A 25 by 25 button is drawn unchanged. Nothing is pushed here, so the return hook must
		// skip its pop too.
		if (width == 25 && height == 25) {
			return;
		}
		int x = accessor.elvifen$getX();
		int y = accessor.elvifen$getY();
		float scaleX = (float) width / 25.0F;
		float scaleY = (float) height / 25.0F;
		// The smaller ratio is used for both axes. A 30 by 20 button gives 1.2 and 0.8, so 0.8 is
		// used.
		float scale = Math.min(scaleX, scaleY);
		guiGraphics.method_51448().pushMatrix();
		// These three steps scale about the button's top-left corner, which lands at (x - 1, y -
		// 1). At scale 0.8, the point (x + 25, y) ends up at (x + 19, y - 1).
		guiGraphics.method_51448().translate(x + NUDGE_X, y + NUDGE_Y);
		guiGraphics.method_51448().scale(scale, scale);
		guiGraphics.method_51448().translate(-x, -y);
	}

	@Inject(method = "renderWidget", at = @At("RETURN"))
	private void elvifen$renderScaledWidgetEnd(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		class_514 button = (class_514) (Object) this;
		AbstractWidgetAccessor accessor = (AbstractWidgetAccessor) button;
		int width = accessor.elvifen$getWidth();
		int height = accessor.elvifen$getHeight();
		if (width == 25 && height == 25) {
			return;
		}
		guiGraphics.method_51448().popMatrix();
	}

	@Redirect(
			method = "renderWidget",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/gui/GuiGraphics;renderFakeItem(Lnet/minecraft/world/item/ItemStack;II)V"
			)
	)
	private void elvifen$nudgeRecipeIcon(class_332 guiGraphics, class_1799 stack, int x, int y) {
		// Draws the item icon one pixel up and left to line up with the nudged button; a 25 by 25
		// button is not nudged, so neither is its icon.
		AbstractWidgetAccessor accessor = (AbstractWidgetAccessor) this;
		int nudge = accessor.elvifen$getWidth() == 25 && accessor.elvifen$getHeight() == 25 ? 0 : 1;
		guiGraphics.method_51445(stack, x + ICON_NUDGE_X * nudge, y + ICON_NUDGE_Y * nudge);
	}

	@Redirect(
					method = "renderWidget",
					at = @At(
									value = "INVOKE",
									target = "Lnet/minecraft/client/gui/GuiGraphics;renderItem(Lnet/minecraft/world/item/ItemStack;III)V"
					)
	)
	private void elvifen$skipSecondaryRecipeIcon(class_332 guiGraphics, class_1799 stack, int x, int y, int seed) {
	}
}
