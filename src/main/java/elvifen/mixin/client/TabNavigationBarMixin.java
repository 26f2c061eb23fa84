/*
 * While the mod is enabled, raises the limit of 400 used in arrangeElements to 1000 so the tab bar
 * can grow wider. With the mod disabled, the original 400 is kept.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_8089;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Environment(EnvType.CLIENT)
@Mixin(class_8089.class)
public class TabNavigationBarMixin {
	@ModifyConstant(
			method = "arrangeElements",
			constant = @Constant(intValue = 400)
	)
	private int elvifen$widerTabMax(int original) {
		if (!ElviFenConfigManager.isEnabled()) return original;
		return 1000;
	}
}
