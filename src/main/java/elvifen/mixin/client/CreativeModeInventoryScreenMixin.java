/*
 * Reworks the creative inventory screen into a larger panel drawn at half scale. On each
 * background pass it resizes and recentres the container, then draws its own tabs, its own
 * scrollbar, and a profile area showing time, coordinates, biome and the player model. The item
 * grid is widened to 19 by 4. Slot layout is rebuilt at the tail of every tab selection: picker
 * slots go through CreativeSlotLayout, the player's menu slots are re-wrapped and placed by
 * CreativeSurvivalSlotLayout, the remaining player-inventory slots are parked at -2000, and a
 * trash slot is added. Mouse hooks try the search box, the layout editor, the tabs and then the
 * scrollbar before the screen's own handling runs. A key-driven layout editor moves slots or
 * profile offsets and prints them as JSON to standard output.
 */
package elvifen.mixin.client;

import java.util.Objects;

import elvifen.util.CreativeProfileLayout;
import elvifen.util.CreativeSearchBarLayout;
import elvifen.util.CreativeSlotLayout;
import elvifen.util.CreativeSlotUtil;
import elvifen.util.CreativeSurvivalSlotLayout;
import elvifen.util.JuxtTrashSlot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10192;
import net.minecraft.class_10799;
import net.minecraft.class_11876;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Slot x and y values are relative to the container's leftPos and topPos, which the background
 * hook rewrites every frame. Profile-area positions are in background-texture pixels and are
 * halved through scale() before drawing.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {
    @Shadow
    @Mutable
    private static class_1277 field_2895;

    /**
     * Static, so the selection survives reopening the screen. Tabs are compared with it by
     * identity to decide which one is drawn as selected and drawn last.
     */
    @Shadow
    private static class_1761 field_2896;

    /**
     * Sprite array used for the selected tab. It is indexed by the tab's column, clamped to the
     * array's bounds.
     */
    @Shadow
    @Final
    private static class_2960[] field_45456;
    /**
     * Sprite array used for every tab that is not field_2896.
     */
    @Shadow
    @Final
    private static class_2960[] field_45461;
    @Shadow
    @Final
    private static class_2960[] field_45458;
    @Shadow
    @Final
    private static class_2960[] field_45457;

    /**
     * Shadowed search box. It can be null before init runs, so every hook here checks it before
     * use.
     */
    @Shadow
    private class_342 field_2894;

    /**
     * Scroll position as a fraction from 0 to 1. elvifen$setScroll clamps it into that range;
     * filtering resets it to 0; the scrollbar thumb is drawn from it.
     */
    @Shadow
    private float field_2890;

    /**
     * Fallback returned by elvifen$getDestroyItemSlot while this class has not yet created its own
     * trash slot.
     */
    @Shadow
    private class_1735 field_2889;

    /**
     * Calling this runs the screen's own search refresh, so the TAIL hook
     * elvifen$filterSearchToSelectedTab also runs after it.
     */
    @Invoker("refreshSearchResults")
    protected abstract void elvifen$refreshSearchResults();

    /**
     * The texture is 845 by 491 and is drawn at 0.5, so the panel is Math.round(422.5)=423 wide
     * and Math.round(245.5)=246 tall. Every other size in this class is measured against that
     * panel.
     */
    private static final class_2960 CREATIVE_BG = class_2960.method_60654("elvifen:textures/gui/creativebg.png");
    private static final int BG_WIDTH = 845;
    private static final int BG_HEIGHT = 491;
    private static final float BG_SCALE = 0.5f;

    /**
     * Each tab's hit box and drawn box is 26 by 26. The offsets are summed into a tab's x in the
     * render, click, checkTabClicked and checkTabHovering hooks, so a change here moves drawing
     * and hit testing together.
     */
    private static final int TAB_WIDTH = 26;
    private static final int TAB_HEIGHT = 26;
    private static final int TAB_COLUMNS = 7;
    private static final int TAB_GENERAL_X_OFFSET = 27;
    private static final int TAB_BOTTOM_X_OFFSET = -47;
    private static final int TAB_BOTTOM_Y_OFFSET = 0;
    private static final int TAB_HOTBAR_X_OFFSET = -1;
    private static final int OPERATOR_TAB_X_OFFSET = -235;

    /**
     * Scrollbar geometry in screen pixels. The track sits GAP+OFFSET_X (11) right of the grid's
     * right edge. It is inset 2 at the top and 5 at the bottom. The hit area is widened by 6 on
     * each side, and the thumb is never shorter than 10.
     */
    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_GAP = 4;
    private static final int SCROLLBAR_OFFSET_X = 7;
    private static final int SCROLLBAR_MIN_HEIGHT = 10;
    private static final int SCROLLBAR_TRACK_TOP_OFFSET = 2;
    private static final int SCROLLBAR_TRACK_BOTTOM_OFFSET = 5;
    private static final int SCROLLBAR_HITBOX_PADDING = 6;
    private static final int SCROLLBAR_TRACK_COLOR = 0xFF2A2A2A;
    private static final int SCROLLBAR_THUMB_COLOR = 0xFF4D8354;

    /**
     * The picker grid is 19 columns by 4 visible rows, 76 slots in all. These counts drive the
     * container size, the scroll range and the thumb size.
     */
    @Unique
    private static final int GRID_COLUMNS = 19;
    @Unique
    private static final int GRID_ROWS = 4;
    @Unique
    private static final int GRID_SLOTS = GRID_COLUMNS * GRID_ROWS;

    /**
     * Profile-area anchors in texture pixels. For example DOLL_X 727 becomes 364 screen pixels
     * after scale().
     */
    private static final int RIGHT_PANEL_LEFT = 424;
    private static final int RIGHT_PANEL_RIGHT = 835;
    private static final int HEADER_OFFSET_X = -8;
    private static final int PROFILE_ROW_GAP = 8;
    private static final int TIME_Y = 78;
    private static final int COORDS_Y = 106;
    private static final int DOLL_X = 727;
    private static final int DOLL_Y = 227;
    private static final int DOLL_BOX_W = 96;
    private static final int DOLL_BOX_H = 178;
    private static final int DOLL_SCALE = 30;

    /**
     * Wrappers that ensureSurvivalSlots appends, kept in the order of the player menu's slots. The
     * survival layout, the hiding pass and the JSON dump all rely on this order.
     */
    @Unique
    private final java.util.List<class_1735> elvifen$survivalSlots = new java.util.ArrayList<>();
    /**
     * Editor modes 0 to 5 match the number keys 0 to 5 handled in elvifen$handleEditorKey. Mode 0
     * means the editor is off.
     */
    @Unique
    private static final int EDITOR_MODE_NONE = 0;
    @Unique
    private static final int EDITOR_MODE_PICKER = 1;
    @Unique
    private static final int EDITOR_MODE_INVENTORY = 2;
    @Unique
    private static final int EDITOR_MODE_HOTBAR = 3;
    @Unique
    private static final int EDITOR_MODE_TRASH = 4;
    @Unique
    private static final int EDITOR_MODE_PROFILE = 5;

    @Unique
    private int elvifen$editorMode = EDITOR_MODE_NONE;
    /**
     * Selection indexes are only meaningful relative to the current slot lists. They are passed
     * through Math.floorMod before use, so a stale value still maps to an existing entry.
     */
    @Unique
    private int elvifen$selectedPickerSlot;
    @Unique
    private int elvifen$selectedInventorySlot;
    @Unique
    private int elvifen$selectedHotbarSlot;
    /**
     * Which profile element the arrow keys move: 0 time, 1 coords, 2 biome, and any other value
     * the doll.
     */
    @Unique
    private int elvifen$profileTarget;
    /**
     * Set when the mouse goes down on the scrollbar and cleared on any mouse release. Drag events
     * only move the thumb while this is true.
     */
    @Unique
    private boolean elvifen$scrolling;
    /**
     * Distance from the thumb's top to the cursor at grab time. It is subtracted during drags so
     * the thumb keeps the same point under the cursor.
     */
    @Unique
    private int elvifen$dragOffsetY;
    /**
     * Re-entrancy guard. While true, elvifen$redirectInventoryTab lets inventory or hotbar tab
     * selections through instead of redirecting them again.
     */
    @Unique
    private boolean elvifen$redirectingTab;
    /**
     * Search text captured at the head of selectTab and written back at its tail, so the query
     * typed before a tab switch is in the box afterwards.
     */
    @Unique
    private String elvifen$searchTextSnapshot = "";
    /**
     * Per screen instance, so the one pass through the inventory tab in init happens only on the
     * first init of this screen.
     */
    @Unique
    private boolean elvifen$inventoryTabInitialized;
    /**
     * Created once by elvifen$ensureTrashSlot over a one-slot container and reused across layouts.
     * Null until the first layout places it.
     */
    @Unique
    private class_1735 elvifen$trashSlot;
    @Unique
    private class_1277 elvifen$trashContainer;
    /**
     * What the trash currently holds. It is kept separately from the slot and mirrored into the
     * slot whenever it changes.
     */
    @Unique
    private class_1799 elvifen$trashStack = class_1799.field_8037;
    /**
     * Copy of every player inventory slot taken before a trash shift-click clears the inventory.
     * It can only be restored while trashBackupValid is true.
     */
    @Unique
    private class_1799[] elvifen$trashBackupItems;
    @Unique
    private boolean elvifen$trashBackupValid;

    /**
     * Null-safe check: a tab is the inventory tab when its method_47312 value is field_41053.
     */
    @Unique
    private static boolean elvifen$isInventoryTab(class_1761 tab) {
        return tab != null && tab.method_47312() == class_1761.class_7916.field_41053;
    }

    @Unique
    private static boolean elvifen$isHotbarTab(class_1761 tab) {
        return tab != null && tab.method_47312() == class_1761.class_7916.field_41054;
    }

    /**
     * Operator tab is recognised by its icon matching the item field_8866, not by its type. A null
     * tab gives false.
     */
    @Unique
    private static boolean elvifen$isOperatorTab(class_1761 tab) {
        return tab != null && tab.method_7747().method_31574(class_1802.field_8866);
    }

    /**
     * Operator tabs move 235 pixels left. Every other tab gets 0, so the result can be added
     * unconditionally.
     */
    @Unique
    private static int elvifen$getOperatorOffset(class_1761 tab) {
        return elvifen$isOperatorTab(tab) ? OPERATOR_TAB_X_OFFSET : 0;
    }

    /**
     * Returns the first listed tab of type field_41055. If none exists it falls back to
     * class_7706.method_47328(), so callers get that tab rather than null.
     */
    @Unique
    private static class_1761 elvifen$getSearchTab() {
        for (class_1761 tab : class_7706.method_47335()) {
            if (tab != null && tab.method_47312() == class_1761.class_7916.field_41055) {
                return tab;
            }
        }
        return class_7706.method_47328();
    }

    /**
     * Null when no listed tab passes elvifen$isInventoryTab, so callers must check.
     */
    @Unique
    private static class_1761 elvifen$getInventoryTab() {
        for (class_1761 tab : class_7706.method_47335()) {
            if (elvifen$isInventoryTab(tab)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Puts the search tab first, then every other tab in listed order, skipping hotbar tabs.
     * Inventory tabs stay in the list, so callers still skip them.
     */
    @Unique
    private static java.util.List<class_1761> elvifen$getOrderedTabs() {
        java.util.List<class_1761> ordered = new java.util.ArrayList<>();
        class_1761 search = elvifen$getSearchTab();
        if (search != null) {
            ordered.add(search);
        }
        for (class_1761 tab : class_7706.method_47335()) {
            if (tab == search || elvifen$isHotbarTab(tab)) {
                continue;
            }
            ordered.add(tab);
        }
        return ordered;
    }

    /**
     * X of the first tab in the given row whose column is 0. The search tab takes this x so it
     * sits where that row starts. Returns 0 when the row has no column-0 tab.
     */
    @Unique
    private int elvifen$getLeftmostTabX(class_1761.class_7915 row) {
        for (class_1761 tab : class_7706.method_47335()) {
            if (tab != null && tab.method_47309() == row && tab.method_7743() == 0) {
                return this.method_47422(tab);
            }
        }
        return 0;
    }

    /**
     * Replaces the whole background pass and cancels the original. Tabs, texture, trash highlight,
     * scrollbar and search box are drawn here in back-to-front order.
     */
    @Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderCreativeBackground(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        class_481 screen = (class_481) (Object) this;
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;

        // With a 1000-pixel-wide screen the panel is 423 wide and leftPos = (1000-423)/2 = 288.
        // Integer division drops the half pixel.
        int scaledWidth = Math.round(BG_WIDTH * BG_SCALE);
        int scaledHeight = Math.round(BG_HEIGHT * BG_SCALE);
        int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
        int newTopPos = (screen.field_22790 - scaledHeight) / 2;

        // These are written every frame, before anything reads them, so slot drawing, hit tests
        // and the tab hooks later in the frame use the resized panel. A screen resize is therefore
        // picked up on the next frame.
        container.elvifen$setImageWidth(scaledWidth);
        container.elvifen$setImageHeight(scaledHeight);
        container.elvifen$setLeftPos(newLeftPos);
        container.elvifen$setTopPos(newTopPos);

        // Unselected tabs are drawn behind the background, the selected one on top of it
        for (class_1761 tab : elvifen$getOrderedTabs()) {
            // Inventory tabs are never drawn. The selected tab is skipped here because it is drawn
            // after the background so it overlaps it.
            if (elvifen$isInventoryTab(tab) || tab == field_2896) {
                continue;
            }
            this.elvifen$renderTabButton(guiGraphics, mouseX, mouseY, tab);
        }

        // The texture is drawn at its full 845x491 size inside a matrix scaled by 0.5 and
        // translated to the panel corner. The pop undoes both for the calls that follow.
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(newLeftPos, newTopPos);
        guiGraphics.method_51448().scale(BG_SCALE, BG_SCALE);
        guiGraphics.method_25290(class_10799.field_56883, CREATIVE_BG, 0, 0, 0.0F, 0.0F, BG_WIDTH, BG_HEIGHT, BG_WIDTH, BG_HEIGHT);
        guiGraphics.method_51448().popMatrix();
        // These run after the texture so they appear on top of it. The search box is positioned by
        // CreativeSearchBarLayout before it is drawn.
        this.elvifen$renderDestroySlotBg(guiGraphics);
        this.elvifen$renderScroller(guiGraphics);
        this.elvifen$layoutSearchBox();

        if (this.field_2894 != null) {
            this.field_2894.method_25394(guiGraphics, mouseX, mouseY, 0.0F);
        }
        // An inventory tab that is still selected is not drawn, which matches the skip in the loop
        // above.
        if (!elvifen$isInventoryTab(field_2896)) {
            this.elvifen$renderTabButton(guiGraphics, mouseX, mouseY, field_2896);
        }
        ci.cancel();
    }

    /**
     * Runs after the screen's own init. On the first init it selects the inventory tab once, with
     * the redirect guard raised so the redirect lets it through. It then selects the search tab.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void elvifen$selectSearchTab(CallbackInfo ci) {
        if (!this.elvifen$inventoryTabInitialized) {
            class_1761 inventoryTab = elvifen$getInventoryTab();
            if (inventoryTab != null) {
                this.elvifen$redirectingTab = true;
                this.elvifen$selectTab(inventoryTab);
                this.elvifen$redirectingTab = false;
            }
            this.elvifen$inventoryTabInitialized = true;
        }
        // Every init, including ones after resizes, ends on the search tab. The search-box layout
        // is reapplied after selectTab's own layout pass.
        this.elvifen$selectTab(elvifen$getSearchTab());
        this.elvifen$layoutSearchBox();
    }

    /**
     * Cancels the screen's label drawing entirely, so no title or tab name is drawn over the
     * custom background.
     */
    @Inject(method = "renderLabels(Lnet/minecraft/client/gui/GuiGraphics;II)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$hideVanillaLabels(class_332 guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
    }

    /**
     * Any request to select an inventory or hotbar tab becomes a selection of
     * class_7706.method_47328(), and the original call is cancelled. The guard stops the nested
     * call from being redirected again.
     */
    @Inject(method = "selectTab(Lnet/minecraft/world/item/CreativeModeTab;)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$redirectInventoryTab(class_1761 tab, CallbackInfo ci) {
        if (!elvifen$isInventoryTab(tab) && !elvifen$isHotbarTab(tab)) {
            return;
        }
        if (this.elvifen$redirectingTab) {
            return;
        }
        this.elvifen$redirectingTab = true;
        this.elvifen$selectTab(class_7706.method_47328());
        this.elvifen$redirectingTab = false;
        ci.cancel();
    }

    /**
     * Registered after the redirect hook at the same point. The text is captured by whichever
     * selectTab call actually proceeds, so the tail hook restores it.
     */
    @Inject(method = "selectTab(Lnet/minecraft/world/item/CreativeModeTab;)V", at = @At("HEAD"))
    private void elvifen$captureSearchText(class_1761 tab, CallbackInfo ci) {
        if (this.field_2894 != null) {
            this.elvifen$searchTextSnapshot = this.field_2894.method_1882();
        }
    }

    /**
     * Replaces tab drawing. Inventory and hotbar tabs are suppressed, and every other tab is drawn
     * as a scaled sprite with its icon and a tooltip on hover.
     */
    @Inject(method = "renderTabButton(Lnet/minecraft/client/gui/GuiGraphics;IILnet/minecraft/world/item/CreativeModeTab;)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderTabButtonScaled(class_332 guiGraphics, int mouseX, int mouseY, class_1761 tab, CallbackInfo ci) {
        if (elvifen$isInventoryTab(tab) || elvifen$isHotbarTab(tab)) {
            ci.cancel();
            return;
        }

        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        boolean selected = tab == field_2896;
        int column = tab.method_7743();
        int left = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();
        container.elvifen$getImageHeight();
        // Base x is leftPos plus the tab's own method_47422 offset. Non-search tabs shift right by
        // 27, and a search tab snaps to its row's column-0 x. For example, leftPos 288 and offset
        // 54 give 369 for a general tab.
        int x = left + this.method_47422(tab);
        if (tab.method_47312() != class_1761.class_7916.field_41055) {
            x += TAB_GENERAL_X_OFFSET;
        }
        if (tab.method_47312() == class_1761.class_7916.field_41055) {
            x = left + elvifen$getLeftmostTabX(tab.method_47309());
        }
        if (tab.method_47312() == class_1761.class_7916.field_41054) {
            x += TAB_HOTBAR_X_OFFSET;
        }
        // For row field_41050 the two adjustments add -47 + 182 = 135. The y adjustment below adds
        // 0, so such tabs share the top edge's y.
        if (tab.method_47309() == class_1761.class_7915.field_41050) {
            x += TAB_BOTTOM_X_OFFSET;
            x += 182;
        }
        x += elvifen$getOperatorOffset(tab);
        // Tabs sit above the panel: y = topPos - 24, so the 26-pixel box overlaps the panel's top
        // edge by 2 pixels.
        int y = topPos - (TAB_HEIGHT - 2);
        if (tab.method_47309() == class_1761.class_7915.field_41050) {
            y += TAB_BOTTOM_Y_OFFSET;
        }
        class_2960[] sprites = selected ? field_45456 : field_45461;
        // The column is clamped into the sprite array, so a tab whose column exceeds the array
        // length reuses the last sprite instead of failing.
        class_2960 sprite = sprites[class_3532.method_15340(column, 0, sprites.length - 1)];
        // Hover uses the same 26x26 box as elvifen$handleTabClick and elvifen$checkTabHoveringTop.
        // The right and bottom edges are exclusive.
        boolean hovered = mouseX >= x && mouseY >= y && mouseX < x + TAB_WIDTH && mouseY < y + TAB_HEIGHT;
        if (hovered) {
            guiGraphics.method_74037(class_11876.field_62455);
        }

        // Scale the 54x48 vanilla tab sprite down to the 26x26 tab box
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(x, y);
        // 26/54 = 0.4814815 and 26/48 = 0.54166667, so the non-uniform scale maps the 54x48 sprite
        // exactly onto the 26x26 box.
        guiGraphics.method_51448().scale(0.4814815f, 0.54166667f);
        guiGraphics.method_52706(class_10799.field_56883, sprite, 0, 0, 54, 48);
        guiGraphics.method_51448().popMatrix();

        // TAB_WIDTH/2 - 8 = 5, which centres the 16-pixel item icon with 5 pixels on each side.
        int iconX = x + TAB_WIDTH / 2 - 8;
        int iconY = y + TAB_HEIGHT / 2 - 8;
        guiGraphics.method_51427(tab.method_7747(), iconX, iconY);

        if (hovered) {
            guiGraphics.method_51438(class_310.method_1551().field_1772, tab.method_7737(), mouseX, mouseY);
        }
        ci.cancel();
    }

    /**
     * Runs after the screen's static initialiser and swaps the shared container for one with 76
     * slots, enough to back the full 19x4 grid.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void elvifen$expandCreativeContainer(CallbackInfo ci) {
        field_2895 = new class_1277(GRID_SLOTS);
    }

    /**
     * After every tab switch, the layout steps run in a fixed order: picker slots first, then
     * survival wrappers (which also hide picker inventory slots and place the trash), then the
     * hiding of older wrappers, which needs the survival list to be built.
     */
    @Inject(method = "selectTab(Lnet/minecraft/world/item/CreativeModeTab;)V", at = @At("TAIL"))
    private void elvifen$applyCreativeSlotLayout(class_1761 tab, CallbackInfo ci) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        CreativeSlotLayout.applyPickerSlots(menu);
        this.elvifen$ensureSurvivalSlots(menu);
        this.elvifen$hideOldInventoryWrappers(menu);
        this.elvifen$layoutSearchBox();
        if (this.field_2894 != null) {
            // Writing the captured text back and refreshing means the new tab's results are
            // filtered by the same query through elvifen$filterSearchToSelectedTab.
            this.field_2894.method_1852(this.elvifen$searchTextSnapshot);
            this.elvifen$refreshSearchResults();
        }
    }

    /**
     * When the clicked slot is one of the custom picker slots but the hovered slot is a wrapper,
     * the hovered wrapper is passed on instead. In that case the click acts on the wrapper the
     * cursor is over. In every other case the slot passes through unchanged.
     */
    @ModifyVariable(method = "slotClicked(Lnet/minecraft/world/inventory/Slot;IILnet/minecraft/world/inventory/ClickType;)V", at = @At("HEAD"), argsOnly = true)
    private class_1735 elvifen$preferInventorySlotWrapper(class_1735 slot) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1735 hoveredSlot = container.elvifen$getHoveredSlot();
        if (hoveredSlot == null) {
            return slot;
        }
        String hoveredName = hoveredSlot.getClass().getName();
        String slotName = slot == null ? "" : slot.getClass().getName();
        if (CreativeSlotUtil.isSlotWrapper(hoveredSlot) && CreativeSlotUtil.isCustomCreativeSlot(slot)) {
            return hoveredSlot;
        }
        return slot;
    }

    /**
     * Only forces true for custom creative slots. For any other slot the hook returns without a
     * value, so the screen's own check decides.
     */
    @Inject(method = "isCreativeSlot(Lnet/minecraft/world/inventory/Slot;)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$forceCreativeSlotCheck(class_1735 slot, CallbackInfoReturnable<Boolean> cir) {
        if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Hit test in panel-local coordinates, used by the editor's mouse pick. Returns null when
     * there is no menu or nothing is under the cursor.
     */
    @Unique
    private class_1735 elvifen$findCreativeHoveredSlot(double mouseX, double mouseY) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return null;
        }
        int leftPos = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();
        double localX = mouseX - leftPos;
        double localY = mouseY - topPos;

        // Wrapper slots take precedence over any other active slot at the same position
        for (class_1735 slot : menu.field_7761) {
            if (!CreativeSlotUtil.isSlotWrapper(slot)) {
                continue;
            }
            // A slot at x 10 is hit for local x from 9 up to but not including 27, an 18-pixel box
            // that includes the one-pixel border around the 16-pixel item.
            if (localX >= slot.field_7873 - 1 && localX < slot.field_7873 + 17 &&
                    localY >= slot.field_7872 - 1 && localY < slot.field_7872 + 17) {
                return slot;
            }
        }
        // The second pass considers only slots whose method_7682 is true, so inactive non-wrapper
        // slots can never be picked.
        for (class_1735 slot : menu.field_7761) {
            if (!slot.method_7682()) {
                continue;
            }
            if (localX >= slot.field_7873 - 1 && localX < slot.field_7873 + 17 &&
                    localY >= slot.field_7872 - 1 && localY < slot.field_7872 + 17) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Rebuilds the survival wrappers for the current menu. It returns without changes when there
     * is no player or the player's menu has no slots.
     */
    @Unique
    private void elvifen$ensureSurvivalSlots(class_1703 menu) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        java.util.List<class_1735> inventorySlots = player.field_7498.field_7761;
        if (inventorySlots == null || inventorySlots.isEmpty()) {
            return;
        }
        // Stale wrappers are found by target membership, using a hash set for fast lookups. Only
        // wrappers around the player's menu slots are removed, so wrappers over other containers
        // stay.
        java.util.Set<class_1735> inventorySlotSet = new java.util.HashSet<>(inventorySlots);
        java.util.Map<class_1735, class_1735> wrappersByTarget = new java.util.HashMap<>();
        // Drop wrappers left over from a previous layout before adding fresh ones
        java.util.Iterator<class_1735> iterator = menu.field_7761.iterator();
        while (iterator.hasNext()) {
            class_1735 slot = iterator.next();
            if (!CreativeSlotUtil.isSlotWrapper(slot)) {
                continue;
            }
            class_1735 target = elvifen$getSlotWrapperTarget(slot);
            if (target != null && inventorySlotSet.contains(target)) {
                iterator.remove();
            }
        }
        // The list is cleared and rebuilt, so calling this on every tab switch never accumulates
        // duplicate wrappers in either the list or the menu.
        this.elvifen$survivalSlots.clear();
        for (int i = 0; i < inventorySlots.size(); i++) {
            class_1735 target = inventorySlots.get(i);
            class_1735 wrapper = elvifen$createSlotWrapper(target, 0, 0, 0);
            if (wrapper == null) {
                continue;
            }
            menu.field_7761.add(wrapper);
            SlotAccessor accessor = (SlotAccessor) wrapper;
            // Each wrapper's index is set to its position in the menu's slot list right after it
            // is appended, so index and position agree.
            accessor.elvifen$setIndex(menu.field_7761.size() - 1);
            this.elvifen$survivalSlots.add(wrapper);
            wrappersByTarget.put(target, wrapper);
        }
        // CreativeSurvivalSlotLayout places the wrappers before the picker's own inventory slots
        // are hidden. The trash slot is positioned and, if missing, appended after all the
        // wrappers.
        CreativeSurvivalSlotLayout.applyToSlots(this.elvifen$survivalSlots);
        this.elvifen$hidePickerInventorySlots(menu);
        this.elvifen$applyDestroySlotPosition();
    }

    @Unique
    private static class_1735 elvifen$createSlotWrapper(class_1735 target, int index, int x, int y) {
        return CreativeSlotUtil.createSlotWrapper(target, index, x, y);
    }

    /**
     * Parks player-inventory wrappers among the first baseCount menu slots at -2000, leaving
     * wrappers listed in elvifen$survivalSlots in place.
     */
    @Unique
    private void elvifen$hideOldInventoryWrappers(class_1703 menu) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        // baseCount is the menu size minus the survival wrapper count. For example, 57 slots with
        // 46 survival wrappers leaves 11 entries examined.
        int baseCount = menu.field_7761.size() - this.elvifen$survivalSlots.size();
        if (baseCount <= 0) {
            return;
        }
        // Moves vanilla player-inventory wrappers off screen
        for (int i = 0; i < baseCount; i++) {
            class_1735 slot = menu.field_7761.get(i);
            if (!CreativeSlotUtil.isSlotWrapper(slot)) {
                continue;
            }
            class_1735 target = elvifen$getSlotWrapperTarget(slot);
            if (target == null || target.field_7871 != player.method_31548()) {
                continue;
            }
            SlotAccessor accessor = (SlotAccessor) slot;
            // Targets with field_7874 in 0 to 8 are parked only if they are not survival wrappers.
            // Every other matching target is parked unconditionally.
            if (target.field_7874 >= 0 && target.field_7874 < 9) {
                if (!this.elvifen$survivalSlots.contains(slot)) {
                    accessor.elvifen$setX(-2000);
                    accessor.elvifen$setY(-2000);
                }
            } else {
                accessor.elvifen$setX(-2000);
                accessor.elvifen$setY(-2000);
            }
        }
    }

    /**
     * Moves every menu slot backed by the player's inventory off screen, except the destroy slot
     * and the survival wrappers. Those are the ones the custom layout shows.
     */
    @Unique
    private void elvifen$hidePickerInventorySlots(class_1703 menu) {
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        class_1735 destroySlot = this.elvifen$getDestroyItemSlot();
        for (class_1735 slot : menu.field_7761) {
            if (slot.field_7871 != player.method_31548()) {
                continue;
            }
            if (slot == destroySlot || this.elvifen$survivalSlots.contains(slot)) {
                continue;
            }
            SlotAccessor accessor = (SlotAccessor) slot;
            // -2000 is far below the -1000 cutoff in elvifen$getPickerGridBounds, so parked slots
            // never stretch the grid bounds or the scrollbar.
            accessor.elvifen$setX(-2000);
            accessor.elvifen$setY(-2000);
        }
    }

    @Unique
    private static class_1735 elvifen$getSlotWrapperTarget(class_1735 wrapper) {
        return CreativeSlotUtil.getSlotWrapperTarget(wrapper);
    }

    /**
     * Places the trash slot at CreativeSurvivalSlotLayout.getDestroySlotPos(), as {x, y} in
     * panel-local pixels. Nothing moves when that position or the menu is null.
     */
    @Unique
    private void elvifen$applyDestroySlotPosition() {
        int[] pos = CreativeSurvivalSlotLayout.getDestroySlotPos();
        if (pos == null) {
            return;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return;
        }
        class_1735 trashSlot = this.elvifen$ensureTrashSlot(menu);
        if (trashSlot == null) {
            return;
        }
        SlotAccessor accessor = (SlotAccessor) trashSlot;
        accessor.elvifen$setX(pos[0]);
        accessor.elvifen$setY(pos[1]);
    }

    /**
     * Prefers the trash slot created here; before one exists it falls back to the shadowed
     * field_2889.
     */
    @Unique
    private class_1735 elvifen$getDestroyItemSlot() {
        if (this.elvifen$trashSlot != null) {
            return this.elvifen$trashSlot;
        }
        return this.field_2889;
    }

    @Unique
    private void elvifen$layoutSearchBox() {
        if (this.field_2894 == null) {
            return;
        }
        CreativeSearchBarLayout.apply((AbstractContainerScreenAccessor) this, this.field_2894);
    }

    /**
     * True only when the menu exposes its item list and that list holds more than 76 entries, more
     * than one screen of the grid.
     */
    @Unique
    private boolean elvifen$canScroll() {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (!(menu instanceof CreativeItemPickerMenuAccessor)) {
            return false;
        }
        CreativeItemPickerMenuAccessor accessor = (CreativeItemPickerMenuAccessor) menu;
        class_2371<class_1799> items = accessor.elvifen$getItems();
        return items != null && items.size() > GRID_SLOTS;
    }

    /**
     * Clamps to 0..1, stores the value in field_2890, and pushes it to the menu through scrollTo
     * when the menu supports it, so the drawn thumb and the shown rows agree.
     */
    @Unique
    private void elvifen$setScroll(float value) {
        this.field_2890 = class_3532.method_15363(value, 0.0f, 1.0f);
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu instanceof CreativeItemPickerMenuInvoker) {
            CreativeItemPickerMenuInvoker invoker = (CreativeItemPickerMenuInvoker) menu;
            invoker.elvifen$scrollTo(this.field_2890);
        }
    }

    /**
     * Returns {left, top, width, height} in screen pixels, covering every visible custom creative
     * slot. Returns null when there is no menu or no such slot is on screen.
     */
    @Unique
    private int[] elvifen$getPickerGridBounds() {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return null;
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (class_1735 slot : menu.field_7761) {
            if (!CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                continue;
            }
            // Skip slots parked off screen
            if (slot.field_7873 < -1000 || slot.field_7872 < -1000) {
                continue;
            }
            minX = Math.min(minX, slot.field_7873);
            minY = Math.min(minY, slot.field_7872);
            maxX = Math.max(maxX, slot.field_7873);
            maxY = Math.max(maxY, slot.field_7872);
        }
        // If no slot qualified, the mins stay at Integer.MAX_VALUE, and null tells scrollbar code
        // to do nothing.
        if (minX == Integer.MAX_VALUE || minY == Integer.MAX_VALUE) {
            return null;
        }
        int left = container.elvifen$getLeftPos() + minX;
        int top = container.elvifen$getTopPos() + minY;
        // 18 adds one slot's size to the span between the extreme slot origins. Columns at x 8 and
        // 332 give a width of 332 - 8 + 18 = 342.
        int width = (maxX - minX) + 18;
        int height = (maxY - minY) + 18;
        return new int[]{left, top, width, height};
    }

    /**
     * Counts the rows that extend past the 4 visible ones. For example, 100 items make (100+18)/19
     * = 6 rows, giving 2. An empty or missing list gives 0, which disables the scrollbar.
     */
    @Unique
    private int elvifen$getMaxRowOffset() {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (!(menu instanceof CreativeItemPickerMenuAccessor)) {
            return 0;
        }
        CreativeItemPickerMenuAccessor accessor = (CreativeItemPickerMenuAccessor) menu;
        class_2371<class_1799> items = accessor.elvifen$getItems();
        int size = items == null ? 0 : items.size();
        int totalRows = (size + GRID_COLUMNS - 1) / GRID_COLUMNS;
        return Math.max(0, totalRows - GRID_ROWS);
    }

    /**
     * Converts a cursor y into a scroll fraction. With trackY 100, track 65, thumb 43 and drag
     * offset 5, mouse y 115 puts the thumb at 110 out of a 100 to 122 range, giving 10/22 ≈ 0.45.
     */
    @Unique
    private void elvifen$setScrollFromMouse(double mouseY, int trackY, int trackHeight, int thumbHeight) {
        int maxThumbY = trackY + trackHeight - thumbHeight;
        int thumbY = (int) Math.round(mouseY) - this.elvifen$dragOffsetY;
        thumbY = Math.max(trackY, Math.min(maxThumbY, thumbY));
        // When the thumb fills the track, the movable range is zero, so the value is forced to 0
        // instead of dividing by zero.
        float value = maxThumbY == trackY ? 0.0f : (float) (thumbY - trackY) / (maxThumbY - trackY);
        this.elvifen$setScroll(value);
    }

    /**
     * The horizontal range is widened by 6 pixels on both sides of the 6-pixel track, so the hit
     * area is 18 wide. Vertically it matches the track exactly.
     */
    @Unique
    private boolean elvifen$isInsideScroller(double mouseX, double mouseY, int trackX, int trackY, int trackHeight) {
        int hitLeft = trackX - SCROLLBAR_HITBOX_PADDING;
        int hitRight = trackX + SCROLLBAR_WIDTH + SCROLLBAR_HITBOX_PADDING;
        return mouseX >= hitLeft && mouseX < hitRight &&
                mouseY >= trackY && mouseY < trackY + trackHeight;
    }

    /**
     * Draws the track and thumb only when there is something to scroll and the grid is visible.
     */
    @Unique
    private void elvifen$renderScroller(class_332 guiGraphics) {
        int maxRowOffset = this.elvifen$getMaxRowOffset();
        if (maxRowOffset <= 0) {
            return;
        }
        int[] bounds = this.elvifen$getPickerGridBounds();
        if (bounds == null) {
            return;
        }
        int gridX = bounds[0];
        int gridY = bounds[1];
        int gridWidth = bounds[2];
        int gridHeight = bounds[3];

        int trackX = gridX + gridWidth + SCROLLBAR_GAP + SCROLLBAR_OFFSET_X;
        int trackY = gridY + SCROLLBAR_TRACK_TOP_OFFSET;
        // Four rows 18 apart span 72 pixels, so the track is 72 - 2 - 5 = 65. Math.max keeps it at
        // least 1 for tiny grids.
        int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
        // The thumb is the visible share of all rows. With 2 extra rows, 65*4/6 = 43, and it is
        // never below 10. The same formula is repeated in the click and drag hooks, which must
        // stay in step with it.
        int thumbHeight = Math.max(SCROLLBAR_MIN_HEIGHT, (trackHeight * GRID_ROWS) / Math.max(1, maxRowOffset + GRID_ROWS));
        // The thumb's top moves linearly over trackHeight - thumbHeight. A scroll of 0.5 with 65
        // and 43 puts it 11 pixels down.
        int thumbY = Math.round(trackY + this.field_2890 * (trackHeight - thumbHeight));

        guiGraphics.method_25294(trackX, trackY, trackX + SCROLLBAR_WIDTH, trackY + trackHeight, SCROLLBAR_TRACK_COLOR);
        guiGraphics.method_25294(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbHeight, SCROLLBAR_THUMB_COLOR);
    }

    /**
     * Calling this goes through elvifen$renderTabButtonScaled, which always cancels. The custom
     * drawing is what actually runs.
     */
    @Shadow
    protected abstract void method_2468(class_332 guiGraphics, int mouseX, int mouseY, class_1761 tab);

    @Unique
    private void elvifen$renderTabButton(class_332 guiGraphics, int mouseX, int mouseY, class_1761 tab) {
        this.method_2468(guiGraphics, mouseX, mouseY, tab);
    }

    /**
     * Per-tab x offset from the screen. Every tab-position calculation here starts from it.
     */
    @Shadow
    protected abstract int method_47422(class_1761 tab);

    /**
     * Goes through every selectTab hook here: redirect, text capture and the tail layout.
     */
    @Invoker("selectTab")
    protected abstract void elvifen$selectTab(class_1761 tab);

    /**
     * While field_2894 is set and its method_1885 is true, typed characters go to the box on every
     * tab. Results are refreshed only when the text actually changed. If the box does not take the
     * character, the screen's own handler continues.
     */
    @Inject(method = "charTyped(Lnet/minecraft/client/input/CharacterEvent;)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$allowSearchOnAnyTab(class_11905 event, CallbackInfoReturnable<Boolean> cir) {
        if (this.field_2894 != null && this.field_2894.method_1885()) {
            String before = this.field_2894.method_1882();
            if (this.field_2894.method_25400(event)) {
                if (!Objects.equals(before, this.field_2894.method_1882())) {
                    this.elvifen$refreshSearchResults();
                }
                cir.setReturnValue(true);
            }
            return;
        }
    }

    /**
     * Editor keys are checked before the search box, so digits, arrows, brackets, P and O are
     * taken by the editor even while typing; digits over a slot only while the editor is on.
     */
    @Inject(method = "keyPressed(Lnet/minecraft/client/input/KeyEvent;)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$allowSearchKeysOnAnyTab(class_11908 event, CallbackInfoReturnable<Boolean> cir) {
        // Editor keys come first; whatever they take never reaches the search box or the screen.
        if (this.elvifen$handleEditorKey(event)) {
            cir.setReturnValue(true);
            return;
        }

        // Same pattern as for typed characters: the box gets the key first, and a refresh only
        // follows a real text change.
        if (this.field_2894 != null && this.field_2894.method_1885()) {
            String before = this.field_2894.method_1882();
            if (this.field_2894.method_25404(event)) {
                if (!Objects.equals(before, this.field_2894.method_1882())) {
                    this.elvifen$refreshSearchResults();
                }
                cir.setReturnValue(true);
                return;
            }
            // If the box did not use the key but reports method_25370 and method_1885, and the
            // event's method_74231 is false, the key is swallowed so it cannot trigger the
            // screen's own key handling.
            if (this.field_2894.method_25370()) {
                if (this.field_2894.method_1885() && !event.method_74231()) {
                    cir.setReturnValue(true);
                }
            }
            return;
        }
    }

    /**
     * After every search refresh, a non-empty query keeps only results found in the selected tab's
     * method_47313 list, then the view scrolls back to the top.
     */
    @Inject(method = "refreshSearchResults()V", at = @At("TAIL"))
    private void elvifen$filterSearchToSelectedTab(CallbackInfo ci) {
        if (this.field_2894 == null) {
            return;
        }
        String query = this.field_2894.method_1882();
        if (query == null || query.isEmpty()) {
            return;
        }
        class_1761 tab = field_2896;
        if (tab == null) {
            return;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (!(menu instanceof CreativeItemPickerMenuAccessor)) {
            return;
        }
        CreativeItemPickerMenuAccessor accessor = (CreativeItemPickerMenuAccessor) menu;
        class_2371<class_1799> items = accessor.elvifen$getItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        // Keep only search results that belong to the selected tab
        java.util.List<class_1799> allowed = java.util.List.copyOf(tab.method_47313());
        // Empty stacks are always kept. Each other stack is compared with every allowed stack
        // through class_1799.method_31577, so the cost is results times tab items.
        items.removeIf(stack -> !stack.method_7960() && !elvifen$isAllowedStack(stack, allowed));

        // Filtering can shrink the list below the current scroll position, so both the fraction
        // and the menu's rows are reset to the top.
        this.field_2890 = 0.0F;
        if (menu instanceof CreativeItemPickerMenuInvoker) {
            CreativeItemPickerMenuInvoker invoker = (CreativeItemPickerMenuInvoker) menu;
            invoker.elvifen$scrollTo(0.0F);
        }
    }

    @Unique
    private static boolean elvifen$isAllowedStack(class_1799 stack, java.util.List<class_1799> allowed) {
        for (class_1799 candidate : allowed) {
            if (class_1799.method_31577(stack, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mouse presses are routed through a priority chain: search box focus, editor pick (left
     * button only), tab hits, then scrollbar. A handled step returns true and stops the chain;
     * otherwise the screen's own handling runs.
     */
    @Inject(method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$handleMouseClick(class_11909 event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        if (this.field_2894 != null && this.field_2894.method_1885() && this.field_2894.method_25402(event, doubleClick)) {
            this.field_2894.method_25365(true);
            cir.setReturnValue(true);
            return;
        }
        // Button 0 only, and only while an editor mode is on. A pick that finds nothing returns
        // false and lets the click fall through to tabs and slots.
        if (event.method_74245() == 0 && this.elvifen$editorMode != EDITOR_MODE_NONE) {
            if (this.elvifen$handleEditorMousePick(event.comp_4798(), event.comp_4799())) {
                cir.setReturnValue(true);
                return;
            }
        }
        if (this.elvifen$handleTabClick(event.comp_4798(), event.comp_4799())) {
            cir.setReturnValue(true);
            return;
        }
        if (event.method_74245() == 0) {
            int maxRowOffset = this.elvifen$getMaxRowOffset();
            if (maxRowOffset <= 0) {
                return;
            }
            int[] bounds = this.elvifen$getPickerGridBounds();
            if (bounds == null) {
                return;
            }
            int gridX = bounds[0];
            int gridY = bounds[1];
            int gridWidth = bounds[2];
            int gridHeight = bounds[3];

            int trackX = gridX + gridWidth + SCROLLBAR_GAP + SCROLLBAR_OFFSET_X;
            int trackY = gridY + SCROLLBAR_TRACK_TOP_OFFSET;
            int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
            // The same track geometry as elvifen$renderScroller, so a click lands where the bar is
            // drawn. Clicks outside the widened hit area are left to the screen.
            if (this.elvifen$isInsideScroller(event.comp_4798(), event.comp_4799(), trackX, trackY, trackHeight)) {
                int thumbHeight = Math.max(SCROLLBAR_MIN_HEIGHT, (trackHeight * GRID_ROWS) / Math.max(1, maxRowOffset + GRID_ROWS));
                int maxThumbY = trackY + trackHeight - thumbHeight;
                int thumbY = Math.round(trackY + this.field_2890 * (trackHeight - thumbHeight));
                // Grabbing the thumb keeps the grab point; clicking the track centers the thumb on the cursor
                if (event.comp_4799() >= thumbY && event.comp_4799() < thumbY + thumbHeight) {
                    // With thumbY 110 and a click at y 120, the offset is 10. A track click with a
                    // 43-pixel thumb uses 43/2 = 21 instead, so the thumb's middle jumps to the
                    // cursor.
                    this.elvifen$dragOffsetY = (int) Math.round(event.comp_4799()) - thumbY;
                } else {
                    this.elvifen$dragOffsetY = thumbHeight / 2;
                }
                this.elvifen$scrolling = true;
                // The first position is applied immediately on press, so a track click scrolls
                // without needing a drag.
                this.elvifen$setScrollFromMouse(event.comp_4799(), trackY, trackHeight, thumbHeight);
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Clears the drag flag on any button release and does not cancel, so the screen's release
     * handling still runs.
     */
    @Inject(method = "mouseReleased(Lnet/minecraft/client/input/MouseButtonEvent;)Z", at = @At("HEAD"))
    private void elvifen$stopScrollerDrag(class_11909 event, CallbackInfoReturnable<Boolean> cir) {
        this.elvifen$scrolling = false;
    }

    /**
     * Only acts while a scrollbar drag is active and there are more than 76 items. Otherwise the
     * drag goes to the screen, for example for slot dragging.
     */
    @Inject(method = "mouseDragged(Lnet/minecraft/client/input/MouseButtonEvent;DD)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$dragScroller(class_11909 event, double dragX, double dragY, CallbackInfoReturnable<Boolean> cir) {
        if (!this.elvifen$scrolling || !this.elvifen$canScroll()) {
            return;
        }
        int maxRowOffset = this.elvifen$getMaxRowOffset();
        if (maxRowOffset <= 0) {
            return;
        }
        int[] bounds = this.elvifen$getPickerGridBounds();
        if (bounds == null) {
            return;
        }
        int gridX = bounds[0];
        int gridY = bounds[1];
        int gridWidth = bounds[2];
        int gridHeight = bounds[3];

        int trackY = gridY + SCROLLBAR_TRACK_TOP_OFFSET;
        int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
        int thumbHeight = Math.max(SCROLLBAR_MIN_HEIGHT, (trackHeight * GRID_ROWS) / Math.max(1, maxRowOffset + GRID_ROWS));
        this.elvifen$setScrollFromMouse(event.comp_4799(), trackY, trackHeight, thumbHeight);
        cir.setReturnValue(true);
    }

    /**
     * When the grid can scroll but the cursor is outside the grid bounds, the wheel event reports
     * false and nothing scrolls. Inside the grid, the screen's own scrolling runs.
     */
    @Inject(method = "mouseScrolled(DDDD)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$restrictPickerScroll(double mouseX, double mouseY, double hScroll, double vScroll, CallbackInfoReturnable<Boolean> cir) {
        int maxRowOffset = this.elvifen$getMaxRowOffset();
        if (maxRowOffset <= 0) {
            return;
        }
        int[] bounds = this.elvifen$getPickerGridBounds();
        if (bounds == null) {
            return;
        }
        int gridX = bounds[0];
        int gridY = bounds[1];
        int gridWidth = bounds[2];
        int gridHeight = bounds[3];
        if (mouseX < gridX || mouseX >= gridX + gridWidth || mouseY < gridY || mouseY >= gridY + gridHeight) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Replaces the screen's scrollbar test with the custom track's widened hit area. Reports false
     * whenever there is nothing to scroll or no visible grid.
     */
    @Inject(method = "insideScrollbar(DD)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$insideCustomScrollbar(double mouseX, double mouseY, CallbackInfoReturnable<Boolean> cir) {
        int maxRowOffset = this.elvifen$getMaxRowOffset();
        if (maxRowOffset <= 0) {
            cir.setReturnValue(false);
            return;
        }
        int[] bounds = this.elvifen$getPickerGridBounds();
        if (bounds == null) {
            cir.setReturnValue(false);
            return;
        }
        int gridX = bounds[0];
        int gridY = bounds[1];
        int gridWidth = bounds[2];
        int gridHeight = bounds[3];
        int trackX = gridX + gridWidth + SCROLLBAR_GAP + SCROLLBAR_OFFSET_X;
        int trackY = gridY + SCROLLBAR_TRACK_TOP_OFFSET;
        int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
        cir.setReturnValue(this.elvifen$isInsideScroller(mouseX, mouseY, trackX, trackY, trackHeight));
    }

    /**
     * Screen-coordinate tab hit test using the same geometry as the render hook. The first tab in
     * elvifen$getOrderedTabs order whose box contains the cursor gets selected, so the search tab
     * wins any overlap.
     */
    @Unique
    private boolean elvifen$handleTabClick(double mouseX, double mouseY) {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        int left = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();
        for (class_1761 tab : elvifen$getOrderedTabs()) {
            if (elvifen$isInventoryTab(tab) || elvifen$isHotbarTab(tab)) {
                continue;
            }
            int y = topPos - (TAB_HEIGHT - 2);
            if (tab.method_47309() == class_1761.class_7915.field_41050) {
                y += TAB_BOTTOM_Y_OFFSET;
            }
            int x = left + this.method_47422(tab);
            if (tab.method_47312() != class_1761.class_7916.field_41055) {
                x += TAB_GENERAL_X_OFFSET;
            }
            if (tab.method_47312() == class_1761.class_7916.field_41055) {
                x = left + elvifen$getLeftmostTabX(tab.method_47309());
            }
            if (tab.method_47312() == class_1761.class_7916.field_41054) {
                x += TAB_HOTBAR_X_OFFSET;
            }
            if (tab.method_47309() == class_1761.class_7915.field_41050) {
                x += TAB_BOTTOM_X_OFFSET;
                x += 182;
            }
            x += elvifen$getOperatorOffset(tab);
            boolean inside = mouseX >= x && mouseX < x + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
            if (inside) {
                this.elvifen$selectTab(tab);
                return true;
            }
        }
        return false;
    }

    /**
     * Same formula as the other tab hooks, but without leftPos or topPos. It compares against
     * coordinates measured from the panel corner.
     */
    @Inject(method = "checkTabClicked(Lnet/minecraft/world/item/CreativeModeTab;DD)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$checkTabClickedTop(class_1761 tab, double mouseX, double mouseY, CallbackInfoReturnable<Boolean> cir) {
        if (elvifen$isInventoryTab(tab) || elvifen$isHotbarTab(tab)) {
            cir.setReturnValue(false);
            return;
        }
        int x = this.method_47422(tab);
        if (tab.method_47312() != class_1761.class_7916.field_41055) {
            x += TAB_GENERAL_X_OFFSET;
        }
        if (tab.method_47312() == class_1761.class_7916.field_41055) {
            x = elvifen$getLeftmostTabX(tab.method_47309());
        }
        if (tab.method_47312() == class_1761.class_7916.field_41054) {
            x += TAB_HOTBAR_X_OFFSET;
        }
        if (tab.method_47309() == class_1761.class_7915.field_41050) {
            x += TAB_BOTTOM_X_OFFSET;
            x += 182;
        }
        x += elvifen$getOperatorOffset(tab);
        int y = -(TAB_HEIGHT - 2);
        if (tab.method_47309() == class_1761.class_7915.field_41050) {
            y += TAB_BOTTOM_Y_OFFSET;
        }
        boolean inside = mouseX >= x && mouseX < x + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
        cir.setReturnValue(inside);
    }

    /**
     * Replaces the hover check with the 26x26 box in screen coordinates, matching the tooltip test
     * in elvifen$renderTabButtonScaled.
     */
    @Inject(method = "checkTabHovering(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/world/item/CreativeModeTab;II)Z", at = @At("HEAD"), cancellable = true)
    private void elvifen$checkTabHoveringTop(class_332 guiGraphics, class_1761 tab, int mouseX, int mouseY, CallbackInfoReturnable<Boolean> cir) {
        if (elvifen$isInventoryTab(tab) || elvifen$isHotbarTab(tab)) {
            cir.setReturnValue(false);
            return;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        int left = container.elvifen$getLeftPos();
        int topPos = container.elvifen$getTopPos();
        int x = left + this.method_47422(tab);
        if (tab.method_47312() != class_1761.class_7916.field_41055) {
            x += TAB_GENERAL_X_OFFSET;
        }
        if (tab.method_47312() == class_1761.class_7916.field_41055) {
            x = left + elvifen$getLeftmostTabX(tab.method_47309());
        }
        if (tab.method_47312() == class_1761.class_7916.field_41054) {
            x += TAB_HOTBAR_X_OFFSET;
        }
        if (tab.method_47309() == class_1761.class_7915.field_41050) {
            x += TAB_BOTTOM_X_OFFSET;
            x += 182;
        }
        x += elvifen$getOperatorOffset(tab);
        int y = topPos - (TAB_HEIGHT - 2);
        if (tab.method_47309() == class_1761.class_7915.field_41050) {
            y += TAB_BOTTOM_Y_OFFSET;
        }
        boolean inside = mouseX >= x && mouseX < x + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
        cir.setReturnValue(inside);
    }

    /**
     * Draws after the rest of the screen, so the text and the player model sit on top of slots and
     * background. It skips the frame when there is no player or level.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"))
    private void elvifen$renderProfileDetails(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        class_1657 player = minecraft.field_1724;
        class_1937 level = minecraft.field_1687;
        if (player == null || level == null) {
            return;
        }

        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        int left = container.elvifen$getLeftPos();
        int top = container.elvifen$getTopPos();
        class_327 font = minecraft.field_1772;

        // Day time 0 is 6:00 AM
        long dayTime = level.method_8532();
        // Day numbering starts at 1. dayTime 30500 is day 2, and (30500+6000) % 24000 = 12500
        // gives hour 12, minute 500*60/1000 = 30, so the text is "12:30 PM, Day 2".
        long day = (dayTime / 24000L) + 1L;
        int timeOfDay = (int) ((dayTime + 6000L) % 24000L);
        int hour24 = timeOfDay / 1000;
        int minute = (timeOfDay % 1000) * 60 / 1000;
        // Hour 0 becomes 12, so dayTime 18000 (timeOfDay 0) reads "12:00 AM".
        int hour12 = hour24 % 12;
        if (hour12 == 0) {
            hour12 = 12;
        }
        String ampm = hour24 >= 12 ? "PM" : "AM";
        String timeText = String.format("%d:%02d %s, Day %d", hour12, minute, ampm, day);

        // Header bounds are the panel's right half shifted 8 texture pixels left. Text measured
        // against headerRight shrinks instead of spilling past the panel.
        int headerLeft = RIGHT_PANEL_LEFT + HEADER_OFFSET_X;
        int headerRight = RIGHT_PANEL_RIGHT + HEADER_OFFSET_X;
        int timeX = headerLeft + 24 + CreativeProfileLayout.getTimeOffsetX();
        int timeY = TIME_Y + CreativeProfileLayout.getTimeOffsetY();
        drawFitLeftBounded(guiGraphics, font, timeText, left, top, timeX, timeY, -1, headerRight);

        class_2338 pos = player.method_24515();
        String coordsText = String.format("XYZ: %d, %d, %d", pos.method_10263(), pos.method_10264(), pos.method_10260());
        String biomeText = "Biome: " + getBiomeName(level, pos);
        int coordsX = headerLeft + 24 + CreativeProfileLayout.getCoordsOffsetX();
        int coordsY = COORDS_Y + CreativeProfileLayout.getCoordsOffsetY();
        int biomeLeftX = headerRight + CreativeProfileLayout.getBiomeOffsetX();
        int biomeY = COORDS_Y + CreativeProfileLayout.getBiomeOffsetY();
        // The coordinates stop 8 texture pixels before the biome text starts, so a long coordinate
        // string shrinks rather than overlapping the biome name.
        int coordsRightBound = biomeLeftX - PROFILE_ROW_GAP;
        drawFitLeftBounded(guiGraphics, font, coordsText, left, top, coordsX, coordsY, -1, coordsRightBound);
        drawFitLeftBounded(guiGraphics, font, biomeText, left, top, biomeLeftX, biomeY, -1, headerRight);

        // Doll box corners are in texture pixels plus editor offsets, then halved. With zero
        // offsets the box runs from left+364 to left+412 across and from top+114 to top+203 down.
        int dollX = left + scale(DOLL_X + CreativeProfileLayout.getDollOffsetX());
        int dollY = top + scale(DOLL_Y + CreativeProfileLayout.getDollOffsetY());
        int dollX2 = dollX + scale(DOLL_BOX_W);
        int dollY2 = dollY + scale(DOLL_BOX_H);
        // Passes the box, scale 30, 0.0625 and the mouse position to class_490.method_2486 along
        // with the player.
        class_490.method_2486(guiGraphics, dollX, dollY, dollX2, dollY2, DOLL_SCALE, 0.0625f, mouseX, mouseY, player);
    }

    /**
     * Draws at texture-pixel x and y converted through scale() and added to the panel corner.
     */
    private static void drawText(class_332 guiGraphics, class_327 font, String text, int left, int top, int x, int y, int color) {
        guiGraphics.method_25303(font, text, left + scale(x), top + scale(y), color);
    }

    /**
     * Right-aligns by subtracting the font's measured width from the scaled right edge.
     */
    private static void drawRightText(class_332 guiGraphics, class_327 font, String text, int left, int top, int rightX, int y, int color) {
        int x = left + scale(rightX) - font.method_1727(text);
        guiGraphics.method_25303(font, text, x, top + scale(y), color);
    }

    // Draws left-aligned text, shrinking it when it would run past rightBoundX
    private static void drawFitLeftBounded(class_332 guiGraphics, class_327 font, String text, int left, int top, int x, int y, int color, int rightBoundX) {
        // With left 288 and x 440, the text starts at 288+220 = 508. A right bound of 800 (400
        // scaled) leaves maxWidth 180.
        int drawX = left + scale(x);
        int drawY = top + scale(y);
        int drawRight = left + scale(rightBoundX);
        int maxWidth = drawRight - drawX;
        // A non-positive width means the start is already past the bound, so the text is drawn
        // unscaled rather than at zero or negative size.
        if (maxWidth <= 0) {
            guiGraphics.method_25303(font, text, drawX, drawY, color);
            return;
        }
        int textWidth = font.method_1727(text);
        if (textWidth <= maxWidth) {
            guiGraphics.method_25303(font, text, drawX, drawY, color);
            return;
        }
        // Text 200 wide in a 150 space is drawn at 0.75 from its start point. Scaling is applied
        // after the translate, so the left edge stays put.
        float scale = Math.min(1.0f, maxWidth / (float) textWidth);
        guiGraphics.method_51448().pushMatrix();
        guiGraphics.method_51448().translate(drawX, drawY);
        guiGraphics.method_51448().scale(scale, scale);
        guiGraphics.method_25303(font, text, 0, 0, color);
        guiGraphics.method_51448().popMatrix();
    }

    /**
     * Math.round of value × 0.5 rounds halves up, so 727 becomes 364 and 491 becomes 246.
     */
    private static int scale(int value) {
        return Math.round(value * BG_SCALE);
    }

    /**
     * Turns the biome key's path into words. "dark_forest" becomes "Dark Forest", and empty pieces
     * from doubled underscores are skipped. An absent key gives "Unknown".
     */
    private static String getBiomeName(class_1937 level, class_2338 pos) {
        class_5321<class_1959> key = level.method_23753(pos).method_40230().orElse(null);
        if (key == null) {
            return "Unknown";
        }
        String path = key.method_29177().method_12832();
        String[] parts = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    /**
     * Draws only while a clear can still be undone. As soon as the player is gone or anything is
     * back in the inventory, the backup is dropped, so a later shift-click clears again instead of
     * restoring.
     */
    @Unique
    private void elvifen$renderDestroySlotBg(class_332 guiGraphics) {
        if (!this.elvifen$trashBackupValid || this.elvifen$trashSlot == null) {
            return;
        }
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null || !this.elvifen$isInventoryEmpty(player)) {
            this.elvifen$trashBackupValid = false;
            return;
        }
        // Highlights the trash slot while a cleared inventory can still be restored
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        int left = container.elvifen$getLeftPos();
        int top = container.elvifen$getTopPos();
        int x = left + this.elvifen$trashSlot.field_7873;
        int y = top + this.elvifen$trashSlot.field_7872;
        guiGraphics.method_25294(x, y, x + 16, y + 16, 0x55FF0000);
    }

    /**
     * Lazily creates the one-slot container and the JuxtTrashSlot. Later calls return the same
     * slot and append it only when the menu's list does not already contain it. A null menu gives
     * null.
     */
    @Unique
    private class_1735 elvifen$ensureTrashSlot(class_1703 menu) {
        if (menu == null) {
            return null;
        }
        if (this.elvifen$trashSlot == null) {
            if (this.elvifen$trashContainer == null) {
                this.elvifen$trashContainer = new class_1277(1);
            }
            this.elvifen$trashSlot = new JuxtTrashSlot(this.elvifen$trashContainer, 0, 0, 0);
        }
        if (!menu.field_7761.contains(this.elvifen$trashSlot)) {
            menu.field_7761.add(this.elvifen$trashSlot);
        }
        return this.elvifen$trashSlot;
    }

    /**
     * Runs at the head of every slot click, before the wrapper substitution is seen by the screen.
     * Null slots and a missing menu are passed through.
     */
    @Inject(method = "slotClicked(Lnet/minecraft/world/inventory/Slot;IILnet/minecraft/world/inventory/ClickType;)V", at = @At("HEAD"), cancellable = true)
    private void elvifen$handleTrashClick(class_1735 slot, int slotId, int button, class_1713 clickType, CallbackInfo ci) {
        if (slot == null) {
            return;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return;
        }
        // Ctrl-click moves the clicked stack into the trash slot
        if (elvifen$isControlDown() && clickType == class_1713.field_7790 && slot != this.elvifen$trashSlot) {
            // An empty source stack still cancels the click below but leaves the trash unchanged.
            // A non-empty one replaces whatever the trash held before.
            class_1799 slotStack = slot.method_7677();
            if (!slotStack.method_7960()) {
                this.elvifen$trashStack = slotStack.method_7972();
                if (this.elvifen$trashSlot != null) {
                    this.elvifen$trashSlot.method_7673(this.elvifen$trashStack);
                }
                // Wrappers are resolved to their target so the real inventory slot is cleared and
                // reported, not the wrapper.
                class_1735 target = slot;
                if (CreativeSlotUtil.isSlotWrapper(slot)) {
                    class_1735 wrapped = elvifen$getSlotWrapperTarget(slot);
                    if (wrapped != null) {
                        target = wrapped;
                    }
                }
                class_1657 player = class_310.method_1551().field_1724;
                // Custom creative slots are never emptied, so Ctrl-clicking a grid item only puts
                // a method_7972 result into the trash. Only player-inventory targets are cleared
                // and sent to the server.
                if (player != null && target.field_7871 == player.method_31548() && !CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                    target.method_7673(class_1799.field_8037);
                    elvifen$sendCreativeSlot(target);
                }
            }
            ci.cancel();
            return;
        }
        // Shift-click on an inventory armor piece equips it, swapping with what is worn
        if (clickType == class_1713.field_7794 && slot != this.elvifen$trashSlot) {
            // Clicks of type field_7794 on picker slots go to the screen's own handling. Such
            // clicks on any other non-trash slot are always cancelled, and only armor from the
            // player's inventory does anything.
            if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                return;
            }
            class_1657 player = class_310.method_1551().field_1724;
            class_1799 stack = slot.method_7677();
            class_10192 equippable = stack.method_58694(class_9334.field_54196);
            boolean isArmorItem = equippable != null && equippable.comp_3174().method_46643();
            boolean fromInventory = false;
            class_1735 sourceSlot = slot;
            // A slot counts as inventory either directly or through a wrapper whose target is
            // backed by the player's inventory. In the wrapper case the target becomes the slot
            // that gets updated.
            if (player != null && slot.field_7871 == player.method_31548()) {
                fromInventory = true;
            } else if (CreativeSlotUtil.isSlotWrapper(slot)) {
                class_1735 wrapped = elvifen$getSlotWrapperTarget(slot);
                if (wrapped != null && player != null && wrapped.field_7871 == player.method_31548()) {
                    fromInventory = true;
                    sourceSlot = wrapped;
                }
            }
            if (isArmorItem && fromInventory && player != null) {
                class_1304 equipSlot = equippable.comp_3174();
                if (equipSlot.method_46643()) {
                    // The stack from method_6118 for the equip slot goes back into the source
                    // slot, and a method_7972 result of the clicked stack is passed to
                    // method_5673. If the equip slot was empty, the source slot ends up empty.
                    class_1799 existing = player.method_6118(equipSlot);
                    player.method_5673(equipSlot, stack.method_7972());
                    sourceSlot.method_7673(existing);
                    // The player's own menu slot at 8 minus the equip slot's method_5927 is sent,
                    // then the source slot, so the server sees both sides of the swap.
                    elvifen$sendCreativeSlot(player.field_7498.field_7761.get(8 - equipSlot.method_5927()));
                    elvifen$sendCreativeSlot(sourceSlot);
                    ci.cancel();
                    return;
                }
            }
            ci.cancel();
            return;
        }
        if (slot == this.elvifen$trashSlot) {
            // Shift-click on the trash clears the inventory, or restores it if it is still empty
            if (clickType == class_1713.field_7794) {
                class_1657 player = class_310.method_1551().field_1724;
                if (player != null) {
                    // The first such click backs up and clears the inventory. A second one while
                    // the inventory is still empty restores the backup, and restoring consumes it.
                    if (this.elvifen$trashBackupValid && this.elvifen$isInventoryEmpty(player)) {
                        this.elvifen$restoreInventory(player);
                    } else {
                        this.elvifen$backupInventory(player);
                        player.method_31548().method_5448();
                    }
                    // Every slot of the player's own menu that is backed by the inventory is
                    // re-sent after a clear or restore, one message per slot.
                    for (class_1735 inventorySlot : player.field_7498.field_7761) {
                        if (inventorySlot.field_7871 == player.method_31548()) {
                            elvifen$sendCreativeSlot(inventorySlot);
                        }
                    }
                }
                // Both the carried stack and the trash contents are emptied, so this click never
                // leaves an item on the cursor or in the trash.
                menu.method_34254(class_1799.field_8037);
                this.elvifen$trashStack = class_1799.field_8037;
                this.elvifen$trashSlot.method_7673(class_1799.field_8037);
                ci.cancel();
                return;
            }
            // With an empty cursor the trash contents move to the cursor. With something carried,
            // a method_7972 result of it replaces the trash contents and the cursor is emptied,
            // discarding whatever the trash held before.
            class_1799 carried = menu.method_34255();
            if (carried.method_7960()) {
                if (!this.elvifen$trashStack.method_7960()) {
                    menu.method_34254(this.elvifen$trashStack);
                    this.elvifen$trashStack = class_1799.field_8037;
                    if (this.elvifen$trashSlot != null) {
                        this.elvifen$trashSlot.method_7673(class_1799.field_8037);
                    }
                }
            } else {
                this.elvifen$trashStack = carried.method_7972();
                menu.method_34254(class_1799.field_8037);
                if (this.elvifen$trashSlot != null) {
                    this.elvifen$trashSlot.method_7673(this.elvifen$trashStack);
                }
            }
            ci.cancel();
        }
    }

    /**
     * Reads live key state for both Control keys through class_3675.method_15987 on the client's
     * method_22683(), rather than the click event's modifiers. Returns false with no client.
     */
    @Unique
    private boolean elvifen$isControlDown() {
        class_310 minecraft = class_310.method_1551();
        if (minecraft == null) {
            return false;
        }
        return class_3675.method_15987(minecraft.method_22683(), org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_CONTROL) ||
                class_3675.method_15987(minecraft.method_22683(), org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    /**
     * Tells the server what a slot of the player's inventory menu (or the one a wrapper shows) now
     * holds, as the game's creative screen does for each slot it changes.
     */
    @Unique
    private static void elvifen$sendCreativeSlot(class_1735 slot) {
        // A wrapper is reported under its target's field_7874 and stack. A wrapper with no target
        // sends nothing.
        class_1735 target = CreativeSlotUtil.isSlotWrapper(slot) ? elvifen$getSlotWrapperTarget(slot) : slot;
        if (target != null) {
            class_310.method_1551().field_1761.method_2909(target.method_7677(), target.field_7874);
        }
    }

    /**
     * Takes one method_7972 result per inventory slot, sized to the inventory's current
     * method_5439, and marks the backup valid. A null player changes nothing.
     */
    @Unique
    private void elvifen$backupInventory(class_1657 player) {
        if (player == null) {
            return;
        }
        int size = player.method_31548().method_5439();
        this.elvifen$trashBackupItems = new class_1799[size];
        for (int i = 0; i < size; i++) {
            this.elvifen$trashBackupItems[i] = player.method_31548().method_5438(i).method_7972();
        }
        this.elvifen$trashBackupValid = true;
    }

    /**
     * Writes each backup entry back through method_5447 and then invalidates the backup, so it can
     * be used once.
     */
    @Unique
    private void elvifen$restoreInventory(class_1657 player) {
        if (player == null || !this.elvifen$trashBackupValid) {
            return;
        }
        int size = player.method_31548().method_5439();
        for (int i = 0; i < size; i++) {
            // If the inventory has grown since the backup, slots past the backup's length are
            // filled with field_8037.
            class_1799 stack = i < this.elvifen$trashBackupItems.length ?
                    this.elvifen$trashBackupItems[i] : class_1799.field_8037;
            player.method_31548().method_5447(i, stack.method_7972());
        }
        this.elvifen$trashBackupValid = false;
    }

    /**
     * Scans every inventory slot, stopping at the first non-empty one. A null player counts as
     * empty.
     */
    @Unique
    private boolean elvifen$isInventoryEmpty(class_1657 player) {
        if (player == null) {
            return true;
        }
        int size = player.method_31548().method_5439();
        for (int i = 0; i < size; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    // Layout editor: 0-5 pick the mode, arrows move the selection, [ and ] cycle it, P and O print layouts.
    // While it is off, keys over a slot stay the game's.
    @Unique
    private boolean elvifen$handleEditorKey(class_11908 event) {
        int key = event.comp_4795();
        // With the editor off and the cursor over a slot, no key is taken, so the screen keeps its
        // own per-slot key handling.
        if (this.elvifen$editorMode == EDITOR_MODE_NONE && ((AbstractContainerScreenAccessor) this).elvifen$getHoveredSlot() != null) {
            return false;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_0) {
            this.elvifen$setEditorMode(EDITOR_MODE_NONE);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_1) {
            this.elvifen$setEditorMode(EDITOR_MODE_PICKER);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_2) {
            this.elvifen$setEditorMode(EDITOR_MODE_INVENTORY);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_3) {
            this.elvifen$setEditorMode(EDITOR_MODE_HOTBAR);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_4) {
            this.elvifen$setEditorMode(EDITOR_MODE_TRASH);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_5) {
            this.elvifen$setEditorMode(EDITOR_MODE_PROFILE);
            return true;
        }
        // Only mode switching works while the editor is off. Arrows, brackets, P and O fall
        // through to the search box and screen.
        if (this.elvifen$editorMode == EDITOR_MODE_NONE) {
            return false;
        }
        // The step is 5 when event.method_74239() holds and 10 when method_74240() holds; the
        // latter wins when both do.
        int step = event.method_74239() ? 5 : 1;
        if (event.method_74240()) {
            step = 10;
        }
        int dx = 0;
        int dy = 0;
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT) {
            dx = -step;
        } else if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT) {
            dx = step;
        } else if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_UP) {
            dy = -step;
        } else if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_DOWN) {
            dy = step;
        }
        // Arrow keys report whether a slot or offset actually moved. An empty selection list
        // returns false and lets the key pass on.
        if (dx != 0 || dy != 0) {
            return this.elvifen$moveEditorSelection(dx, dy);
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_BRACKET) {
            this.elvifen$cycleEditorSelection(-1);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_BRACKET) {
            this.elvifen$cycleEditorSelection(1);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_P) {
            this.elvifen$printEditorLayout();
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_O) {
            this.elvifen$printAllEditorLayouts();
            return true;
        }
        return false;
    }

    /**
     * Re-selecting the current mode does nothing and prints nothing. Entering profile mode always
     * starts at target 0, the time text.
     */
    @Unique
    private void elvifen$setEditorMode(int mode) {
        if (this.elvifen$editorMode == mode) {
            return;
        }
        this.elvifen$editorMode = mode;
        if (mode == EDITOR_MODE_PROFILE) {
            this.elvifen$profileTarget = 0;
        }
        String label = switch (mode) {
            case EDITOR_MODE_PICKER -> "Picker";
            case EDITOR_MODE_INVENTORY -> "Inventory";
            case EDITOR_MODE_HOTBAR -> "Hotbar";
            case EDITOR_MODE_TRASH -> "Trash";
            case EDITOR_MODE_PROFILE -> "Profile";
            default -> "Off";
        };
        System.out.println("[elvifen] Creative editor mode: " + label);
    }

    /**
     * Maps a clicked slot to the current mode's selection and prints it. Returns false when the
     * slot does not belong to that mode, so the click continues normally.
     */
    @Unique
    private boolean elvifen$handleEditorMousePick(double mouseX, double mouseY) {
        class_1735 hovered = this.elvifen$findCreativeHoveredSlot(mouseX, mouseY);
        if (hovered == null) {
            return false;
        }
        if (this.elvifen$editorMode == EDITOR_MODE_PICKER) {
            java.util.List<class_1735> picker = this.elvifen$getPickerSlots();
            int index = picker.indexOf(hovered);
            if (index >= 0) {
                this.elvifen$selectedPickerSlot = index;
                System.out.println("[elvifen] Picker slot " + index);
                return true;
            }
        }
        if (this.elvifen$editorMode == EDITOR_MODE_INVENTORY || this.elvifen$editorMode == EDITOR_MODE_HOTBAR) {
            class_1657 player = class_310.method_1551().field_1724;
            if (player == null) {
                return false;
            }
            if (CreativeSlotUtil.isSlotWrapper(hovered)) {
                class_1735 target = elvifen$getSlotWrapperTarget(hovered);
                if (target != null && target.field_7871 == player.method_31548()) {
                    // Hotbar picks use the target's field_7875 in 0 to 8 as the index into
                    // elvifen$getHotbarSlots.
                    if (target.field_7875 >= 0 && target.field_7875 < 9 && this.elvifen$editorMode == EDITOR_MODE_HOTBAR) {
                        this.elvifen$selectedHotbarSlot = target.field_7875;
                        System.out.println("[elvifen] Hotbar slot " + this.elvifen$selectedHotbarSlot);
                        return true;
                    }
                    // Inventory picks map the target's field_7874 from 9 to 35 onto 0 to 26; for
                    // example 20 becomes 11, the same index elvifen$getInventorySlots uses.
                    if (target.field_7874 >= 9 && target.field_7874 < 36 && this.elvifen$editorMode == EDITOR_MODE_INVENTORY) {
                        this.elvifen$selectedInventorySlot = target.field_7874 - 9;
                        System.out.println("[elvifen] Inventory slot " + this.elvifen$selectedInventorySlot);
                        return true;
                    }
                }
            }
        }
        // The trash has a single entry, so picking it only confirms the selection. Arrow keys move
        // it through elvifen$getDestroyItemSlot.
        if (this.elvifen$editorMode == EDITOR_MODE_TRASH) {
            class_1735 destroySlot = this.elvifen$getDestroyItemSlot();
            if (hovered == destroySlot) {
                System.out.println("[elvifen] Trash slot selected");
                return true;
            }
        }
        return false;
    }

    @Unique
    private boolean elvifen$moveEditorSelection(int dx, int dy) {
        if (this.elvifen$editorMode == EDITOR_MODE_PICKER) {
            java.util.List<class_1735> picker = this.elvifen$getPickerSlots();
            if (picker.isEmpty()) {
                return false;
            }
            // floorMod brings an out-of-range stored index back into the list before use; 30 with
            // a 27-slot list becomes 3. The normalised value is stored back.
            this.elvifen$selectedPickerSlot = Math.floorMod(this.elvifen$selectedPickerSlot, picker.size());
            return this.elvifen$moveSlot(picker.get(this.elvifen$selectedPickerSlot), dx, dy);
        }
        if (this.elvifen$editorMode == EDITOR_MODE_INVENTORY) {
            java.util.List<class_1735> inventory = this.elvifen$getInventorySlots();
            if (inventory.isEmpty()) {
                return false;
            }
            this.elvifen$selectedInventorySlot = Math.floorMod(this.elvifen$selectedInventorySlot, inventory.size());
            return this.elvifen$moveSlot(inventory.get(this.elvifen$selectedInventorySlot), dx, dy);
        }
        if (this.elvifen$editorMode == EDITOR_MODE_HOTBAR) {
            java.util.List<class_1735> hotbar = this.elvifen$getHotbarSlots();
            if (hotbar.isEmpty()) {
                return false;
            }
            this.elvifen$selectedHotbarSlot = Math.floorMod(this.elvifen$selectedHotbarSlot, hotbar.size());
            return this.elvifen$moveSlot(hotbar.get(this.elvifen$selectedHotbarSlot), dx, dy);
        }
        if (this.elvifen$editorMode == EDITOR_MODE_TRASH) {
            class_1735 destroySlot = this.elvifen$getDestroyItemSlot();
            if (destroySlot == null) {
                return false;
            }
            return this.elvifen$moveSlot(destroySlot, dx, dy);
        }
        if (this.elvifen$editorMode == EDITOR_MODE_PROFILE) {
            return this.elvifen$moveProfileTarget(dx, dy);
        }
        return false;
    }

    /**
     * Shifts the slot's x and y through the accessor. The change lives only on that slot object,
     * so the next rebuild of its layout replaces it unless it is printed and saved.
     */
    @Unique
    private boolean elvifen$moveSlot(class_1735 slot, int dx, int dy) {
        if (slot == null) {
            return false;
        }
        SlotAccessor accessor = (SlotAccessor) slot;
        accessor.elvifen$setX(accessor.elvifen$getX() + dx);
        accessor.elvifen$setY(accessor.elvifen$getY() + dy);
        return true;
    }

    /**
     * Offsets go to CreativeProfileLayout's static setters, so they apply to the next rendered
     * frame on any screen.
     */
    @Unique
    private boolean elvifen$moveProfileTarget(int dx, int dy) {
        if (this.elvifen$profileTarget == 0) {
            CreativeProfileLayout.setTimeOffsetX(CreativeProfileLayout.getTimeOffsetX() + dx);
            CreativeProfileLayout.setTimeOffsetY(CreativeProfileLayout.getTimeOffsetY() + dy);
            return true;
        }
        if (this.elvifen$profileTarget == 1) {
            CreativeProfileLayout.setCoordsOffsetX(CreativeProfileLayout.getCoordsOffsetX() + dx);
            CreativeProfileLayout.setCoordsOffsetY(CreativeProfileLayout.getCoordsOffsetY() + dy);
            return true;
        }
        if (this.elvifen$profileTarget == 2) {
            CreativeProfileLayout.setBiomeOffsetX(CreativeProfileLayout.getBiomeOffsetX() + dx);
            CreativeProfileLayout.setBiomeOffsetY(CreativeProfileLayout.getBiomeOffsetY() + dy);
            return true;
        }
        CreativeProfileLayout.setDollOffsetX(CreativeProfileLayout.getDollOffsetX() + dx);
        CreativeProfileLayout.setDollOffsetY(CreativeProfileLayout.getDollOffsetY() + dy);
        return true;
    }

    /**
     * Steps the current mode's selection with wrap-around and prints the new index. Trash mode has
     * nothing to cycle.
     */
    @Unique
    private void elvifen$cycleEditorSelection(int delta) {
        if (this.elvifen$editorMode == EDITOR_MODE_PICKER) {
            java.util.List<class_1735> picker = this.elvifen$getPickerSlots();
            if (!picker.isEmpty()) {
                this.elvifen$selectedPickerSlot = Math.floorMod(this.elvifen$selectedPickerSlot + delta, picker.size());
                System.out.println("[elvifen] Picker slot " + this.elvifen$selectedPickerSlot);
            }
            return;
        }
        if (this.elvifen$editorMode == EDITOR_MODE_INVENTORY) {
            java.util.List<class_1735> inventory = this.elvifen$getInventorySlots();
            if (!inventory.isEmpty()) {
                this.elvifen$selectedInventorySlot = Math.floorMod(this.elvifen$selectedInventorySlot + delta, inventory.size());
                System.out.println("[elvifen] Inventory slot " + this.elvifen$selectedInventorySlot);
            }
            return;
        }
        if (this.elvifen$editorMode == EDITOR_MODE_HOTBAR) {
            java.util.List<class_1735> hotbar = this.elvifen$getHotbarSlots();
            if (!hotbar.isEmpty()) {
                this.elvifen$selectedHotbarSlot = Math.floorMod(this.elvifen$selectedHotbarSlot + delta, hotbar.size());
                System.out.println("[elvifen] Hotbar slot " + this.elvifen$selectedHotbarSlot);
            }
            return;
        }
        if (this.elvifen$editorMode == EDITOR_MODE_PROFILE) {
            // With four targets, cycling back from 0 gives floorMod(-1, 4) = 3, the doll.
            this.elvifen$profileTarget = Math.floorMod(this.elvifen$profileTarget + delta, 4);
            String target = switch (this.elvifen$profileTarget) {
                case 0 -> "Time";
                case 1 -> "Coords";
                case 2 -> "Biome";
                default -> "Doll";
            };
            System.out.println("[elvifen] Profile target: " + target);
        }
    }

    /**
     * Collects custom creative slots in menu order. Picker indexes and the picker JSON both follow
     * this order.
     */
    @Unique
    private java.util.List<class_1735> elvifen$getPickerSlots() {
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return java.util.List.of();
        }
        java.util.List<class_1735> slots = new java.util.ArrayList<>();
        for (class_1735 slot : menu.field_7761) {
            if (CreativeSlotUtil.isCustomCreativeSlot(slot)) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /**
     * Returns the wrappers around the player's slots whose field_7874 is 9 to 35, ordered by that
     * value rather than by menu position.
     */
    @Unique
    private java.util.List<class_1735> elvifen$getInventorySlots() {
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) {
            return java.util.List.of();
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return java.util.List.of();
        }
        // Indexing by field_7874 - 9 orders the result. If two wrappers share a target, the later
        // one in the menu wins, and missing entries are dropped, which shifts later positions
        // down.
        class_1735[] slots = new class_1735[27];
        for (class_1735 slot : menu.field_7761) {
            if (!CreativeSlotUtil.isSlotWrapper(slot)) {
                continue;
            }
            class_1735 target = elvifen$getSlotWrapperTarget(slot);
            if (target == null || target.field_7871 != player.method_31548()) {
                continue;
            }
            if (target.field_7874 >= 9 && target.field_7874 < 36) {
                slots[target.field_7874 - 9] = slot;
            }
        }
        java.util.List<class_1735> ordered = new java.util.ArrayList<>();
        for (class_1735 slot : slots) {
            if (slot != null) {
                ordered.add(slot);
            }
        }
        return ordered;
    }

    /**
     * Same collection as the inventory list, but keyed by field_7875 from 0 to 8.
     */
    @Unique
    private java.util.List<class_1735> elvifen$getHotbarSlots() {
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) {
            return java.util.List.of();
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        if (menu == null) {
            return java.util.List.of();
        }
        class_1735[] slots = new class_1735[9];
        for (class_1735 slot : menu.field_7761) {
            if (!CreativeSlotUtil.isSlotWrapper(slot)) {
                continue;
            }
            class_1735 target = elvifen$getSlotWrapperTarget(slot);
            if (target == null || target.field_7871 != player.method_31548()) {
                continue;
            }
            if (target.field_7875 >= 0 && target.field_7875 < 9) {
                slots[target.field_7875] = slot;
            }
        }
        java.util.List<class_1735> ordered = new java.util.ArrayList<>();
        for (class_1735 slot : slots) {
            if (slot != null) {
                ordered.add(slot);
            }
        }
        return ordered;
    }

    /**
     * P prints only the current mode's layout. Inventory, hotbar and trash share one survival
     * dump.
     */
    @Unique
    private void elvifen$printEditorLayout() {
        if (this.elvifen$editorMode == EDITOR_MODE_PICKER) {
            this.elvifen$printPickerLayout();
        } else if (this.elvifen$editorMode == EDITOR_MODE_INVENTORY || this.elvifen$editorMode == EDITOR_MODE_HOTBAR || this.elvifen$editorMode == EDITOR_MODE_TRASH) {
            this.elvifen$printSurvivalLayout();
        } else if (this.elvifen$editorMode == EDITOR_MODE_PROFILE) {
            this.elvifen$printProfileLayout();
        }
    }

    /**
     * O prints all three dumps in a fixed order, whatever the mode.
     */
    @Unique
    private void elvifen$printAllEditorLayouts() {
        this.elvifen$printPickerLayout();
        this.elvifen$printSurvivalLayout();
        this.elvifen$printProfileLayout();
    }

    /**
     * Prints each picker slot's x and y as a JSON array under "slots", in elvifen$getPickerSlots
     * order.
     */
    @Unique
    private void elvifen$printPickerLayout() {
        java.util.List<class_1735> slots = this.elvifen$getPickerSlots();
        StringBuilder sb = new StringBuilder();
        sb.append("{\n  \"slots\": [\n");
        for (int i = 0; i < slots.size(); i++) {
            SlotAccessor accessor = (SlotAccessor) slots.get(i);
            sb.append("    { \"x\": ").append(accessor.elvifen$getX()).append(", \"y\": ").append(accessor.elvifen$getY()).append(" }");
            // Commas go between entries only, so the output stays valid JSON; an empty list prints
            // an empty array.
            if (i < slots.size() - 1) {
                sb.append(",");
            }
            sb.append("\n");
        }
        sb.append("  ]\n}");
        System.out.println("[elvifen] creative_slots.json\n" + sb);
    }

    /**
     * Prints the survival wrappers in list order with the trash slot as the final entry, matching
     * the order used for the survival layout.
     */
    @Unique
    private void elvifen$printSurvivalLayout() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n  \"slots\": [\n");
        int count = this.elvifen$survivalSlots.size();
        for (int i = 0; i < count; i++) {
            SlotAccessor accessor = (SlotAccessor) this.elvifen$survivalSlots.get(i);
            sb.append("    { \"x\": ").append(accessor.elvifen$getX()).append(", \"y\": ").append(accessor.elvifen$getY()).append(" }");
            sb.append(",\n");
        }
        // The trash slot is written as the last entry
        class_1735 destroySlot = this.elvifen$getDestroyItemSlot();
        if (destroySlot != null) {
            SlotAccessor accessor = (SlotAccessor) destroySlot;
            sb.append("    { \"x\": ").append(accessor.elvifen$getX()).append(", \"y\": ").append(accessor.elvifen$getY()).append(" }");
            sb.append("\n");
        } else if (count > 0) {
            int lastIndex = sb.lastIndexOf(",\n");
            if (lastIndex >= 0) {
                sb.replace(lastIndex, lastIndex + 2, "\n");
            }
        }
        sb.append("  ]\n}");
        System.out.println("[elvifen] creative_survival_slots.json\n" + sb);
    }

    /**
     * Prints the eight profile offsets as flat JSON keys, doll first, then time, coords and biome.
     */
    @Unique
    private void elvifen$printProfileLayout() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        sb.append("  \"dollX\": ").append(CreativeProfileLayout.getDollOffsetX()).append(",\n");
        sb.append("  \"dollY\": ").append(CreativeProfileLayout.getDollOffsetY()).append(",\n");
        sb.append("  \"timeX\": ").append(CreativeProfileLayout.getTimeOffsetX()).append(",\n");
        sb.append("  \"timeY\": ").append(CreativeProfileLayout.getTimeOffsetY()).append(",\n");
        sb.append("  \"coordsX\": ").append(CreativeProfileLayout.getCoordsOffsetX()).append(",\n");
        sb.append("  \"coordsY\": ").append(CreativeProfileLayout.getCoordsOffsetY()).append(",\n");
        sb.append("  \"biomeX\": ").append(CreativeProfileLayout.getBiomeOffsetX()).append(",\n");
        sb.append("  \"biomeY\": ").append(CreativeProfileLayout.getBiomeOffsetY()).append("\n");
        sb.append("}");
        System.out.println("[elvifen] creative_profile.json\n" + sb);
    }
}
