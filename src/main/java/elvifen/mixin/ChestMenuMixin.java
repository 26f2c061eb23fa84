/*
 * Gives the class_1707 menu the same five extra slots, four armor pieces and the offhand, each
 * backed by the player's inventory from the constructor. They are added after construction through
 * AbstractContainerMenuInvoker at 0,0, with the empty-slot icons from class_1723. The two
 * quickMoveStack injections push and pop QuickMoveContext around the transfer, and every added
 * slot rejects placement whenever QuickMoveContext.isActive() is true.
 */
package elvifen.mixin;

import elvifen.util.QuickMoveContext;

import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3917;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1707.class)
public abstract class ChestMenuMixin {
    private boolean elvifen$slotsAdded;

    /**
     * With require = 0, a missing constructor of this signature is no error; the menu just stays
     * without extra slots. The row count plays no part in them.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/inventory/MenuType;ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/Container;I)V", at = @At("TAIL"), require = 0)
    private void elvifen$addExtraSlots(class_3917<?> type, int containerId, class_1661 inventory, class_1263 container, int rows, CallbackInfo ci) {
        addExtraSlots(inventory);
    }

    /**
     * Opens a QuickMoveContext entry at the start of quickMoveStack; the RETURN injection below
     * closes it at each return point.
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
        // Returning before the flag is set means a null inventory does not block a later call that
        // has one.
        if (inventory == null) {
            return;
        }
        // Guards this menu object against a second set of five slots if addExtraSlots runs again.
        if (elvifen$slotsAdded) {
            return;
        }
        elvifen$slotsAdded = true;

        // Fallback indices count down from the last inventory index. For size 41: offhand 40, head
        // 39, chest 38, legs 37, feet 36. An empty inventory gives 0 here.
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

        // Offhand slot: class_1735's own placement rule plus the quick-move block, with the
        // offhand empty icon.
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
     * Returns the first index from 0 to size - 1 that class_1661.field_56551 maps to this slot.
     * Only if none does is the fallback used, raised to 0 if negative.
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
     * Slot for one armor piece that only takes a non-empty stack whose preferred equipment slot,
     * as judged for the inventory's player via field_7546.method_32326, equals this slot.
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
            // Rejects null and empty stacks before asking the player for a preferred slot.
            if (stack == null || stack.method_7960()) {
                return false;
            }
            return inventory.field_7546.method_32326(stack) == slot;
        }

        @Override
        public int method_7675() {
            // At most one item fits in this slot.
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
