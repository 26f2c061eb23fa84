package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1735;

/**
 * The creative screen's trash slot over its own one-stack container. CreativeSlotUtil tells it from
 * other slots by the "Trash" in its class name.
 */
@Environment(EnvType.CLIENT)
public class JuxtTrashSlot extends class_1735 {

    /**
     * CreativeSlotUtil finds this slot by the "Trash" in the class name, so a rename without it
     * breaks that check.
     */
    public JuxtTrashSlot(class_1263 container, int index, int x, int y) {
        super(container, index, x, y);
    }
}
