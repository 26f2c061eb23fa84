/*
 * Draws a closed dropdown box that shows the option's current value as text over a stretched
 * background texture, with a small arrow at the right. When expanded, a separate list of every
 * entry in values is drawn by renderDropdownOverlay, which the owner has to call itself, because
 * method_48579 draws only the closed box. Clicks go through method_25402: a click on the closed
 * box opens it and records this instance in the static expandedDropdown, closing any other open
 * one. A click on a list row stores that value in the option, calls onValueChanged, and collapses
 * the list. applyLayout places the box right-aligned at a fixed height.
 */
package elvifen.widget;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_12144;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_7172;

@Environment(EnvType.CLIENT)
public class OptionDropdownWidget<T> extends class_339 implements class_12144 {
    /**
     * Row height of the expanded list. Drawing, hit tests and hoveredIndex all use it, so a list
     * of 5 values is 90 pixels tall.
     */
    private static final int DROPDOWN_ITEM_HEIGHT = 18;
    /**
     * ARGB colors. BG_COLOR has alpha 0xE0, so only the list background is partly see-through.
     */
    private static final int HOVER_COLOR = 0xFF2A2A2A;
    private static final int BORDER_COLOR = 0xFF3A3A3A;
    private static final int BG_COLOR = 0xE0161616;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int ARROW_COLOR = 0xFFAAAAAA;
    private static final int ACCENT_COLOR = 0xFF4D8354;
    
    /**
     * The whole 248x30 texture is stretched over the box. applyLayout reuses 248 as the widest the
     * box may be and 30 as its fixed height.
     */
    private static final class_2960 DROPDOWN_BG = class_2960.method_60654("elvifen:textures/gui/dropdown_bg.png");
    private static final int DROPDOWN_BG_WIDTH = 248;
    private static final int DROPDOWN_BG_HEIGHT = 30;

    /**
     * The expanded instance of this class, or null. Clicks that open, select or close, collapse()
     * and clearExpandedDropdown() keep it in step with the instances' expanded flags. It is static
     * so opening one dropdown can close whichever was open before.
     */
    private static OptionDropdownWidget<?> expandedDropdown = null;
    
    public static OptionDropdownWidget<?> getExpandedDropdown() {
        return expandedDropdown;
    }
    
    /**
     * Closes whatever dropdown is open without changing any option value, and does nothing when
     * none is open.
     */
    public static void clearExpandedDropdown() {
        if (expandedDropdown != null) {
            expandedDropdown.expanded = false;
            expandedDropdown = null;
        }
    }
    
    private final class_7172<T> option;
    private final List<T> values;
    private final Function<T, class_2561> valueFormatter;
    private final Consumer<T> onValueChanged;
    
    /**
     * expanded controls both whether the list is drawn and the taller hit area in method_25405.
     * hoveredIndex is recomputed on every overlay draw, with -1 meaning no row.
     */
    private boolean expanded = false;
    private int hoveredIndex = -1;

    /**
     * The message passed to super is empty, because the shown text comes from valueFormatter at
     * draw time. onValueChanged may be null, since it is checked before each call.
     */
    public OptionDropdownWidget(int x, int y, int width, int height,
                                 class_7172<T> option, List<T> values,
                                 Function<T, class_2561> valueFormatter,
                                 Consumer<T> onValueChanged) {
        super(x, y, width, height, class_2561.method_43473());
        this.option = option;
        this.values = values;
        this.valueFormatter = valueFormatter;
        this.onValueChanged = onValueChanged;
    }

    public class_7172<T> getOption() {
        return option;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        
        // The value is read from the option on every draw, so a change made elsewhere shows on the
        // next frame.
        T currentValue = option.method_41753();
        class_2561 displayText = valueFormatter.apply(currentValue);
        
        guiGraphics.method_25290(
            class_10799.field_56883,
            DROPDOWN_BG,
            method_46426(), method_46427(),
            0.0F, 0.0F,
            this.field_22758, this.field_22759,
            DROPDOWN_BG_WIDTH, DROPDOWN_BG_HEIGHT
        );
        
        // Centers one text line vertically. With height 30 and font.field_2000 of 9, textY is y +
        // 10, since integer division of 21 by 2 drops the half.
        int textY = method_46427() + (this.field_22759 - font.field_2000) / 2;
        guiGraphics.method_27535(font, displayText, method_46426() + 6, textY, TEXT_COLOR);
        
        int arrowX = method_46426() + field_22758 - 12;
        int arrowY = method_46427() + this.field_22759 / 2;
        
        // Rows 1, 3 and 5 pixels wide, narrow at the top, so the arrow points up while expanded.
        // The else branch reverses the order to point down.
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
     * Draws the open list directly under the box, one row per value, and returns at once while
     * collapsed. It also refreshes hoveredIndex from the mouse position passed in.
     */
    public void renderDropdownOverlay(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!expanded) return;
        
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        
        T currentValue = option.method_41753();
        
        int dropdownY = method_46427() + field_22759;
        int dropdownHeight = values.size() * DROPDOWN_ITEM_HEIGHT;
        
        guiGraphics.method_25294(method_46426(), dropdownY, 
            method_46426() + field_22758, dropdownY + dropdownHeight, BG_COLOR);
        
        int left = method_46426();
        int right = method_46426() + field_22758;
        int top = dropdownY;
        int bottom = dropdownY + dropdownHeight;
        
        // Four one-pixel strips on the top, bottom, left and right edges, inside the list's
        // rectangle.
        guiGraphics.method_25294(left, top, right, top + 1, BORDER_COLOR);
        guiGraphics.method_25294(left, bottom - 1, right, bottom, BORDER_COLOR);
        guiGraphics.method_25294(left, top, left + 1, bottom, BORDER_COLOR);
        guiGraphics.method_25294(right - 1, top, right, bottom, BORDER_COLOR);
        
        // Example: with the list top at 130 and the mouse at y 150, (150-130)/18 gives 1, the
        // second row. The bounds test keeps the index within 0 to size-1.
        hoveredIndex = -1;
        if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
            mouseY >= dropdownY && mouseY < dropdownY + dropdownHeight) {
            hoveredIndex = (mouseY - dropdownY) / DROPDOWN_ITEM_HEIGHT;
        }
        
