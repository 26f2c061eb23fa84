/*
 * Exposes the edit game rules screen's private ruleList through a generated getter so other client
 * code can reach it.
 */
package elvifen.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5235;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_5235.class)
public interface EditGameRulesScreenAccessor {
    @Accessor("ruleList")
    class_5235.class_5241 elvifen$getRuleList();
}
