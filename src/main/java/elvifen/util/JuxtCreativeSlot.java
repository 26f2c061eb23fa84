package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1735;

/**
 * A creative picker slot over the picker's container. CreativeSlotUtil's fallback.
 */
@Environment(EnvType.CLIENT)
public class JuxtCreativeSlot extends class_1735 {

    public JuxtCreativeSlot(class_1263 container, int index, int x, int y) {
        // Nothing is overridden, so it behaves as a plain slot over container at index.
        super(container, index, x, y);
    }
}
