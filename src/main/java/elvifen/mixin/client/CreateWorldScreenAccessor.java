/*
 * Exposes class_525's uiState field and its openExperimentsScreen and openDataPackSelectionScreen
 * methods to outside code; each invoker passes its class_7712 argument through as the method's
 * current parameter.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_525;
import net.minecraft.class_7712;
import net.minecraft.class_8100;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_525.class)
@Environment(EnvType.CLIENT)
public interface CreateWorldScreenAccessor {

    @Accessor("uiState")
    class_8100 elvifen$getUiState();

    @Invoker("openExperimentsScreen")
    void elvifen$openExperimentsScreen(class_7712 current);

    @Invoker("openDataPackSelectionScreen")
    void elvifen$openDataPackSelectionScreen(class_7712 current);
}
