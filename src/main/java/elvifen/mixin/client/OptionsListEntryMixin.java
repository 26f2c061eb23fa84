/*
 * Takes over drawing of each OptionsList entry row while the settings flag is on and the current
 * screen is a CustomSettingsScreen. Children sit in equal columns across a 450-wide row centred on
 * the screen, and each column is split into a label area and a control area. Option captions go on
 * the left and class_357 values are drawn right-aligned beside the label. Other widgets get their
 * message cut down to the value, and OptionSwitchWidget and OptionDropdownWidget are placed
 * through applyLayout. Rows with no children, a lone OptionsHeaderWidget or the named difficulty
 * header class return false, so the original rendering draws them.
 */
package elvifen.mixin.client;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;
import elvifen.widget.OptionDropdownWidget;
import elvifen.widget.OptionSwitchWidget;
import elvifen.widget.OptionsHeaderWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_353;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net.minecraft.client.gui.components.OptionsList$Entry")
public abstract class OptionsListEntryMixin {
    /**
     * Example: two children give columns of (450 - 10) / 2 = 220, a label area of round(220 *
     * 0.45) = 99 and a control area of 121, with the second column starting 230 to the right of
     * the first.
     */
    private static final int ROW_WIDTH = 450;
    private static final int COLUMN_GAP = 10;
    private static final float LABEL_RATIO = 0.45f;
    /**
     * Keys are held weakly, so an entry disappears once its widget is no longer referenced; one
     * map is shared by every row.
     */
    private static final Map<class_339, String> CACHED_MESSAGES = new WeakHashMap<>();

    @Inject(method = "renderContent", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick, CallbackInfo ci) {
        if (!shouldApply()) {
            return;
        }

        // Cancels only when layoutChildren took over the row; false lets the original
        // renderContent draw it.
        int contentY = ((class_4265.class_4266) (Object) this).method_73382();
        if (layoutChildren(contentY, guiGraphics, mouseX, mouseY, partialTick)) {
            ci.cancel();
        }
    }

