package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomPauseScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_433;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public class PauseScreenMixin {
	/**
	 * Cancelling at HEAD means the original pause screen never builds its widgets, and the custom
	 * screen takes its place.
	 */
	@Inject(method = "init", at = @At("HEAD"), cancellable = true)
	private void replacePauseScreen(CallbackInfo ci) {
		// Check if replacement is enabled
		if (!ElviFenConfigManager.isPauseMenuEnabled()) {
			return; // Don't replace the screen
		}

		// Replace with custom pause screen
		class_310.method_1551().method_1507(new CustomPauseScreen());
		ci.cancel(); // Cancel the vanilla screen's initialization
	}
}
