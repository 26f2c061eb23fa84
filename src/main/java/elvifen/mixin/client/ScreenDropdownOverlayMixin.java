/*
 * Draws an expanded dropdown of either widget kind on top of everything else the screen renders,
 * after the screen's own render has finished. It acts only for the screen that is currently open,
 * only while settings replacement is on, and only when that screen is a CustomSettingsScreen.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;
import elvifen.widget.OptionDropdownWidget;
import elvifen.widget.SodiumOptionDropdownWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public class ScreenDropdownOverlayMixin {
	@Inject(method = "render", at = @At("TAIL"))
	private void elvifen$renderDropdownOverlay(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		// Skips any screen whose render runs while it is not the open one.
		if ((Object) this != class_310.method_1551().field_1755) return;
		if (!shouldApply()) return;

		// The dropdowns lie in the active tab, so the list is drawn shifted down as the tab is.
		int top = ((CustomSettingsScreen) (Object) this).getContentTop();
		guiGraphics.method_51448().translate(0.0F, top);
		OptionDropdownWidget<?> expanded = OptionDropdownWidget.getExpandedDropdown();
		if (expanded != null) {
			// The mouse y is shifted by the same amount as the drawing, so hover tests line up
			// with the moved list.
			expanded.renderDropdownOverlay(guiGraphics, mouseX, mouseY - top);
		}

		SodiumOptionDropdownWidget<?> sodiumExpanded = SodiumOptionDropdownWidget.getExpandedDropdown();
		if (sodiumExpanded != null) {
			sodiumExpanded.renderDropdownOverlay(guiGraphics, mouseX, mouseY - top);
		}
		// Undoes the shift so later drawing on the same graphics is not moved down.
		guiGraphics.method_51448().translate(0.0F, -top);
	}

	private boolean shouldApply() {
		if (!ElviFenConfigManager.isSettingsEnabled()) return false;
		return class_310.method_1551().field_1755 instanceof CustomSettingsScreen;
	}
}
