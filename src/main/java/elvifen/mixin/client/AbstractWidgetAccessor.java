package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_339;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads a widget's size and moves, shows or enables it without going through its subclasses.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_339.class)
public interface AbstractWidgetAccessor {
	@Accessor("width")
	int elvifen$getWidth();

	@Accessor("height")
	int elvifen$getHeight();

	@Accessor("x")
	int elvifen$getX();

	/**
	 * This writes the field directly, so any setter that a subclass overrides is not called.
	 */
	@Accessor("x")
	void elvifen$setX(int x);

	@Accessor("y")
	int elvifen$getY();

	@Accessor("y")
	void elvifen$setY(int y);

	/**
	 * visible and active are written separately, so one can change without the other.
	 */
	@Accessor("visible")
	void elvifen$setVisible(boolean visible);

	@Accessor("active")
	void elvifen$setActive(boolean active);
}
