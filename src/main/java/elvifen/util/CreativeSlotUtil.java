/*
 * Reaches class_481's nested slot classes and private fields through reflection, using the
 * creative screen's mapped member names, and caches each resolved class, constructor and field in
 * static fields on first successful use. Nested classes are picked by their constructor
 * signatures, and fields by mapped name with a scan by type as the fallback. The slot factories
 * fall back to JuxtSlotWrapper and JuxtCreativeSlot when a reflective call fails. The destroy item
 * slot is looked for in a mapped field, then in the screen's instance fields, then in the menu's
 * slot list. Lookups that find no match return null.
 */
package elvifen.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import elvifen.mixin.client.AbstractContainerScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_481;

@Environment(EnvType.CLIENT)
public final class CreativeSlotUtil {

    private static final String CREATIVE_SCREEN =
        "net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen";
    private static final String SLOT_WRAPPER =
        CREATIVE_SCREEN + "$SlotWrapper";
    private static final String SLOT_DESC = "Lnet/minecraft/world/inventory/Slot;";
    private static final String CONTAINER_DESC = "Lnet/minecraft/world/SimpleContainer;";

    /**
     * Runtime field names, computed once at class load by MappingUtil from a name and descriptor.
     * When a name is not present on the class, the getters below fall back to scanning its fields.
     */
    private static final String SLOT_WRAPPER_TARGET_FIELD =
        MappingUtil.mapField(SLOT_WRAPPER, "target", SLOT_DESC);
    private static final String CONTAINER_FIELD =
        MappingUtil.mapField(CREATIVE_SCREEN, "CONTAINER", CONTAINER_DESC);
    private static final String DESTROY_SLOT_FIELD =
        MappingUtil.mapField(CREATIVE_SCREEN, "destroyItemSlot", SLOT_DESC);

    /**
     * Lazily filled caches: null means not yet resolved, so a failed resolution is attempted again
     * on the next call.
     */
    private static Class<?> slotWrapperClass;
    private static Class<?> customSlotClass;
    private static Constructor<?> slotWrapperCtor;
    private static Constructor<?> customSlotCtor;
    private static Field slotWrapperTargetField;
    private static Field creativeContainerField;
    private static Field destroySlotField;
    private static class_1277 fallbackContainer;
    private static final int FALLBACK_CONTAINER_SIZE = 76;

    private CreativeSlotUtil() {
    }

    public static boolean isSlotWrapper(class_1735 slot) {
        if (slot == null) {
            return false;
        }
        // Instances of the fallback class count as wrappers too, since createSlotWrapper may
        // return one.
        if (slot instanceof JuxtSlotWrapper) {
            return true;
        }
        return getSlotWrapperClass() != null && getSlotWrapperClass().isInstance(slot);
    }

    public static boolean isCustomCreativeSlot(class_1735 slot) {
        if (slot == null) {
            return false;
        }
        if (slot instanceof JuxtCreativeSlot) {
            return true;
        }
        return getCustomSlotClass() != null && getCustomSlotClass().isInstance(slot);
    }

    public static class_1735 createSlotWrapper(class_1735 target, int index, int x, int y) {
        try {
        // Returns null when no nested class matched. Returns the fallback wrapper when the class
        // exists but its constructor cannot be found, accessed or invoked.
        if (slotWrapperCtor == null) {
            Class<?> clazz = getSlotWrapperClass();
            if (clazz == null) {
                return null;
            }
            slotWrapperCtor = clazz.getDeclaredConstructor(class_1735.class, int.class, int.class, int.class);
            slotWrapperCtor.setAccessible(true);
        }
        return (class_1735) slotWrapperCtor.newInstance(target, index, x, y);
        } catch (ReflectiveOperationException ignored) {
            return new JuxtSlotWrapper(target, index, x, y);
        }
    }

