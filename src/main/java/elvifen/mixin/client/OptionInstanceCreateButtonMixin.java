/*
 * Replaces the control that class_7172's createButton builds, but only while the settings flag is
 * on and the current screen is a CustomSettingsScreen. The GUI-scale option becomes an
 * OptionDropdownWidget over its integer range, and Boolean options become an OptionSwitchWidget.
 * Enum options become a dropdown of all their constants with readable names. Setting a return
 * value cancels the original method, and any other option falls through to the vanilla button. The
 * GUI-scale option is recognised by identity with options.method_42474(), or else by its caption's
 * translation key read through reflection.
 */
package elvifen.mixin.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;
import elvifen.widget.OptionDropdownWidget;
import elvifen.widget.OptionSwitchWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_339;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_7172.class)
public class OptionInstanceCreateButtonMixin<T> {
    /**
     * Reflective handles cached across all calls and instances; keyField is resolved again
     * whenever the caption contents have a different class.
     */
    private static Field contentsField;
    private static Field keyField;

    @Inject(
        method = "createButton(Lnet/minecraft/client/Options;IIILjava/util/function/Consumer;)Lnet/minecraft/client/gui/components/AbstractWidget;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void elvifen$createButton(class_315 options, int x, int y, int width, Consumer<T> onValueChanged, CallbackInfoReturnable<class_339> cir) {
        if (!shouldApply()) {
            return;
        }

        // Casting through Object is needed because the mixin class is not statically a class_7172.
        class_7172<?> instance = (class_7172<?>) (Object) this;
        Object current = instance.method_41753();
        // Checked first because an Integer value would match neither the Boolean nor the enum
        // branch below.
        if (isGuiScaleOption(instance, options)) {
            class_7172<Integer> intInstance = (class_7172<Integer>) instance;
            List<Integer> values = getGuiScaleValues(instance);
            Function<Integer, class_2561> formatter = value -> {
                // 0 shows as "Auto" and every other value as its number, for example 3 as "3".
                if (value != null && value == 0) {
                    return class_2561.method_43470("Auto");
                }
                return class_2561.method_43470(String.valueOf(value));
            };
            Consumer<Integer> consumer = (Consumer<Integer>) onValueChanged;
            cir.setReturnValue(new OptionDropdownWidget<>(x, y, width, 20, intInstance, values, formatter, consumer));
            return;
        }

        if (current instanceof Boolean) {
            class_7172<Boolean> booleanInstance = (class_7172<Boolean>) instance;
            Consumer<Boolean> consumer = (Consumer<Boolean>) onValueChanged;
            cir.setReturnValue(new OptionSwitchWidget(x, y, width, 20, booleanInstance, consumer));
            return;
        }

        // An enum constant with its own class body is an anonymous subclass for which isEnum() is
        // false, so such values keep the vanilla button, as do enums that yield no constants.
        if (current != null && current.getClass().isEnum()) {
            class_7172<T> typedInstance = (class_7172<T>) instance;
            List<T> values = getEnumValues(current);
            if (values != null && !values.isEmpty()) {
                Function<T, class_2561> formatter = value -> {
                    if (value instanceof Enum<?> e) {
                        return class_2561.method_43470(formatEnumName(e.name()));
                    }
                    return class_2561.method_43470(value.toString());
                };
                cir.setReturnValue(new OptionDropdownWidget<>(x, y, width, 20, typedInstance, values, formatter, onValueChanged));
                return;
            }
        }
    }

    /**
     * Collects every constant of the value's class in declaration order; returns null when the
     * class reports no constants or reflection throws.
     */
    private <E> List<E> getEnumValues(Object enumValue) {
        try {
            Class<?> enumClass = enumValue.getClass();
            Object[] constants = enumClass.getEnumConstants();
            if (constants == null) {
                return null;
            }
            List<E> values = new ArrayList<>();
            for (Object constant : constants) {
                values.add((E) constant);
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    // Turns SOME_ENUM_NAME into "Some Enum Name"
    private String formatEnumName(String name) {
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;
        // Each underscore becomes one space and restarts capitalisation, so "FAST" gives "Fast"
        // and a leading underscore gives a leading space.
        for (char c : name.toCharArray()) {
            if (c == '_') {
                result.append(' ');
                capitalizeNext = true;
                continue;
            }
            if (capitalizeNext) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    /**
     * Builds the inclusive range from the public minInclusive and maxInclusive methods of
     * method_41754's result, so min 0 and max 4 give [0, 1, 2, 3, 4]. A reversed range, a null
     * result or a reflective failure falls back to that same 0 to 4 list.
     */
    private List<Integer> getGuiScaleValues(class_7172<?> instance) {
        Object valuesObj = instance.method_41754();
        if (valuesObj != null) {
            try {
                Method minMethod = valuesObj.getClass().getMethod("minInclusive");
                Method maxMethod = valuesObj.getClass().getMethod("maxInclusive");
                int min = (Integer) minMethod.invoke(valuesObj);
                int max = (Integer) maxMethod.invoke(valuesObj);
                if (max >= min) {
                    List<Integer> values = new ArrayList<>();
                    for (int i = min; i <= max; i++) {
                        values.add(i);
                    }
                    return values;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        List<Integer> fallback = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            fallback.add(i);
        }
        return fallback;
    }

    private boolean isGuiScaleOption(class_7172<?> instance, class_315 options) {
        // The identity check runs first, and the reflective caption lookup is only the fallback.
        if (options != null && instance == options.method_42474()) {
            return true;
        }

        class_2561 caption = getCaption(instance);
        if (caption == null) {
            return false;
        }
        return isGuiScaleCaption(caption);
    }

    /**
     * Returns null when the accessor cast or the field read throws.
     */
    private class_2561 getCaption(class_7172<?> instance) {
        try {
            return ((OptionInstanceAccessor) instance).elvifen$getCaption();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    // Reads the translation key behind the caption via reflection
    private boolean isGuiScaleCaption(class_2561 caption) {
        try {
            if (contentsField == null) {
                contentsField = caption.getClass().getDeclaredField("contents");
                contentsField.setAccessible(true);
            }
            Object contents = contentsField.get(caption);
            if (contents == null) {
                return false;
            }
            // A contents class with no declared "key" field throws NoSuchFieldException, so the
            // method returns false.
            if (keyField == null || !keyField.getDeclaringClass().equals(contents.getClass())) {
                keyField = contents.getClass().getDeclaredField("key");
                keyField.setAccessible(true);
            }
            Object key = keyField.get(contents);
            return "options.guiScale".equals(key);
        } catch (ReflectiveOperationException ex) {
            return false;
        }
    }

    /**
     * Both checks run again on every call, so changing the flag or the screen takes effect on the
     * next createButton.
     */
    private boolean shouldApply() {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return false;
        }
        return class_310.method_1551().field_1755 instanceof CustomSettingsScreen;
    }
}
