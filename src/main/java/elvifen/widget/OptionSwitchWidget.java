/*
 * Draws a toggle with one of two textures, picked by the option's boolean value. method_25348
 * flips the value, writes it to the option and calls onValueChanged. applyLayout sizes and
 * right-aligns the bounds so the 27x18 texture fits the given area.
 */
package elvifen.widget;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_12144;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_7172;

@Environment(EnvType.CLIENT)
public class OptionSwitchWidget extends class_339 implements class_12144 {
    private static final class_2960 SWITCH_ON = class_2960.method_60654("elvifen:textures/gui/switch/on.png");
    private static final class_2960 SWITCH_OFF = class_2960.method_60654("elvifen:textures/gui/switch/off.png");

    /**
     * Native size of both switch textures. Drawing and layout both scale from these.
     */
    private static final int TEXTURE_WIDTH = 27;
    private static final int TEXTURE_HEIGHT = 18;

    private final class_7172<Boolean> option;
    private final Consumer<Boolean> onValueChanged;

    public OptionSwitchWidget(int x, int y, int width, int height,
                              class_7172<Boolean> option, Consumer<Boolean> onValueChanged) {
        super(x, y, width, height, class_2561.method_43473());
        this.option = option;
        this.onValueChanged = onValueChanged;
    }

    public class_7172<Boolean> getOption() {
        return option;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean value = option.method_41753();
        class_2960 texture = value ? SWITCH_ON : SWITCH_OFF;
        
        // The whole texture is drawn at most 27x18, centered in the bounds. If applyLayout has
        // shrunk the bounds, it is drawn at their size.
        int drawW = Math.min(TEXTURE_WIDTH, field_22758);
        int drawH = Math.min(TEXTURE_HEIGHT, field_22759);
        int drawX = method_46426() + (field_22758 - drawW) / 2;
        int drawY = method_46427() + (field_22759 - drawH) / 2;
        
        // The texture size passed equals the drawn region, so the whole image is used rather than
        // a cropped corner when the switch is smaller than 27x18.
        guiGraphics.method_25290(
            class_10799.field_56883,
            texture,
            drawX, drawY,
            0.0F, 0.0F,
            drawW, drawH,
            drawW, drawH
        );
    }

    @Override
    public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
        return super.method_25402(mouseButtonEvent, doubleClick);
    }

    @Override
    public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
        // The new value is the negation of what the option holds at click time. The option is set
        // before the callback, which receives the same value. onValueChanged may be null.
        boolean newValue = !option.method_41753();
        option.method_41748(newValue);
        if (onValueChanged != null) {
            onValueChanged.accept(newValue);
        }
        class_339.method_62888(class_310.method_1551().method_1483());
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return super.method_25405(mouseX, mouseY);
    }
    
    @Override
    public void method_75314() {
        // Re-apply the current value to the option
        option.method_41748(option.method_41753());
    }

    @Override
    protected void method_47399(class_6382 narrationOutput) {
        this.method_37021(narrationOutput);
    }
    
    /**
     * Keeps 27x18 when both sides fit. Otherwise both sides are scaled by the smaller ratio,
     * keeping the shape. Example: a 20x12 area gives fit = min(0.74, 0.667) = 0.667, so 18x12,
     * with x = areaX + 2 and y offset 0. Neither side goes below 1.
     */
    public void applyLayout(int areaX, int areaY, int areaWidth, int areaHeight) {
        int drawW = TEXTURE_WIDTH;
        int drawH = TEXTURE_HEIGHT;
        if (drawW > areaWidth || drawH > areaHeight) {
            float fit = Math.min(areaWidth / (float) TEXTURE_WIDTH, areaHeight / (float) TEXTURE_HEIGHT);
            drawW = Math.max(1, Math.round(TEXTURE_WIDTH * fit));
            drawH = Math.max(1, Math.round(TEXTURE_HEIGHT * fit));
        }
        int x = areaX + areaWidth - drawW;
        int y = areaY + (areaHeight - drawH) / 2;
        this.method_48229(x, y);
        this.method_25358(drawW);
        this.method_53533(drawH);
    }
}
