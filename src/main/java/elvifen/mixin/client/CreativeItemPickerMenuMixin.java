/*
 * Widens the creative item picker to a 19 by 4 grid of custom slots and makes its scroll math use
 * that width. The constructor pads the item list and adds any missing CreativeSlotUtil slots;
 * calculateRowCount, getRowIndexForScroll and getScrollForRowIndex are replaced by versions
 * dividing by 19 and showing 4 rows; after each scrollTo the custom slots are refilled from the
 * visible row on. These hooks share field_2897 and must keep the same row formula.
 */
package elvifen.mixin.client;

import java.util.ArrayList;
import java.util.List;

import elvifen.mixin.AbstractContainerMenuInvoker;
import elvifen.util.CreativeSlotUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen$ItemPickerMenu")
@Environment(EnvType.CLIENT)
public class CreativeItemPickerMenuMixin {

    @Unique
    private static final int GRID_COLUMNS = 19;
    @Unique
    private static final int GRID_ROWS = 4;
    /**
     * 76: the slot count the constructor aims for and the most scrollTo fills.
     */
    @Unique
    private static final int GRID_SLOTS = GRID_COLUMNS * GRID_ROWS;

    @Shadow
    @Final
    private class_2371<class_1799> field_2897;

    @Inject(method = "<init>(Lnet/minecraft/world/entity/player/Player;)V", at = @At("TAIL"))
    private void elvifen$addExtraCreativeSlots(class_1657 player, CallbackInfo ci) {
        // Pads with class_1799.field_8037 up to 76 entries so a short list still maps onto every
        // grid slot.
        while (this.field_2897.size() < GRID_SLOTS) {
            this.field_2897.add(class_1799.field_8037);
        }

        class_1703 menu = (class_1703) (Object) this;
        // Counts custom slots already present so the total does not pass 76.
        int existingGridSlots = 0;
        for (var slot : menu.field_7761) {
            if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                existingGridSlots += 1;
            }
        }

        int needed = GRID_SLOTS - existingGridSlots;
        if (needed <= 0) {
            return;
        }

        // With no container, no slots are added, though the list is still padded.
        class_1277 container = CreativeSlotUtil.getCreativeContainer();
        if (container == null) {
            return;
        }

        AbstractContainerMenuInvoker invoker = (AbstractContainerMenuInvoker) (Object) this;
        for (int i = 0; i < needed; i++) {
            // New slots continue after existing ones; e.g. 10 existing gives indices 10 to 75. A
            // null slot is skipped, leaving the grid short.
            int slotIndex = existingGridSlots + i;
            class_1735 slot = CreativeSlotUtil.createCustomCreativeSlot(container, slotIndex, 0, 0);
            if (slot != null) {
                invoker.elvifen$addSlot(slot);
            }
        }
    }

    @Inject(method = "calculateRowCount()I", at = @At("HEAD"), cancellable = true)
    private void elvifen$calculateRowCount(CallbackInfoReturnable<Integer> cir) {
        // Ceiling division by 19; e.g. 100 items give (100 + 18) / 19 = 6 rows.
        int rowCount = (this.field_2897.size() + GRID_COLUMNS - 1) / GRID_COLUMNS;
        cir.setReturnValue(Math.max(0, rowCount));
    }

    @Inject(method = "getRowIndexForScroll(F)I", at = @At("HEAD"), cancellable = true)
    private void elvifen$getRowIndexForScroll(float scroll, CallbackInfoReturnable<Integer> cir) {
        int rowCount = (this.field_2897.size() + GRID_COLUMNS - 1) / GRID_COLUMNS;
        // Highest first row with 4 visible: 6 rows give 2, and fewer than 4 rows give 0.
        int maxRow = Math.max(0, rowCount - GRID_ROWS);
        // Maps scroll onto rows 0 to maxRow with rounding; e.g. 0.6 with maxRow 2 gives 1.7, row
        // 1.
        int row = class_3532.method_15340((int) (scroll * (float) maxRow + 0.5f), 0, maxRow);
        cir.setReturnValue(row);
    }

    @Inject(method = "getScrollForRowIndex(I)F", at = @At("HEAD"), cancellable = true)
    private void elvifen$getScrollForRowIndex(int rowIndex, CallbackInfoReturnable<Float> cir) {
        int rowCount = (this.field_2897.size() + GRID_COLUMNS - 1) / GRID_COLUMNS;
        int maxRow = Math.max(0, rowCount - GRID_ROWS);
        // Inverse of the above: row 1 of maxRow 2 gives 0.5; with no scroll range it returns 0
        // instead of dividing by zero.
        float scroll = maxRow == 0 ? 0.0f : class_3532.method_15363((float) rowIndex / (float) maxRow, 0.0f, 1.0f);
        cir.setReturnValue(scroll);
    }

    /**
     * Runs after the original scrollTo and overwrites the custom slots, using the same row formula
     * as getRowIndexForScroll so grid and scroll position agree.
     */
    @Inject(method = "scrollTo(F)V", at = @At("TAIL"))
    private void elvifen$scrollTo(float scroll, CallbackInfo ci) {
        class_1703 menu = (class_1703) (Object) this;
        List<class_1735> slots = menu.field_7761;
        int rowCount = (this.field_2897.size() + GRID_COLUMNS - 1) / GRID_COLUMNS;
        int maxRow = Math.max(0, rowCount - GRID_ROWS);
        int rowIndex = class_3532.method_15340((int) (scroll * (float) maxRow + 0.5f), 0, maxRow);
        int startIndex = rowIndex * GRID_COLUMNS;

        // Grid order is the order these slots appear in field_7761.
        List<class_1735> gridSlots = new ArrayList<>();
        for (class_1735 slot : slots) {
            if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                gridSlots.add(slot);
            }
        }

        int limit = Math.min(GRID_SLOTS, gridSlots.size());
        for (int slotIndex = 0; slotIndex < limit; slotIndex++) {
            int itemIndex = startIndex + slotIndex;
            class_1735 slot = gridSlots.get(slotIndex);
            // Indices past the list end show field_8037; e.g. 100 items at row 2 start at 38, so
            // slot 62 would read index 100 and is emptied.
            if (itemIndex >= 0 && itemIndex < this.field_2897.size()) {
                slot.method_7673(this.field_2897.get(itemIndex));
            } else {
                slot.method_7673(class_1799.field_8037);
            }
        }
    }
}
