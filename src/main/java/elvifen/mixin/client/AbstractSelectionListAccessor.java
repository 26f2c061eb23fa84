/*
 * Exposes the list's defaultEntryHeight field for reading through a generated getter, for code
 * that casts a list to this interface.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for protected entry height in AbstractSelectionList.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_350.class)
public interface AbstractSelectionListAccessor {
    @Accessor("defaultEntryHeight")
    int elvifen$getDefaultEntryHeight();
}
