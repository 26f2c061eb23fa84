package elvifen.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Lets the menu mixins append slots through the menu's own protected addSlot.
 */
@Mixin(class_1703.class)
public interface AbstractContainerMenuInvoker {
	/**
	 * Mixin supplies the body, which calls the menu's protected addSlot and returns its result.
	 */
	@Invoker("addSlot")
	class_1735 elvifen$addSlot(class_1735 slot);
}
