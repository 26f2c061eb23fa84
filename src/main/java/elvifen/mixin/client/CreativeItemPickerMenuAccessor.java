/*
 * Exposes the private items list of CreativeModeInventoryScreen$ItemPickerMenu, a class_2371 of
 * class_1799, to outside code.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen$ItemPickerMenu")
@Environment(EnvType.CLIENT)
public interface CreativeItemPickerMenuAccessor {
    @Accessor("items")
    class_2371<class_1799> elvifen$getItems();
}
