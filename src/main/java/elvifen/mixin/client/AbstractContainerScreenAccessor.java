/*
 * Mixin implements each method as a direct read or write of the named field, so a caller casts a
 * container screen to this interface to use them. The setters only store the new value; nothing
 * here recomputes anything from it.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads and moves a container screen's panel and reads its menu and hovered slot.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
	@Accessor("menu")
	class_1703 elvifen$getMenu();

	@Accessor("leftPos")
	int elvifen$getLeftPos();

	/**
	 * Only the stored origin changes; widgets already placed from the old value stay where they
	 * are.
	 */
	@Accessor("leftPos")
	void elvifen$setLeftPos(int leftPos);

	@Accessor("topPos")
	int elvifen$getTopPos();

	@Accessor("topPos")
	void elvifen$setTopPos(int topPos);

	@Accessor("imageWidth")
	int elvifen$getImageWidth();

	@Accessor("imageWidth")
	void elvifen$setImageWidth(int imageWidth);

	@Accessor("imageHeight")
	int elvifen$getImageHeight();

	@Accessor("imageHeight")
	void elvifen$setImageHeight(int imageHeight);

	@Accessor("hoveredSlot")
	class_1735 elvifen$getHoveredSlot();
}
