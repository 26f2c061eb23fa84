package elvifen.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_339;
import net.minecraft.class_508;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the overlay's recipe buttons, so they move along with it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_508.class)
public interface OverlayRecipeComponentButtonsAccessor {
	/**
	 * This returns the overlay's own list object, so its buttons can be moved in place.
	 */
	@Accessor("recipeButtons")
	List<class_339> elvifen$getRecipeButtons();
}
