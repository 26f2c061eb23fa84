/*
 * Mixin accessor that exposes class_7172's private caption and toString fields, so other mixins
 * can read them by casting an instance to this interface.
 */
package elvifen.mixin.client;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_7172.class)
public interface OptionInstanceAccessor {
    @Accessor("caption")
    class_2561 elvifen$getCaption();

    @Accessor("toString")
    Function<Object, class_2561> elvifen$getToString();
}
