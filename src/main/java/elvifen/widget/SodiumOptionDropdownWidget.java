/*
 * Works like a dropdown bound to a getter and setter pair instead of an option object, so whatever
 * those lambdas touch backs the value. The closed box draws its background by scaling the matrix
 * stack, then the current value text and an arrow. renderDropdownOverlay draws the expanded list
 * for the owner to call, and method_25402 opens, selects and closes. A static expandedDropdown
 * tracks the open instance of this class only. applyLayout, required by SodiumLayoutWidget, fills
 * the full width of the given area.
 */
package elvifen.widget;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class SodiumOptionDropdownWidget<T> extends class_339 implements SodiumLayoutWidget {
    private static final int DROPDOWN_ITEM_HEIGHT = 18;
    private static final int HOVER_COLOR = 0xFF2A2A2A;
    private static final int BORDER_COLOR = 0xFF3A3A3A;
    private static final int BG_COLOR = 0xE0161616;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int ARROW_COLOR = 0xFFAAAAAA;
    private static final int ACCENT_COLOR = 0xFF4D8354;
    
    private static final class_2960 DROPDOWN_BG = class_2960.method_60654("elvifen:textures/gui/dropdown_bg.png");
    private static final int DROPDOWN_BG_WIDTH = 248;
    private static final int DROPDOWN_BG_HEIGHT = 30;

    /**
     * Separate from OptionDropdownWidget's static field, so opening one of each kind does not
     * close the other.
     */
    private static SodiumOptionDropdownWidget<?> expandedDropdown = null;
    
    public static SodiumOptionDropdownWidget<?> getExpandedDropdown() {
        return expandedDropdown;
    }
    
    public static void clearExpandedDropdown() {
        if (expandedDropdown != null) {
            expandedDropdown.expanded = false;
            expandedDropdown = null;
        }
    }
    
    /**
     * getter is read on every box draw and every overlay pass. setter receives a picked value and
     * is the only write path; it is called without a null check.
     */
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final List<T> values;
    private final Function<T, class_2561> valueFormatter;
    
    private boolean expanded = false;
    private int hoveredIndex = -1;

    public SodiumOptionDropdownWidget(int x, int y, int width, int height,
                                       Supplier<T> getter, Consumer<T> setter,
                                       List<T> values, Function<T, class_2561> valueFormatter) {
        super(x, y, width, height, class_2561.method_43473());
        this.getter = getter;
        this.setter = setter;
        this.values = values;
        this.valueFormatter = valueFormatter;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        
        T currentValue = getter.get();
        class_2561 displayText = valueFormatter.apply(currentValue);
        
        int drawX = method_46426();
        int drawY = method_46427();
        
        // Maps the 248x30 texture onto the widget size through the matrix. A 124x15 widget gives a
        // scale of 0.5 on both axes.
        float scaleX = (float) this.field_22758 / DROPDOWN_BG_WIDTH;
        float scaleY = (float) this.field_22759 / DROPDOWN_BG_HEIGHT;
        
        // Translate comes before scale, so the texture is drawn at 0,0 in the scaled space.
        // popMatrix restores the state so the text and arrow draw at normal scale.
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scaleX, scaleY);
        guiGraphics.method_25290(
            class_10799.field_56883,
            DROPDOWN_BG,
            0, 0,
            0.0F, 0.0F,
            DROPDOWN_BG_WIDTH, DROPDOWN_BG_HEIGHT,
            DROPDOWN_BG_WIDTH, DROPDOWN_BG_HEIGHT
        );
        guiGraphics.method_51448().popMatrix();
        
        // With height 20 and font.field_2000 of 9, textY is y + 5.
        int textY = drawY + (this.field_22759 - font.field_2000) / 2;
        guiGraphics.method_27535(font, displayText, drawX + 6, textY, TEXT_COLOR);
        
        int arrowX = drawX + field_22758 - 12;
        int arrowY = drawY + this.field_22759 / 2;
        
        // Rows 1, 3 and 5 pixels wide, narrow at the top, point up while expanded; the else branch
        // reverses them to point down.
        if (expanded) {
            guiGraphics.method_25294(arrowX + 2, arrowY, arrowX + 3, arrowY + 1, ARROW_COLOR);
            guiGraphics.method_25294(arrowX + 1, arrowY + 1, arrowX + 4, arrowY + 2, ARROW_COLOR);
            guiGraphics.method_25294(arrowX, arrowY + 2, arrowX + 5, arrowY + 3, ARROW_COLOR);
        } else {
            guiGraphics.method_25294(arrowX, arrowY - 2, arrowX + 5, arrowY - 1, ARROW_COLOR);
            guiGraphics.method_25294(arrowX + 1, arrowY - 1, arrowX + 4, arrowY, ARROW_COLOR);
            guiGraphics.method_25294(arrowX + 2, arrowY, arrowX + 3, arrowY + 1, ARROW_COLOR);
        }
    }
    
    /**
     * Returns at once while collapsed. Otherwise it draws one row per value directly below the box
     * and sets hoveredIndex from the mouse position given.
     */
    public void renderDropdownOverlay(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!expanded) return;
        
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        
        T currentValue = getter.get();
        
        int dropdownY = method_46427() + field_22759;
        // Three entries make a 54-pixel list starting at the box's bottom edge. With no entries
        // the height is 0 and no rows are drawn.
        int dropdownHeight = values.size() * DROPDOWN_ITEM_HEIGHT;
        
        guiGraphics.method_25294(method_46426(), dropdownY, 
            method_46426() + field_22758, dropdownY + dropdownHeight, BG_COLOR);
        
        int left = method_46426();
        int right = method_46426() + field_22758;
        int top = dropdownY;
        int bottom = dropdownY + dropdownHeight;
        
        guiGraphics.method_25294(left, top, right, top + 1, BORDER_COLOR);
        guiGraphics.method_25294(left, bottom - 1, right, bottom, BORDER_COLOR);
        guiGraphics.method_25294(left, top, left + 1, bottom, BORDER_COLOR);
        guiGraphics.method_25294(right - 1, top, right, bottom, BORDER_COLOR);
        
        hoveredIndex = -1;
        if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
            mouseY >= dropdownY && mouseY < dropdownY + dropdownHeight) {
            // Example: with the list top at 200 and the mouse at y 237, (237-200)/18 gives 2, the
            // third row.
            hoveredIndex = (mouseY - dropdownY) / DROPDOWN_ITEM_HEIGHT;
        }
        
        for (int i = 0; i < values.size(); i++) {
            int itemY = dropdownY + i * DROPDOWN_ITEM_HEIGHT;
            
            if (i == hoveredIndex) {
                guiGraphics.method_25294(left + 1, itemY, right - 1, itemY + DROPDOWN_ITEM_HEIGHT, HOVER_COLOR);
            }
            
            // equals is called on each list entry, so values must not hold null. The matching row
            // gets the accent bar.
            if (values.get(i).equals(currentValue)) {
                guiGraphics.method_25294(left + 2, itemY + 2, left + 4, itemY + DROPDOWN_ITEM_HEIGHT - 2, ACCENT_COLOR);
            }
            
            class_2561 itemText = valueFormatter.apply(values.get(i));
            int itemTextY = itemY + (DROPDOWN_ITEM_HEIGHT - font.field_2000) / 2;
            guiGraphics.method_27535(font, itemText, method_46426() + 6, itemTextY, TEXT_COLOR);
        }
    }

    /**
     * Same three outcomes as the option-backed dropdown, but a selection only calls setter; there
     * is no separate change callback. An outside click closes the list and returns false so it is
     * not consumed.
     */
    @Override
    public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
        if (!this.field_22763 || !this.field_22764) return false;

        double mouseX = mouseButtonEvent.comp_4798();
        double mouseY = mouseButtonEvent.comp_4799();

        if (expanded) {
            int dropdownY = method_46427() + field_22759;
            int dropdownHeight = values.size() * DROPDOWN_ITEM_HEIGHT;
            
            if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
                mouseY >= dropdownY && mouseY < dropdownY + dropdownHeight) {
                int index = (int) ((mouseY - dropdownY) / DROPDOWN_ITEM_HEIGHT);
                if (index >= 0 && index < values.size()) {
                    T newValue = values.get(index);
                    // The setter runs before the list collapses, so the next draw reads the new
                    // value through getter.
                    setter.accept(newValue);
                    class_339.method_62888(class_310.method_1551().method_1483());
                }
                expanded = false;
                expandedDropdown = null;
                return true;
            }
            
            if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
                mouseY >= method_46427() && mouseY < method_46427() + field_22759) {
                expanded = false;
                expandedDropdown = null;
                class_339.method_62888(class_310.method_1551().method_1483());
                return true;
            }
            
            expanded = false;
            expandedDropdown = null;
            return false;
        }

        if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
            mouseY >= method_46427() && mouseY < method_46427() + field_22759) {

            // Clears only the other instance's flag; the static field is overwritten with this on
            // the next line.
            if (expandedDropdown != null && expandedDropdown != this) {
                expandedDropdown.expanded = false;
            }
            expanded = true;
            expandedDropdown = this;
            class_339.method_62888(class_310.method_1551().method_1483());
            return true;
        }

        return false;
    }

    /**
     * While expanded, the hit area runs from the box top to the list bottom, so the pointer over
     * the list counts as over this widget.
     */
    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        if (!this.field_22763 || !this.field_22764) return false;
        
        if (expanded) {
            int dropdownY = method_46427() + field_22759;
            int dropdownHeight = values.size() * DROPDOWN_ITEM_HEIGHT;
            return mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
                   mouseY >= method_46427() && mouseY < dropdownY + dropdownHeight;
        }
        return mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
               mouseY >= method_46427() && mouseY < method_46427() + field_22759;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Resets the static field only when it points at this instance, leaving any other open
     * dropdown alone.
     */
    public void collapse() {
        expanded = false;
        if (expandedDropdown == this) {
            expandedDropdown = null;
        }
    }
    
    /**
     * Takes the full area width and caps the height at 30, centered vertically. The background is
     * then scaled to that size in method_48579. Example: area y 100 with height 24 gives h 24 and
     * y 100; with height 40 it gives h 30 and y 105.
     */
    @Override
    public void applyLayout(int areaX, int areaY, int areaWidth, int areaHeight) {
        int h = Math.min(DROPDOWN_BG_HEIGHT, areaHeight);
        int y = areaY + (areaHeight - h) / 2;
        this.method_48229(areaX, y);
        this.method_25358(areaWidth);
        this.method_53533(h);
    }

    @Override
    protected void method_47399(class_6382 narrationOutput) {
        this.method_37021(narrationOutput);
    }
}
