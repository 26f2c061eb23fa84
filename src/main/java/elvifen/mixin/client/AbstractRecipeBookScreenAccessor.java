/*
 * Mixin implements these on recipe-book screens: a caller casts the screen to this interface, then
 * reads the stored recipe book component field or runs the screen's button-position method
 * directly.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10260;
import net.minecraft.class_507;
import net.minecraft.class_8029;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches a recipe-book screen's book and the position of its toggle button.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_10260.class)
public interface AbstractRecipeBookScreenAccessor {
	@Accessor("recipeBookComponent")
	class_507 elvifen$getRecipeBookComponent();

	@Invoker("getRecipeBookButtonPosition")
	class_8029 elvifen$callGetRecipeBookButtonPosition();
}
