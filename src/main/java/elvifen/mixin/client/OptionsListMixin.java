/*
 * Widens rows to 450 and makes each entry 36 high in the list class it mixes into, but only while
 * settings replacement is on in the config and the open screen is a CustomSettingsScreen.
 * Otherwise the list keeps its own width and entry height.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_353;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_353.class)
public class OptionsListMixin {
	private static final int ROW_WIDTH = 450;

	/**
	 * Runs at the head and cancels, so the list's own width calculation is skipped whenever the
	 * constant is returned.
	 */
	@Inject(method = "getRowWidth", at = @At("HEAD"), cancellable = true)
	private void elvifen$getRowWidth(CallbackInfoReturnable<Integer> cir) {
		if (!shouldApply()) return;
		cir.setReturnValue(ROW_WIDTH);
	}

	@ModifyArg(
			method = "<init>",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/gui/components/ContainerObjectSelectionList;<init>(Lnet/minecraft/client/Minecraft;IIII)V"
			),
			index = 4
	)
	private static int elvifen$entryHeight(int entryHeight) {
		if (!shouldApply()) return entryHeight;
		return 36;
	}

	private static boolean shouldApply() {
		if (!ElviFenConfigManager.isSettingsEnabled()) return false;
		return class_310.method_1551().field_1755 instanceof CustomSettingsScreen;
	}
}
