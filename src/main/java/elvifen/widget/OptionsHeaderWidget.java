/*
 * Draws its message as a centered title at 1.2x scale, shifted 24 pixels right, and adds nothing
 * to narration.
 */
package elvifen.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class OptionsHeaderWidget extends class_339 {
    private static final float HEADER_SCALE = 1.2f;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int TOP_OFFSET = 4;

    /**
     * Starts at 0,0 with size 200x20, so the owner has to position and size it. field_22763 is set
     * to true here.
     */
    public OptionsHeaderWidget(class_2561 message) {
        super(0, 0, 200, 20, message);
        this.field_22763 = true;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        
        int textWidth = font.method_27525(this.method_25369());
        int scaledWidth = Math.round(textWidth * HEADER_SCALE);
        
        // Centers the scaled text width, then adds 24. Example: width 200 with text 100 wide,
        // scaled to 120, gives x + 40 + 24.
        int drawX = this.method_46426() + (this.method_25368() - scaledWidth) / 2 + 24;
        int drawY = this.method_46427() + TOP_OFFSET;
        
        // The push/pop pair confines the translate and scale to this text, which is then drawn at
        // 0,0 in the moved space.
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(HEADER_SCALE, HEADER_SCALE);
        guiGraphics.method_27535(font, this.method_25369(), 0, 0, TEXT_COLOR);
        guiGraphics.method_51448().popMatrix();
    }

    @Override
    protected void method_47399(class_6382 narrationOutput) {
    }
}