    public static class_1735 createCustomCreativeSlot(class_1277 container, int index, int x, int y) {
        try {
        // Same pattern as createSlotWrapper, but with a constructor taking a class_1263 instead of
        // a slot.
        if (customSlotCtor == null) {
            Class<?> clazz = getCustomSlotClass();
            if (clazz == null) {
                return null;
            }
            customSlotCtor = clazz.getDeclaredConstructor(class_1263.class, int.class, int.class, int.class);
            customSlotCtor.setAccessible(true);
        }
        return (class_1735) customSlotCtor.newInstance(container, index, x, y);
        } catch (ReflectiveOperationException ignored) {
            return new JuxtCreativeSlot(container, index, x, y);
        }
    }

    public static class_1735 getSlotWrapperTarget(class_1735 wrapper) {
        // A fallback wrapper exposes its target directly, so no reflection is needed.
        if (wrapper instanceof JuxtSlotWrapper juxtWrapper) {
            return juxtWrapper.getTarget();
        }
        try {
            if (slotWrapperTargetField == null) {
                Class<?> clazz = getSlotWrapperClass();
                if (clazz == null) {
                    return null;
                }
                Field field = null;
                try {
                    field = clazz.getDeclaredField(SLOT_WRAPPER_TARGET_FIELD);
                } catch (NoSuchFieldException ignored) {
                    // Without the mapped name, the first declared field whose type is a slot type
                    // is taken as the target.
                    for (Field candidate : clazz.getDeclaredFields()) {
                        if (class_1735.class.isAssignableFrom(candidate.getType())) {
                            field = candidate;
                            break;
                        }
                    }
                }
                if (field == null) {
                    return null;
                }
                slotWrapperTargetField = field;
                slotWrapperTargetField.setAccessible(true);
            }
            return (class_1735) slotWrapperTargetField.get(wrapper);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    public static class_1277 getCreativeContainer() {
        try {
            if (creativeContainerField == null) {
                Field field = null;
                try {
                    field = class_481.class.getDeclaredField(CONTAINER_FIELD);
                } catch (NoSuchFieldException ignored) {
                    // The fallback takes the first static field typed as class_1277 or a subclass;
                    // a static field is needed because it is read with a null receiver.
                    for (Field candidate : class_481.class.getDeclaredFields()) {
                        if (Modifier.isStatic(candidate.getModifiers())
                            && class_1277.class.isAssignableFrom(candidate.getType())) {
                            field = candidate;
                            break;
                        }
                    }
                }
                if (field == null) {
                    return null;
                }
                creativeContainerField = field;
                creativeContainerField.setAccessible(true);
            }
            return (class_1277) creativeContainerField.get(null);
        } catch (ReflectiveOperationException ignored) {
            // Only a reflective failure yields the fallback container, which is created once and
            // reused. A field that cannot be found still returns null.
            if (fallbackContainer == null) {
                fallbackContainer = new class_1277(FALLBACK_CONTAINER_SIZE);
            }
            return fallbackContainer;
        }
    }

    /**
     * Tries three sources in turn: the mapped field, then any instance Slot field that holds a
     * plain Slot, as the game's destroy slot is, or one whose class name looks like a destroy slot,
     * then the menu's slot list. Returns null if none match.
     */
    public static class_1735 getDestroyItemSlot(Object screen) {
        try {
            if (destroySlotField == null) {
                Field field = null;
                try {
                    field = class_481.class.getDeclaredField(DESTROY_SLOT_FIELD);
                } catch (NoSuchFieldException ignored) {
                }
                // No field is cached on this path except by the instance scan, so later calls
                // repeat whichever steps did not cache.
                if (field == null) {
                    class_1735 resolved = findDestroySlotByInstance(screen);
                    if (resolved != null) {
                        return resolved;
                    }
                    return findDestroySlotInMenu(screen);
                }
                destroySlotField = field;
                destroySlotField.setAccessible(true);
            }
            class_1735 slot = (class_1735) destroySlotField.get(screen);
            // A cached field is trusted only while its current value still passes the check the
            // instance scan made, because that scan may have cached a field whose value later
            // changes.
            if (isDestroySlot(slot) || slot != null && slot.getClass() == class_1735.class) {
                return slot;
            }
            class_1735 resolved = findDestroySlotByInstance(screen);
            if (resolved != null) {
                return resolved;
            }
            return findDestroySlotInMenu(screen);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Matches on the lower-cased class name, for example a class ending in TrashSlot or
     * DestroyItemSlot. A plain class_1735 never matches here.
     */
    private static boolean isDestroySlot(class_1735 slot) {
        if (slot == null) {
            return false;
        }
        String name = slot.getClass().getName().toLowerCase();
        return name.contains("destroy") || name.contains("trash");
    }

    /**
     * Walks class_481's non-static slot-typed fields and takes the first whose value passes the
     * same test getDestroyItemSlot applies. It caches that field as destroySlotField so later
     * calls read it directly. Reflection does not specify declared-field order, so with several
     * plain-slot fields the pick depends on the runtime's order.
     */
    private static class_1735 findDestroySlotByInstance(Object screen) {
        try {
            for (Field candidate : class_481.class.getDeclaredFields()) {
                if (Modifier.isStatic(candidate.getModifiers())) {
                    continue;
                }
                if (!class_1735.class.isAssignableFrom(candidate.getType())) {
                    continue;
                }
                candidate.setAccessible(true);
                class_1735 slot = (class_1735) candidate.get(screen);
                if (isDestroySlot(slot) || slot != null && slot.getClass() == class_1735.class) {
                    destroySlotField = candidate;
                    return slot;
                }
            }
            return null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Last resort, and only when the screen implements the accessor. Only name matching is used
     * here, so a plain class_1735 in the menu is never returned, and nothing is cached.
     */
    private static class_1735 findDestroySlotInMenu(Object screen) {
        if (screen instanceof AbstractContainerScreenAccessor accessor) {
            class_1703 menu = accessor.elvifen$getMenu();
            if (menu == null) {
                return null;
            }
            for (class_1735 slot : menu.field_7761) {
                if (isDestroySlot(slot)) {
                    return slot;
                }
            }
            return null;
        }
        return null;
    }

    private static Class<?> getSlotWrapperClass() {
        if (slotWrapperClass == null) {
            resolveInnerClasses();
        }
        return slotWrapperClass;
    }

    private static Class<?> getCustomSlotClass() {
        if (customSlotClass == null) {
            resolveInnerClasses();
        }
        return customSlotClass;
    }

    /**
     * A nested slot subclass with a (slot, int, int, int) constructor becomes the wrapper class.
     * One with a (class_1263, int, int, int) constructor but no such slot constructor becomes the
     * custom slot class. The first match of each kind wins and is never overwritten, so a later
     * call from the other getter leaves an already found class in place.
     */
    private static void resolveInnerClasses() {
        Class<?>[] inner = class_481.class.getDeclaredClasses();
        for (Class<?> clazz : inner) {
            if (!class_1735.class.isAssignableFrom(clazz)) {
                continue;
            }
            boolean hasSlotCtor = hasConstructor(clazz, class_1735.class, int.class, int.class, int.class);
            boolean hasContainerCtor = hasConstructor(clazz, class_1263.class, int.class, int.class, int.class);
            if (hasSlotCtor && slotWrapperClass == null) {
                slotWrapperClass = clazz;
            }
            if (hasContainerCtor && customSlotClass == null && !hasSlotCtor) {
                customSlotClass = clazz;
            }
        }
    }

    /**
     * Needs an exact parameter-type match on a declared constructor; a constructor taking a
     * supertype or subtype of the given types does not count.
     */
    private static boolean hasConstructor(Class<?> clazz, Class<?>... params) {
        try {
            clazz.getDeclaredConstructor(params);
            return true;
        } catch (NoSuchMethodException ignored) {
            return false;
        }
    }
}
