/*
 * Adds four armor slots and an offhand slot to the class_1714 menu, backed by the player's
 * inventory, from either of two constructors. The slots are added at 0,0 through
 * AbstractContainerMenuInvoker and show class_1723 empty-slot icons. QuickMoveContext is pushed
 * when quickMoveStack starts and popped when it returns, and every added slot refuses items
 * whenever QuickMoveContext.isActive() is true. A per-menu flag keeps the slots from being added
 * twice, even if both constructor injections reach the same object.
 */
package elvifen.mixin;

import elvifen.util.QuickMoveContext;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1714.class)
public abstract class CraftingMenuMixin {
    private boolean elvifen$slotsAdded;

    /**
     * require = 0 on both constructor injections lets either signature be absent without failing;
     * whichever one matches adds the slots.
     */
    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("TAIL"), require = 0)
    private void elvifen$addExtraSlots(int containerId, class_1661 inventory, class_3914 access, CallbackInfo ci) {
        addExtraSlots(inventory);
    }

    /**
     * If this constructor runs the other one internally, both TAIL injections fire on one object,
     * and the elvifen$slotsAdded check stops the second set.
     */
    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;)V", at = @At("TAIL"), require = 0)
    private void elvifen$addExtraSlotsPlayer(int containerId, class_1661 inventory, CallbackInfo ci) {
        addExtraSlots(inventory);
    }

    /**
     * Pushes a QuickMoveContext entry when quickMoveStack starts; the RETURN injection below pops
     * it.
     */
    @Inject(method = "quickMoveStack(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;", at = @At("HEAD"))
    private void elvifen$beginQuickMove(class_1657 player, int slot, CallbackInfoReturnable<class_1799> cir) {
        QuickMoveContext.push();
    }

    @Inject(method = "quickMoveStack(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;", at = @At("RETURN"))
    private void elvifen$endQuickMove(class_1657 player, int slot, CallbackInfoReturnable<class_1799> cir) {
        QuickMoveContext.pop();
    }

    private void addExtraSlots(class_1661 inventory) {
        // A null inventory returns without setting the flag, leaving a later call free to add the
        // slots.
        if (inventory == null) {
            return;
        }
        if (elvifen$slotsAdded) {
            return;
        }
        elvifen$slotsAdded = true;

        // If no equipment mapping is found, armor and offhand fall back to the top indices. With a
        // size of 41, the offhand is 40 and head to feet are 39 down to 36.
        int offhandIndex = Math.max(0, inventory.method_5439() - 1);
        AbstractContainerMenuInvoker invoker = (AbstractContainerMenuInvoker) this;
        int headIndex = findEquipmentIndex(inventory, class_1304.field_6169, offhandIndex - 1);
        int chestIndex = findEquipmentIndex(inventory, class_1304.field_6174, offhandIndex - 2);
        int legsIndex = findEquipmentIndex(inventory, class_1304.field_6172, offhandIndex - 3);
        int feetIndex = findEquipmentIndex(inventory, class_1304.field_6166, offhandIndex - 4);
        int offhandSlotIndex = findEquipmentIndex(inventory, class_1304.field_6171, offhandIndex);

        invoker.elvifen$addSlot(new EquipmentSlotSlot(inventory, headIndex, class_1304.field_6169, class_1723.field_21669));
        invoker.elvifen$addSlot(new EquipmentSlotSlot(inventory, chestIndex, class_1304.field_6174, class_1723.field_21670));
        invoker.elvifen$addSlot(new EquipmentSlotSlot(inventory, legsIndex, class_1304.field_6172, class_1723.field_21671));
        invoker.elvifen$addSlot(new EquipmentSlotSlot(inventory, feetIndex, class_1304.field_6166, class_1723.field_21672));

        // Offhand slot with class_1735's normal placement check, blocked only during a quick move,
        // and the offhand empty icon.
        invoker.elvifen$addSlot(new class_1735(inventory, offhandSlotIndex, 0, 0) {
            @Override
            public boolean method_7680(class_1799 stack) {
                if (QuickMoveContext.isActive()) {
                    return false;
                }
                return super.method_7680(stack);
            }

            public class_2960 method_7679() {
                return class_1723.field_21673;
            }
        });
    }

    /**
     * Linear scan over 0 to size - 1 for the first index that class_1661.field_56551 maps to the
     * slot. The fallback, clamped to at least 0, is used only when the scan finds nothing.
     */
    private static int findEquipmentIndex(class_1661 inventory, class_1304 slot, int fallback) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (class_1661.field_56551.get(i) == slot) {
                return i;
            }
        }
        return Math.max(0, fallback);
    }

    /**
     * Armor slot for a single equipment slot. It accepts an item only when the inventory owner's
     * preferred slot for that stack, from field_7546.method_32326, is this one.
     */
    private static final class EquipmentSlotSlot extends class_1735 {
        private final class_1304 slot;
        private final class_2960 emptyIcon;
        private final class_1661 inventory;

        EquipmentSlotSlot(class_1661 inventory, int index, class_1304 slot, class_2960 emptyIcon) {
            super(inventory, index, 0, 0);
            this.inventory = inventory;
            this.slot = slot;
            this.emptyIcon = emptyIcon;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            if (QuickMoveContext.isActive()) {
                return false;
            }
            // Null or empty stacks fail here, before the player lookup.
            if (stack == null || stack.method_7960()) {
                return false;
            }
            return inventory.field_7546.method_32326(stack) == slot;
        }

        @Override
        public int method_7675() {
            // Limits this slot to one item.
            return 1;
        }

        /**
         * Follows the pickup rule of the player's own armor slot for this piece (inventory menu
         * slots 5 to 8, head to feet), so armor with the curse of binding stays on outside creative.
         */
        @Override
        public boolean method_7674(class_1657 player) {
            return player.field_7498.field_7761.get(8 - slot.method_5927()).method_7674(player);
        }

        public class_2960 method_7679() {
            return emptyIcon;
        }
    }
}