    // Lays out each child as a label column plus a control column; renders too when guiGraphics is given
    private boolean layoutChildren(int contentY, class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        List<? extends class_364> children = method_25396();
        if (children == null || children.isEmpty()) {
            return false;
        }

        if (children.size() == 1 && children.get(0) instanceof OptionsHeaderWidget) {
            return false;
        }

        boolean render = guiGraphics != null;
        if (render && this.getClass().getName().contains("GeneralOptionsScreen$DifficultyHeaderWidget")) {
            return false;
        }

        class_437 screen = class_310.method_1551().field_1755;
        // Centres the row, so on an 854-wide screen baseX is 427 - 225 = 202; with no screen, the
        // width from method_4486 is used.
        int baseX = (screen != null ? screen.field_22789 : class_310.method_1551().method_22683().method_4486()) / 2 - ROW_WIDTH / 2;
        class_327 font = class_310.method_1551().field_1772;

        boolean isSingleItem = children.size() == 1;
        // A single child spans the full row, giving columnWidth 450, label round(202.5) = 203 and
        // control 247.
        int columnWidth = isSingleItem ? ROW_WIDTH : (ROW_WIDTH - COLUMN_GAP) / 2;
        int labelWidth = Math.round(columnWidth * LABEL_RATIO);
        int controlWidth = columnWidth - labelWidth;
        for (int i = 0; i < children.size(); i++) {
            Object item = children.get(i);
            int columnX = baseX + i * (columnWidth + COLUMN_GAP);
            int controlX = columnX + labelWidth;
            // These items carry both the widget and its class_7172, so the label comes from the
            // option caption rather than from the message.
            if (item instanceof class_353.class_12292 optionWidget) {
                class_339 widget = optionWidget.comp_5179();
                class_7172<?> optionInstance = optionWidget.comp_5180();
                if (optionInstance != null && render) {
                    String labelText = resolveLabelText(optionInstance);
                    if (!labelText.isEmpty()) {
                        // Centres text within the widget height; with height 20 and a field_2000
                        // of 9 it sits 5 below contentY.
                        int labelY = contentY + (widget.method_25364() - font.field_2000) / 2;
                        guiGraphics.method_25303(font, labelText, columnX + 2, labelY, 0xFFFFFFFF);
                    }

                    String valueText = resolveValueText(optionInstance, widget);
                    // For class_357 widgets the option's own toString text replaces the
                    // message-derived value when it is non-empty.
                    if (widget instanceof class_357) {
                        String optionValueText = resolveValueText(optionInstance);
                        if (!optionValueText.isEmpty()) {
                            valueText = optionValueText;
                        }
                    }
                    // class_357 values end 4 pixels left of the control column and the message is
                    // replaced via method_43473(); other widgets show only the value as their
                    // message.
                    if (!valueText.isEmpty() && widget instanceof class_357) {
                        int valueWidth = font.method_1727(valueText);
                        int valueX = columnX + labelWidth - valueWidth - 4;
                        int valueY = contentY + (widget.method_25364() - font.field_2000) / 2;
                        guiGraphics.method_25303(font, valueText, valueX, valueY, 0xFFFFFFFF);
                        widget.method_25355(class_2561.method_43473());
                    } else if (!valueText.isEmpty()) {
                        widget.method_25355(class_2561.method_43470(valueText));
                    }
                }

                // Positioning runs on every render call, so controls follow changes in screen
                // width.
                int areaHeight = widget.method_25364();
                if (widget instanceof OptionSwitchWidget switchWidget) {
                    switchWidget.applyLayout(controlX, contentY, controlWidth, areaHeight);
                } else if (widget instanceof OptionDropdownWidget<?> dropdownWidget) {
                    dropdownWidget.applyLayout(controlX, contentY, controlWidth, areaHeight);
                } else {
                    widget.method_25358(controlWidth);
                    widget.method_48229(controlX, contentY);
                }
                if (render) {
                    widget.method_25394(guiGraphics, mouseX, mouseY, partialTick);
                }
            } else if (item instanceof class_339 widget) {
                String labelText = "";
                String valueText = "";
                class_7172<?> optionInstance = null;
                if (widget instanceof OptionSwitchWidget switchWidget) {
                    optionInstance = switchWidget.getOption();
                } else if (widget instanceof OptionDropdownWidget<?> dropdownWidget) {
                    optionInstance = dropdownWidget.getOption();
                }
                if (optionInstance != null) {
                    labelText = resolveLabelText(optionInstance);
                    valueText = resolveValueText(optionInstance);
                } else {
                    // Without an option, label and value come from the message split at its first
                    // colon. The cached original is used because the first pass rewrites the
                    // message to the value alone.
                    String full = getWidgetMessage(widget);
                    String[] split = splitLabelValue(full);
                    labelText = split[0];
                    valueText = split[1];
                }

                // class_357 widgets keep the label layout even with no label text; other widgets
                // with no label take the whole column from columnX.
                boolean hasLabel = !labelText.isEmpty() || widget instanceof class_357;
                if (render && hasLabel) {
                    int labelY = contentY + (widget.method_25364() - font.field_2000) / 2;
                    if (!labelText.isEmpty()) {
                        guiGraphics.method_25303(font, labelText, columnX + 2, labelY, 0xFFFFFFFF);
                    }
                    if (!valueText.isEmpty() && widget instanceof class_357) {
                        int valueWidth = font.method_1727(valueText);
                        int valueX = columnX + labelWidth - valueWidth - 4;
                        int valueY = contentY + (widget.method_25364() - font.field_2000) / 2;
                        guiGraphics.method_25303(font, valueText, valueX, valueY, 0xFFFFFFFF);
                        widget.method_25355(class_2561.method_43473());
                    } else if (!valueText.isEmpty()) {
                        widget.method_25355(class_2561.method_43470(valueText));
                    }
                }
                if (widget instanceof OptionSwitchWidget switchWidget) {
                    switchWidget.applyLayout(controlX, contentY, controlWidth, widget.method_25364());
                } else if (widget instanceof OptionDropdownWidget<?> dropdownWidget) {
                    dropdownWidget.applyLayout(controlX, contentY, controlWidth, widget.method_25364());
                } else {
                    if (hasLabel) {
                        widget.method_25358(controlWidth);
                        widget.method_48229(controlX, contentY);
                    } else {
                        widget.method_25358(columnWidth);
                        widget.method_48229(columnX, contentY);
                    }
                }
                if (render) {
                    widget.method_25394(guiGraphics, mouseX, mouseY, partialTick);
                }
            }
        }
        return true;
    }

