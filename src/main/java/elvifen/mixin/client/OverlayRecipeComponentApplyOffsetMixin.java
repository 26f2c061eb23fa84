/*
 * Moves the recipe overlay to a position taken from CustomInventoryRecipeBook once the overlay's
 * init has finished, and shifts its recipe buttons by the same amount so they stay inside it. It
 * acts only when the open screen is a class_465 and the two offsets for it are not both zero. The
 * offsets are used as absolute coordinates, not added to the position init chose.
 */
package elvifen.mixin.client;

import java.util.List;

import elvifen.util.CustomInventoryRecipeBook;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10352;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_465;
import net.minecraft.class_508;
import net.minecraft.class_516;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_508.class)
public class OverlayRecipeComponentApplyOffsetMixin {
	private static final Logger LOGGER = LoggerFactory.getLogger("elvifen");

	@Inject(method = "init", at = @At("TAIL"))
	private void elvifen$applyOverlayOffset(class_516 collection, class_10352 context, boolean filtering, int x, int y, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		class_310 minecraft = class_310.method_1551();
		if (!(minecraft.field_1755 instanceof class_465<?>)) {
			return;
		}
		class_465<?> screen = (class_465<?>) minecraft.field_1755;
		int offsetX = CustomInventoryRecipeBook.getOverlayOffsetX(screen);
		int offsetY = CustomInventoryRecipeBook.getOverlayOffsetY(screen);
		if (offsetX == 0 && offsetY == 0) {
			return;
		}
		OverlayRecipeComponentAccessor accessor = (OverlayRecipeComponentAccessor) this;
		int targetX = offsetX;
		int targetY = offsetY;
		// The delta is measured from where init placed the overlay. With init at (100, 50) and a
		// target of (120, 40), every button moves by (20, -10).
		int deltaX = targetX - accessor.elvifen$getX();
		int deltaY = targetY - accessor.elvifen$getY();
		if (deltaX == 0 && deltaY == 0) {
			return;
		}
		LOGGER.info("Overlay init position: x={}, y={} (delta {}, {})", targetX, targetY, deltaX, deltaY);
		accessor.elvifen$setX(targetX);
		accessor.elvifen$setY(targetY);
		// Init has already placed the buttons relative to the old origin, so they are shifted by
		// the delta rather than placed afresh.
		List<class_339> widgets = ((OverlayRecipeComponentButtonsAccessor) this).elvifen$getRecipeButtons();
		for (class_339 widget : widgets) {
			AbstractWidgetAccessor widgetAccessor = (AbstractWidgetAccessor) widget;
			widgetAccessor.elvifen$setX(widgetAccessor.elvifen$getX() + deltaX);
			widgetAccessor.elvifen$setY(widgetAccessor.elvifen$getY() + deltaY);
		}
	}
}
