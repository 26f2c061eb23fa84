package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Moves slots: x and y are final in the game, so their setters need @Mutable.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1735.class)
public interface SlotAccessor {
	@Accessor("x")
	int elvifen$getX();

	@Mutable
	@Accessor("x")
	void elvifen$setX(int x);

	@Accessor("y")
	int elvifen$getY();

	@Mutable
	@Accessor("y")
	void elvifen$setY(int y);

	/**
	 * This changes only the slot's own index field. The order of the menu's slot list is
	 * untouched.
	 */
	@Accessor("index")
	void elvifen$setIndex(int index);
}