        for (int i = 0; i < values.size(); i++) {
            int itemY = dropdownY + i * DROPDOWN_ITEM_HEIGHT;
            
            if (i == hoveredIndex) {
                guiGraphics.method_25294(left + 1, itemY, right - 1, itemY + DROPDOWN_ITEM_HEIGHT, HOVER_COLOR);
            }
            
            // The current value gets a 2-pixel accent bar at the left. equals is called on the
            // list entry, so values must not hold null.
            if (values.get(i).equals(currentValue)) {
                guiGraphics.method_25294(left + 2, itemY + 2, left + 4, itemY + DROPDOWN_ITEM_HEIGHT - 2, ACCENT_COLOR);
            }
            
            class_2561 itemText = valueFormatter.apply(values.get(i));
            int itemTextY = itemY + (DROPDOWN_ITEM_HEIGHT - font.field_2000) / 2;
            guiGraphics.method_27535(font, itemText, method_46426() + 6, itemTextY, TEXT_COLOR);
        }
    }

    /**
     * Two states. Collapsed: a click on the box opens this dropdown. Expanded: a click on a row
     * selects it and a click on the box just closes it; both return true. A click elsewhere closes
     * the list but returns false, so the click is not consumed here.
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
                // Same row arithmetic as the overlay. The bounds test above already limits mouseY,
                // and the index check guards the list access.
                int index = (int) ((mouseY - dropdownY) / DROPDOWN_ITEM_HEIGHT);
                if (index >= 0 && index < values.size()) {
                    T newValue = values.get(index);
                    // The option is written before onValueChanged runs, so the callback can also
                    // read the new value through the option.
                    option.method_41748(newValue);
                    if (onValueChanged != null) {
                        onValueChanged.accept(newValue);
                    }
                    // Only when this option is the very object returned by
                    // field_1690.method_42552() is field_1690.method_1643() also called.
                    if (class_310.method_1551().field_1690 != null && option == class_310.method_1551().field_1690.method_42552()) {
                        class_310.method_1551().field_1690.method_1643();
                    }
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
            
            // A click outside closes the list but returns false, so another widget can still take
            // it.
            expanded = false;
            expandedDropdown = null;
            return false;
        }

        if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
            mouseY >= method_46427() && mouseY < method_46427() + field_22759) {

            // Only the other dropdown's flag is cleared here; the static field is then overwritten
            // with this.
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
     * Left empty because all click behavior lives in method_25402, which never calls super.
     */
    @Override
    public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
    }

    /**
     * While expanded, the area spans from the box top to the list bottom, so the pointer over the
     * list counts as over this widget.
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
     * Unlike clearExpandedDropdown, the static field is reset only if it points at this instance.
     */
    public void collapse() {
        expanded = false;
        if (expandedDropdown == this) {
            expandedDropdown = null;
        }
    }
    
    @Override
    public void method_75314() {
    }

    @Override
    protected void method_47399(class_6382 narrationOutput) {
        this.method_37021(narrationOutput);
    }
    
    /**
     * Right-aligns the box in the area, at most 248 wide and always 30 tall, centered vertically.
     * Example: area x 10, width 300, y 50, height 40 gives width 248, x 62 and y 55. An area under
     * 30 tall gives a negative offset, so the box overhangs it.
     */
    public void applyLayout(int areaX, int areaY, int areaWidth, int areaHeight) {
        int w = Math.min(areaWidth, DROPDOWN_BG_WIDTH);
        int h = DROPDOWN_BG_HEIGHT;
        int x = areaX + areaWidth - w;
        int y = areaY + (areaHeight - h) / 2;
        this.method_48229(x, y);
        this.method_25358(w);
        this.method_53533(h);
    }
}
