package elvifen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * Shows another slot at a new position under a new menu index, passing everything else to it, as
 * the creative screen's own slot wrapper does. CreativeSlotUtil's fallback.
 */
@Environment(EnvType.CLIENT)
public class JuxtSlotWrapper extends class_1735 {

    private final class_1735 target;

    public JuxtSlotWrapper(class_1735 target, int index, int x, int y) {
        // Shares the target's container and container index, so code reading those sees the
        // target's.
        super(target.field_7871, target.field_7875, x, y);
        this.target = target;
        // Assigned after super, so the index given here replaces what the superclass constructor
        // stored.
        this.field_7874 = index;
    }

    public class_1735 getTarget() {
        return target;
    }

    /**
     * Item reads and writes go to the target, so the wrapper holds no stack of its own.
     */
    @Override
    public class_1799 method_7677() {
        return target.method_7677();
    }

    @Override
    public void method_7673(class_1799 stack) {
        target.method_7673(stack);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return target.method_7680(stack);
    }

    @Override
    public int method_7675() {
        return target.method_7675();
    }

    @Override
    public int method_7676(class_1799 stack) {
        return target.method_7676(stack);
    }

    @Override
    public class_2960 method_7679() {
        return target.method_7679();
    }

    @Override
    public boolean method_7682() {
        return target.method_7682();
    }
}