    /**
     * Shadow of the target's method_25396, declared so this mixin can read the row's children.
     */
    @Shadow
    public abstract List<? extends class_364> method_25396();

    private boolean shouldApply() {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return false;
        }
        return class_310.method_1551().field_1755 instanceof CustomSettingsScreen;
    }

    /**
     * Falls back to the option's toString() when the caption is null or the accessor throws.
     */
    private String resolveLabelText(class_7172<?> optionInstance) {
        try {
            class_2561 caption = ((OptionInstanceAccessor) optionInstance).elvifen$getCaption();
            if (caption != null) {
                return caption.getString();
            }
        } catch (RuntimeException ignored) {
        }
        return optionInstance.toString();
    }

    // Strips the label prefix (and a following ':' or '-') from the widget message
    private String resolveValueText(class_7172<?> optionInstance, class_339 widget) {
        String label = resolveLabelText(optionInstance);
        String full = widget.method_25369() != null ? widget.method_25369().getString() : "";
        if (label.isEmpty() || full.isEmpty()) {
            return full;
        }
        String trimmed = full;
        if (trimmed.startsWith(label)) {
            trimmed = trimmed.substring(label.length());
        }
        // Removes leading spaces, one optional ':' or '-' and the spaces after it, so label "FOV"
        // and message "FOV: 90" leave "90"; if nothing remains, the full message is returned.
        trimmed = trimmed.replaceFirst("^\\s*[:\\-]?\\s*", "");
        trimmed = trimmed.trim();
        return trimmed.isEmpty() ? full : trimmed;
    }

    /**
     * Formats the current value with the option's toString function and trims the label as the
     * widget variant does, so "Render Distance: 12 chunks" gives "12 chunks". A null result or any
     * RuntimeException yields "".
     */
    private String resolveValueText(class_7172<?> optionInstance) {
        try {
            Function<Object, class_2561> toStringFn = ((OptionInstanceAccessor) optionInstance).elvifen$getToString();
            Object value = optionInstance.method_41753();
            class_2561 text = toStringFn.apply(value);
            if (text == null) {
                return "";
            }
            String full = text.getString();
            String label = resolveLabelText(optionInstance);
            if (label.isEmpty() || full.isEmpty()) {
                return full;
            }
            String trimmed = full;
            if (trimmed.startsWith(label)) {
                trimmed = trimmed.substring(label.length());
            }
            trimmed = trimmed.replaceFirst("^\\s*[:\\-]?\\s*", "");
            trimmed = trimmed.trim();
            return trimmed.isEmpty() ? full : trimmed;
        } catch (RuntimeException ignored) {
            return "";
        }
    }

    /**
     * Splits only at the first colon and trims both parts, so "A: b: c" gives ["A", "b: c"]. Text
     * with no colon becomes the whole label with an empty value, and null or empty input gives two
     * empty strings.
     */
    private String[] splitLabelValue(String full) {
        if (full == null || full.isEmpty()) {
            return new String[] {"", ""};
        }
        int colonIndex = full.indexOf(':');
        if (colonIndex < 0) {
            return new String[] {full, ""};
        }
        String label = full.substring(0, colonIndex).trim();
        String value = full.substring(colonIndex + 1).trim();
        return new String[] {label, value};
    }

    // Remembers the last non-empty message, since the message may be cleared or cut to its value
    // after the first layout
    private String getWidgetMessage(class_339 widget) {
        String current = widget.method_25369() != null ? widget.method_25369().getString() : "";
        String cached = CACHED_MESSAGES.get(widget);
        // Example: the first pass caches "Music: 50%" and the message is rewritten to "50%". On
        // the next call "50%" equals the cached value part, so "Music: 50%" is returned and the
        // label survives. Any other non-empty message replaces the cache.
        if (!current.isEmpty() && (cached == null || !current.equals(splitLabelValue(cached)[1]))) {
            CACHED_MESSAGES.put(widget, current);
            return current;
        }
        return cached != null ? cached : "";
    }
}
