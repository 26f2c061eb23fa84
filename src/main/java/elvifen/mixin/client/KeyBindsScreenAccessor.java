package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4185;
import net.minecraft.class_459;
import net.minecraft.class_6599;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the key binds screen's list and replaces its reset button, for the embedded Keybinds tab.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_6599.class)
public interface KeyBindsScreenAccessor {
	@Accessor("keyBindsList")
	class_459 elvifen$getKeyBindsList();

	/**
	 * This only replaces the field. A button already added to the screen's widgets stays there.
	 */
	@Accessor("resetButton")
	void elvifen$setResetButton(class_4185 resetButton);
}
