/*
 * A caller casts the HUD object to this interface and calls elvifen$renderSlot, which runs the
 * HUD's private slot-drawing method with the same arguments, passed through unchanged.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Calls the HUD's private slot renderer for the restyled hotbar.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface GuiAccessor {
	@Invoker("renderSlot")
	void elvifen$renderSlot(class_332 guiGraphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack, int seed);
}
