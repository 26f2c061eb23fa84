/*
 * Mixin-generated getters for four fields of class_437. Code that holds a screen can read its
 * renderable list, its width and height, and its title.
 */
package elvifen.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4068;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenAccessor {
	@Accessor("renderables")
	List<class_4068> elvifen$getRenderables();

	@Accessor("width")
	int elvifen$getWidth();

	@Accessor("height")
	int elvifen$getHeight();

	@Accessor("title")
	class_2561 elvifen$getTitle();
}
