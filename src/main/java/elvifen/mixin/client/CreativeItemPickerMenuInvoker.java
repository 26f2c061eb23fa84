/*
 * Lets outside code call the ItemPickerMenu's scrollTo, which CreativeItemPickerMenuMixin extends
 * to refill its grid slots.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen$ItemPickerMenu")
@Environment(EnvType.CLIENT)
public interface CreativeItemPickerMenuInvoker {
    @Invoker("scrollTo")
    void elvifen$scrollTo(float position);
}
