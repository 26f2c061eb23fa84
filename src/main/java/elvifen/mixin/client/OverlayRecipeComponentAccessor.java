/*
 * Casting the overlay to this interface reads or writes its stored x and y fields directly;
 * setting them changes only those fields, not the overlay's buttons.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_508;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads and moves the recipe alternatives overlay.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_508.class)
public interface OverlayRecipeComponentAccessor {
	@Accessor("x")
	int elvifen$getX();

	@Accessor("x")
	void elvifen$setX(int x);

	@Accessor("y")
	int elvifen$getY();

	@Accessor("y")
	void elvifen$setY(int y);
}
