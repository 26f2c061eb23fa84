/*
 * Lays out and drives the recipe-book component of container screens on the client as one 8-by-7
 * grid that scrolls by whole rows instead of turning pages. The render, click, drag and scroll
 * entry points fetch the component through the elvifen accessor interfaces and return early when
 * it is null or method_2605 is false. The layout is positioned from the screen's left and top,
 * plus base constants, plus the OffsetSet chosen for the screen type. Scroll state is static and
 * shared by all screens: rowOffset picks the first visible row, and updateButtonsForRow rebinds
 * the page's fixed button pool to the collections starting at that row.
 */
package elvifen.util;

import java.util.ArrayList;
import java.util.List;

import elvifen.mixin.client.AbstractContainerScreenAccessor;
import elvifen.mixin.client.AbstractRecipeBookScreenAccessor;
import elvifen.mixin.client.AbstractWidgetAccessor;
import elvifen.mixin.client.RecipeBookComponentAccessor;
import elvifen.mixin.client.RecipeBookPageAccessor;
import elvifen.mixin.client.ScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10260;
import net.minecraft.class_10352;
import net.minecraft.class_10363;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_344;
import net.minecraft.class_465;
import net.minecraft.class_489;
import net.minecraft.class_490;
import net.minecraft.class_507;
import net.minecraft.class_512;
import net.minecraft.class_513;
import net.minecraft.class_514;
import net.minecraft.class_516;
import net.minecraft.class_5676;
import net.minecraft.class_8029;

@Environment(EnvType.CLIENT)
public final class CustomInventoryRecipeBook {
    /**
     * Not read by any method here; hiding is done unconditionally by hideToggleButton.
     */
    private static final boolean HIDE_TOGGLE = true;

    /**
     * The panel origin is the screen's left/top plus these values plus the per-screen panel
     * offsets; for the class_490 screen that gives left+218, top+23.
     */
    private static final int PANEL_OFFSET_X = 210;
    private static final int PANEL_OFFSET_Y = 10;

    private static final int TAB_START_X = 0;
    private static final int TAB_START_Y = 0;
    private static final int TAB_SPACING = 15;
    private static final int TAB_WIDTH = 26;
    private static final int TAB_HEIGHT = 26;

    /**
     * Grid origin relative to the panel origin, before the per-screen entries offsets are added.
     */
    private static final int ENTRIES_START_X = 4;
    private static final int ENTRIES_START_Y = 32;

    private static final int ENTRY_SIZE_INVENTORY = 22;
    private static final int ENTRY_SIZE_DEFAULT = 22;

    /**
     * Negative spacing makes adjacent 22-pixel cells overlap by one pixel, so cells start 21
     * pixels apart.
     */
    private static final int ENTRY_SPACING_INVENTORY = -1;
    private static final int ENTRY_SPACING_DEFAULT = -1;
    /**
     * Columns are the stride used to map a linear button or collection index to a cell (index % 8,
     * index / 8); rows is the visible window height that bounds scrolling.
     */
    private static final int ENTRY_COLUMNS = 8;
    private static final int ENTRY_ROWS = 7;

    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_GAP = 4;
    private static final int SCROLLBAR_OFFSET_X = 7;
    /**
     * Lower bound on the thumb height, so a very long list still leaves a grab target at least 10
     * pixels tall.
     */
    private static final int SCROLLBAR_MIN_HEIGHT = 10;
    /**
     * Widens only the horizontal click area around the track, by 6 pixels on each side; the
     * scroll-wheel hit test does not use it.
     */
    private static final int SCROLLBAR_HITBOX_PADDING = 6;
    /**
     * The track is inset 2 pixels from the grid top and 5 from its bottom, so on a 148-pixel grid
     * it is 141 pixels tall.
     */
    private static final int SCROLLBAR_TRACK_TOP_OFFSET = 2;
    private static final int SCROLLBAR_TRACK_BOTTOM_OFFSET = 5;
    private static final int SCROLLBAR_TRACK_COLOR = 0xFF2A2A2A;
    private static final int SCROLLBAR_THUMB_COLOR = 0xFF4D8354;

    private static final int SEARCH_OFFSET_X = 4;
    private static final int SEARCH_OFFSET_Y = 4;
    private static final int SEARCH_WIDTH = 166;
    private static final int SEARCH_HEIGHT = 22;

    private static final int FILTER_OFFSET_X = 140;
    private static final int FILTER_OFFSET_Y = 4;

    private static final int TOGGLE_OFFSET_X = -20;
    private static final int TOGGLE_OFFSET_Y = 4;
    private static final int TOGGLE_CLOSED_BASE_X = 0;
    private static final int TOGGLE_CLOSED_BASE_Y = 0;
    private static final int TOGGLE_WIDTH = 21;
    private static final int TOGGLE_HEIGHT = 18;

    private static final int ARROWS_OFFSET_X = 0;
    private static final int ARROWS_OFFSET_Y = 0;

    /**
     * Eighteen values in constructor order; this set is used for class_490 screens, for example
     * panel (8, 13), tabs (4, -25) and arrows (27, -18).
     */
    private static final OffsetSet INVENTORY_OFFSETS =
            new OffsetSet(8, 13, 4, -25, 0, 1, -38, 96, 183, 123, 0, 5, 34, 8, 27, -18, 701, 203);
    /**
     * Used for every screen that is neither class_489 nor class_490; it differs from the furnace
     * set only in the closed-toggle X.
     */
    private static final OffsetSet CRAFTING_OFFSETS =
            new OffsetSet(11, 14, 4, -25, 3, 3, -15, 98, 285, 53, 0, 5, 34, 8, 27, -18, 701, 203);
    private static final OffsetSet FURNACE_OFFSETS =
            new OffsetSet(11, 14, 4, -25, 3, 3, -15, 98, 270, 53, 0, 5, 34, 8, 27, -18, 701, 203);

    /**
     * Captured by captureToggleButton and repositioned by applyLayoutWithBase and
     * updateTogglePosition; identity with it is what isToggleButton tests.
     */
    private static class_339 toggleButton;
    /**
     * Set when a click lands on the thumb, cleared on release, by resetScroll, or when a drag
     * finds nothing left to scroll.
     */
    private static boolean draggingScrollbar;
    /**
     * Distance from the thumb top to the grab point, kept so the thumb does not jump to the cursor
     * when dragging starts.
     */
    private static int dragOffsetY;
    /**
     * First collection row shown in the grid, kept within 0..max(0, totalRows - 7) by every
     * writer.
     */
    private static int rowOffset;
    /**
     * Written by onCollectionsUpdated together with the identity hash; reset decisions in that
     * method compare only the filtering and search flags.
     */
    private static int lastCollectionsSize = -1;
    private static boolean lastFiltering;
    private static boolean lastDoSearch;
    private static int lastCollectionsIdentity;
    /**
     * Number of 8-wide rows the current collection list needs; refreshed as a side effect of
     * getMaxRowOffset and updateButtonsForRow and read by the thumb-height formulas.
     */
    private static int totalRows;
    /**
     * Compared by reference in updateSelectedTab; starting as null means the first non-null
     * selected tab triggers a reset.
     */
    private static class_512 lastSelectedTab;

    private CustomInventoryRecipeBook() {
    }

    public static boolean isActive() {
        // True only while class_310.method_1551().field_1755 is a class_10260.
        return class_310.method_1551().field_1755 instanceof class_10260;
    }

    public static void resetScroll() {
        rowOffset = 0;
        draggingScrollbar = false;
    }

    /**
     * Stores the widget for later repositioning and immediately applies the hidden-state settings,
     * so it starts at alpha 0.
     */
    public static void captureToggleButton(class_339 button) {
        toggleButton = button;
        hideToggleButton();
    }

    /**
     * Runs the tab-change check before laying out, so a tab switch has already reset rowOffset and
     * rebound the buttons when they are positioned.
     */
    public static void applyLayout(class_465<?> screen, class_507 component) {
        if (component == null || !component.method_2605()) {
            return;
        }
        updateSelectedTab(component);
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int baseX = container.elvifen$getLeftPos() + PANEL_OFFSET_X + offsets.panelOffsetX;
        int baseY = container.elvifen$getTopPos() + PANEL_OFFSET_Y + offsets.panelOffsetY;
        applyLayoutWithBase(component, baseX, baseY, offsets, screen);
    }

    /**
     * Recomputes the layout every frame before drawing, so the drawn positions always match the
     * ones that the click handlers compute.
     */
    public static void render(class_465<?> screen, class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_507 component = ((AbstractRecipeBookScreenAccessor) screen).elvifen$getRecipeBookComponent();
        if (component == null || !component.method_2605()) {
            return;
        }

        updateSelectedTab(component);
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int baseX = container.elvifen$getLeftPos() + PANEL_OFFSET_X + offsets.panelOffsetX;
        int baseY = container.elvifen$getTopPos() + PANEL_OFFSET_Y + offsets.panelOffsetY;
        applyLayoutWithBase(component, baseX, baseY, offsets, screen);
        
        RecipeBookComponentAccessor accessor = (RecipeBookComponentAccessor) component;
        class_512 selectedTab = accessor.elvifen$getSelectedTab();
        class_513 page = accessor.elvifen$getRecipeBookPage();
        class_342 searchBox = accessor.elvifen$getSearchBox();
        class_5676<Boolean> filterButton = accessor.elvifen$getFilterButton();

        // Render the components manually at the custom layout
        if (selectedTab != null) {
            selectedTab.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
        if (searchBox != null) {
            searchBox.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
        if (filterButton != null) {
            filterButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }

        // The page is drawn from the grid origin, then method_2628, and the scrollbar is drawn
        // last so it lies on top of the entries.
        if (page != null) {
            int entriesX = baseX + ENTRIES_START_X + offsets.entriesOffsetX;
            int entriesY = baseY + ENTRIES_START_Y + offsets.entriesOffsetY;
            page.method_2634(guiGraphics, entriesX, entriesY, mouseX, mouseY, partialTick);
            page.method_2628(guiGraphics, mouseX, mouseY);
            renderScrollbar(guiGraphics, page, entriesX, entriesY, screen);
        }
    }

    /**
     * Re-applies the layout first so the hit tests use the same positions as render. Candidates
     * are tried in a fixed order: search box, filter button, tabs, scrollbar, then page buttons.
     * The first one that consumes the click ends the search and returns true.
     */
    public static boolean handleMouseClicked(class_465<?> screen, class_11909 event, boolean doubleClick) {
        class_507 component = ((AbstractRecipeBookScreenAccessor) screen).elvifen$getRecipeBookComponent();
        if (component == null || !component.method_2605()) {
            return false;
        }

        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int baseX = container.elvifen$getLeftPos() + PANEL_OFFSET_X + offsets.panelOffsetX;
        int baseY = container.elvifen$getTopPos() + PANEL_OFFSET_Y + offsets.panelOffsetY;
        applyLayoutWithBase(component, baseX, baseY, offsets, screen);

        RecipeBookComponentAccessor accessor = (RecipeBookComponentAccessor) component;
        class_342 searchBox = accessor.elvifen$getSearchBox();
        class_5676<Boolean> filterButton = accessor.elvifen$getFilterButton();
        java.util.List<class_512> tabs = accessor.elvifen$getTabButtons();
        class_513 page = accessor.elvifen$getRecipeBookPage();

        if (searchBox != null && searchBox.method_25402(event, doubleClick)) {
            return true;
        }
        if (filterButton != null && filterButton.method_25402(event, doubleClick)) {
            return true;
        }
        if (tabs != null) {
            for (class_512 tab : tabs) {
                if (tab.method_25402(event, doubleClick)) {
                    return true;
                }
            }
        }

        if (page != null) {
            int entriesX = baseX + ENTRIES_START_X + offsets.entriesOffsetX;
            int entriesY = baseY + ENTRIES_START_Y + offsets.entriesOffsetY;
            // event.comp_4798() and comp_4799() are passed as mouseX and mouseY; a scrollbar hit
            // wins over the entry buttons that lie beside it.
            if (handleScrollbarClick(screen, page, entriesX, entriesY, event.comp_4798(), event.comp_4799())) {
                return true;
            }
            return handlePageButtonsClick(page, event, doubleClick);
        }
        return false;
    }

    /**
     * Shared positioning for the render and input paths. Each widget is placed at base + class
     * constant + per-screen offset. Widgets that the accessor returns as null are skipped. The
     * grid origin also goes to the page's method_2636 before the individual buttons are
     * repositioned.
     */
    private static void applyLayoutWithBase(class_507 component, int baseX, int baseY, OffsetSet offsets, class_465<?> screen) {
        RecipeBookComponentAccessor accessor = (RecipeBookComponentAccessor) component;
        class_342 searchBox = accessor.elvifen$getSearchBox();
        class_5676<Boolean> filterButton = accessor.elvifen$getFilterButton();
        java.util.List<class_512> tabs = accessor.elvifen$getTabButtons();
        class_513 page = accessor.elvifen$getRecipeBookPage();

        if (searchBox != null) {
            // Width and height are forced on every call, so the search box keeps 166x22 even if
            // something else resized it.
            searchBox.method_48229(baseX + SEARCH_OFFSET_X + offsets.searchOffsetX, baseY + SEARCH_OFFSET_Y + offsets.searchOffsetY);
            searchBox.method_55445(SEARCH_WIDTH, SEARCH_HEIGHT);
        }
        if (filterButton != null) {
            filterButton.method_48229(baseX + FILTER_OFFSET_X + offsets.filterOffsetX, baseY + FILTER_OFFSET_Y + offsets.filterOffsetY);
        }
        if (toggleButton != null) {
            toggleButton.method_48229(baseX + TOGGLE_OFFSET_X + offsets.toggleOffsetX, baseY + TOGGLE_OFFSET_Y + offsets.toggleOffsetY);
            toggleButton.method_55445(TOGGLE_WIDTH, TOGGLE_HEIGHT);
        }
        
        if (tabs != null) {
            // For class_490 screens the first tab sits at baseX+4, baseY-25, and the third at
            // baseX+86.
            int tabX = baseX + TAB_START_X + offsets.tabsOffsetX;
            int tabY = baseY + TAB_START_Y + offsets.tabsOffsetY;
            for (class_512 tab : tabs) {
                tab.method_48229(tabX, tabY);
                tabX += 41; // Tabs are laid out in a single horizontal row
            }
        }

        if (page != null) {
            int entriesX = baseX + ENTRIES_START_X + offsets.entriesOffsetX;
            int entriesY = baseY + ENTRIES_START_Y + offsets.entriesOffsetY;
            page.method_2636(class_310.method_1551(), entriesX, entriesY);
            layoutPageButtons(page, entriesX, entriesY, offsets, screen);
        }
    }

    /**
     * Collects the page's widgets through elvifen$listButtons and lays out only those of type
     * class_514, in fill order. Other widgets neither take a cell nor advance the index. Each cell
     * is sized entrySize square. The last step places the forward and back widgets below the grid
     * and sets field_22764 to false on both.
     */
    private static void layoutPageButtons(class_513 page, int entriesX, int entriesY, OffsetSet offsets, class_465<?> screen) {
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        java.util.List<class_339> widgets = new java.util.ArrayList<>();
        accessor.elvifen$listButtons(widgets::add);

        int entrySize = getEntrySize(screen);
        int entrySpacing = getEntrySpacing(screen);
        int index = 0;
        for (class_339 widget : widgets) {
            if (!(widget instanceof class_514)) {
                continue;
            }
            int col = index % ENTRY_COLUMNS;
            int row = index / ENTRY_COLUMNS;
            // With size 22 and spacing -1 the stride is 21, so the tenth class_514 (index 9, col
            // 1, row 1) goes to entriesX+21, entriesY+21.
            int x = entriesX + col * (entrySize + entrySpacing);
            int y = entriesY + row * (entrySize + entrySpacing);
            widget.method_48229(x, y);
            widget.method_55445(entrySize, entrySize);
            index++;
        }

        class_344 forward = accessor.elvifen$getForwardButton();
        class_344 back = accessor.elvifen$getBackButton();
        // For class_490 screens: navY = entriesY + 7*21 + 1 + 4 - 18 = entriesY+134, and navX =
        // entriesX + 8*21 + 1 - 24 + 27 = entriesX+172.
        int navY = entriesY + (ENTRY_ROWS * (entrySize + entrySpacing)) - entrySpacing + 4 + ARROWS_OFFSET_Y + offsets.arrowsOffsetY;
        int navX = entriesX + (ENTRY_COLUMNS * (entrySize + entrySpacing)) - entrySpacing - 24 + ARROWS_OFFSET_X + offsets.arrowsOffsetX;
        if (back != null) {
            back.method_48229(navX, navY);
            back.field_22764 = false;
        }
        if (forward != null) {
            forward.method_48229(navX + 12, navY);
            forward.field_22764 = false;
        }
    }

    /**
     * Only buttons with field_22764 set can take the click; updateButtonsForRow clears it on
     * buttons past the end of the list, so empty cells never react.
     */
    private static boolean handlePageButtonsClick(class_513 page, class_11909 event, boolean doubleClick) {
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        java.util.List<class_514> buttons = accessor.elvifen$getButtons();
        if (buttons == null) {
            return false;
        }
        for (class_514 button : buttons) {
            if (button.field_22764 && button.method_25402(event, doubleClick)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These overlay values come from the OffsetSet alone; no base constant is added.
     */
    public static int getOverlayOffsetX(class_465<?> screen) {
        return getOffsets(screen).overlayOffsetX;
    }

    public static int getOverlayOffsetY(class_465<?> screen) {
        return getOffsets(screen).overlayOffsetY;
    }

    /**
     * Computes the toggle position for three cases: recipe book open, closed on a non-class_490
     * screen, and closed on a class_490 screen. Non-class_490 screens also get a delta from the
     * computed virtual top-left to the real left/top. Alpha is set to 1 for non-class_490 screens
     * and 0 otherwise, and then hideToggleButton runs.
     */
    public static void updateTogglePosition(class_465<?> screen, boolean recipeBookOpen) {
        if (toggleButton == null) {
            return;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int left = container.elvifen$getLeftPos();
        int top = container.elvifen$getTopPos();
        boolean isCrafting = !(screen instanceof class_490);
        int deltaX = 0;
        int deltaY = 0;
        if (isCrafting) {
            int[] virtual = getInventoryBaseTopLeft(screen);
            deltaX = virtual[0] - left;
            deltaY = virtual[1] - top;
        }

        int x;
        int y;
        if (recipeBookOpen) {
            int baseX = left + PANEL_OFFSET_X + offsets.panelOffsetX;
            int baseY = top + PANEL_OFFSET_Y + offsets.panelOffsetY;
            x = baseX + TOGGLE_OFFSET_X + offsets.toggleOffsetX + (isCrafting ? deltaX : 0);
            y = baseY + TOGGLE_OFFSET_Y + offsets.toggleOffsetY + (isCrafting ? deltaY : 0);
        } else if (isCrafting) {
            class_8029 pos = ((AbstractRecipeBookScreenAccessor) screen).elvifen$callGetRecipeBookButtonPosition();
            if (pos != null) {
                // pos.comp_1193()/comp_1194() supply the anchor; for a furnace with pos null the
                // fallback below gives left + 270 + deltaX, top + 53 + deltaY.
                x = pos.comp_1193() + offsets.toggleClosedOffsetX + deltaX;
                y = pos.comp_1194() + offsets.toggleClosedOffsetY + deltaY;
            } else {
                x = left + TOGGLE_CLOSED_BASE_X + offsets.toggleClosedOffsetX + deltaX;
                y = top + TOGGLE_CLOSED_BASE_Y + offsets.toggleClosedOffsetY + deltaY;
            }
        } else {
            x = left + TOGGLE_CLOSED_BASE_X + offsets.toggleClosedOffsetX;
            y = top + TOGGLE_CLOSED_BASE_Y + offsets.toggleClosedOffsetY;
        }
        toggleButton.method_48229(x, y);
        toggleButton.method_55445(TOGGLE_WIDTH, TOGGLE_HEIGHT);
        float alpha = isCrafting ? 1.0F : 0.0F;
        toggleButton.method_25350(alpha);
        hideToggleButton();
    }

    /**
     * Centers a fixed 423x236 box in the screen: round(422.5F) is 423, and a width of 854 gives
     * left = (854 - 423) / 2 = 215 by integer division. The result is returned as {left, top}.
     */
    private static int[] getInventoryBaseTopLeft(class_465<?> screen) {
        ScreenAccessor screenAccessor = (ScreenAccessor) screen;
        int screenW = screenAccessor.elvifen$getWidth();
        int screenH = screenAccessor.elvifen$getHeight();
        int scaledWidth = Math.round(422.5F);
        int scaledHeight = Math.round(236.0F);
        int left = (screenW - scaledWidth) / 2;
        int top = (screenH - scaledHeight) / 2;
        return new int[] { left, top };
    }

    /**
     * Reference comparison; returns false for null even before any button was captured.
     */
    public static boolean isToggleButton(class_339 widget) {
        return widget != null && widget == toggleButton;
    }

    /**
     * Sets visible and active to true through the accessor, then alpha to 0; callers rely on this
     * running after any alpha they set.
     */
    private static void hideToggleButton() {
        if (toggleButton == null) {
            return;
        }
        AbstractWidgetAccessor accessor =
                (AbstractWidgetAccessor) (Object) toggleButton;
        accessor.elvifen$setVisible(true);
        accessor.elvifen$setActive(true);
        toggleButton.method_25350(0.0F);
    }

    /**
     * Returns true, consuming the event, whenever the cursor is over the grid or the 6-pixel
     * scrollbar strip and there is something to scroll, even if the offset is already at a limit.
     * Each wheel event moves exactly one row.
     */
    public static boolean handleMouseScrolled(class_465<?> screen, double scrollDelta, double mouseX, double mouseY) {
        class_507 component = ((AbstractRecipeBookScreenAccessor) screen).elvifen$getRecipeBookComponent();
        if (component == null || !component.method_2605()) {
            return false;
        }
        class_513 page = ((RecipeBookComponentAccessor) component).elvifen$getRecipeBookPage();
        if (page == null) {
            return false;
        }
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        int maxRowOffset = getMaxRowOffset(accessor);
        if (maxRowOffset <= 0) {
            return false;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int entriesX = container.elvifen$getLeftPos() + PANEL_OFFSET_X + offsets.panelOffsetX + ENTRIES_START_X + offsets.entriesOffsetX;
        int entriesY = container.elvifen$getTopPos() + PANEL_OFFSET_Y + offsets.panelOffsetY + ENTRIES_START_Y + offsets.entriesOffsetY;
        int gridWidth = getGridWidth(screen);
        int gridHeight = getGridHeight(screen);
        // On a 169-pixel grid this puts the strip at entriesX + 169 + 4 + 7 = entriesX+180, 6
        // pixels wide, and the same height as the grid.
        int scrollbarX = entriesX + gridWidth + SCROLLBAR_GAP + SCROLLBAR_OFFSET_X;
        int scrollbarRight = scrollbarX + SCROLLBAR_WIDTH;
        int scrollbarBottom = entriesY + gridHeight;
        boolean overGrid = mouseX >= entriesX && mouseX < entriesX + gridWidth && mouseY >= entriesY && mouseY < entriesY + gridHeight;
        boolean overScrollbar = mouseX >= scrollbarX && mouseX < scrollbarRight && mouseY >= entriesY && mouseY < scrollbarBottom;
        if (!overGrid && !overScrollbar) {
            return false;
        }
        // A negative delta scrolls down a row; the clamp keeps rowOffset within 0..maxRowOffset,
        // and only a real change rebinds the buttons.
        int next = rowOffset + (scrollDelta < 0 ? 1 : -1);
        next = Math.max(0, Math.min(maxRowOffset, next));
        if (next != rowOffset) {
            rowOffset = next;
            updateButtonsForRow(page);
        }
        return true;
    }

    /**
     * Ignores the mouseY parameter and takes the Y from event.comp_4799(). Subtracting dragOffsetY
     * keeps the grab point under the cursor, and the thumb top is clamped to the track. Its
     * fraction of the free travel is scaled to a row offset.
     */
    public static boolean handleMouseDragged(class_465<?> screen, class_11909 event, double mouseY) {
        if (!draggingScrollbar) {
            return false;
        }
        double currentMouseY = event.comp_4799();
        class_507 component = ((AbstractRecipeBookScreenAccessor) screen).elvifen$getRecipeBookComponent();
        if (component == null || !component.method_2605()) {
            draggingScrollbar = false;
            return false;
        }
        class_513 page = ((RecipeBookComponentAccessor) component).elvifen$getRecipeBookPage();
        if (page == null) {
            draggingScrollbar = false;
            return false;
        }
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        // Must run before the thumb-height formula, because it refreshes the totalRows value that
        // formula divides by.
        int maxRowOffset = getMaxRowOffset(accessor);
        if (maxRowOffset <= 0) {
            draggingScrollbar = false;
            return false;
        }
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int entriesY = container.elvifen$getTopPos() + PANEL_OFFSET_Y + offsets.panelOffsetY + ENTRIES_START_Y + offsets.entriesOffsetY;
        int gridHeight = getGridHeight(screen);
        int trackY = entriesY + SCROLLBAR_TRACK_TOP_OFFSET;
        int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
        int thumbHeight = Math.max(SCROLLBAR_MIN_HEIGHT, trackHeight * ENTRY_ROWS / Math.max(1, totalRows));
        int maxThumbY = trackY + trackHeight - thumbHeight;
        int thumbY = (int) Math.round(currentMouseY) - dragOffsetY;
        thumbY = Math.max(trackY, Math.min(maxThumbY, thumbY));
        float t = maxThumbY == trackY ? 0.0F : (float) (thumbY - trackY) / (float) (maxThumbY - trackY);
        // With a 141-pixel track and 20 rows, the thumb is 49 tall and can travel 92 pixels; a
        // thumb 46 pixels down gives t = 0.5, and round(6.5) = row 7 of 13.
        int newRowOffset = Math.round(t * maxRowOffset);
        if (newRowOffset != rowOffset) {
            rowOffset = newRowOffset;
            updateButtonsForRow(page);
        }
        return true;
    }

    public static void handleMouseReleased() {
        draggingScrollbar = false;
    }

    /**
     * (8 * (22 - 1)) - (-1) = 169; subtracting the spacing once removes the trailing gap after the
     * last column, which here adds back one pixel.
     */
    private static int getGridWidth(class_465<?> screen) {
        int entrySize = getEntrySize(screen);
        int entrySpacing = getEntrySpacing(screen);
        return (ENTRY_COLUMNS * (entrySize + entrySpacing)) - entrySpacing;
    }

    /**
     * Same formula over 7 rows: 7 * 21 + 1 = 148.
     */
    private static int getGridHeight(class_465<?> screen) {
        int entrySize = getEntrySize(screen);
        int entrySpacing = getEntrySpacing(screen);
        return (ENTRY_ROWS * (entrySize + entrySpacing)) - entrySpacing;
    }

    /**
     * Draws nothing when the list fits in 7 rows. The thumb height is the track scaled by 7 /
     * totalRows, floored at 10. The thumb top is placed at the same fraction of the free travel as
     * rowOffset is of the maximum offset, so at the last row it touches the track bottom.
     */
    private static void renderScrollbar(class_332 guiGraphics, class_513 page, int entriesX, int entriesY, class_465<?> screen) {
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        int maxRowOffset = getMaxRowOffset(accessor);
        if (maxRowOffset <= 0) {
            return;
        }
        int gridWidth = getGridWidth(screen);
        int gridHeight = getGridHeight(screen);
        int trackX = entriesX + gridWidth + SCROLLBAR_GAP + SCROLLBAR_OFFSET_X;
        int trackY = entriesY + SCROLLBAR_TRACK_TOP_OFFSET;
        int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
        int thumbHeight = Math.max(SCROLLBAR_MIN_HEIGHT, trackHeight * ENTRY_ROWS / Math.max(1, totalRows));
        float t = maxRowOffset == 0 ? 0.0F : (float) rowOffset / (float) maxRowOffset;
        int thumbY = Math.round(trackY + t * (trackHeight - thumbHeight));
        guiGraphics.method_25294(trackX, trackY, trackX + SCROLLBAR_WIDTH, trackY + trackHeight, SCROLLBAR_TRACK_COLOR);
        guiGraphics.method_25294(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbHeight, SCROLLBAR_THUMB_COLOR);
    }

    /**
     * A press on the thumb starts a drag and records the grab offset. A press elsewhere in the
     * padded track centers the thumb on the cursor and converts that position to a row offset at
     * once. Both cases return true, and a press outside the padded track returns false.
     */
    private static boolean handleScrollbarClick(class_465<?> screen, class_513 page, int entriesX, int entriesY, double mouseX, double mouseY) {
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        int maxRowOffset = getMaxRowOffset(accessor);
        if (maxRowOffset <= 0) {
            return false;
        }
        int gridWidth = getGridWidth(screen);
        int gridHeight = getGridHeight(screen);
        int trackX = entriesX + gridWidth + SCROLLBAR_GAP + SCROLLBAR_OFFSET_X;
        int trackY = entriesY + SCROLLBAR_TRACK_TOP_OFFSET;
        int trackHeight = Math.max(1, gridHeight - SCROLLBAR_TRACK_TOP_OFFSET - SCROLLBAR_TRACK_BOTTOM_OFFSET);
        int thumbHeight = Math.max(SCROLLBAR_MIN_HEIGHT, trackHeight * ENTRY_ROWS / Math.max(1, totalRows));
        float t = maxRowOffset == 0 ? 0.0F : (float) rowOffset / (float) maxRowOffset;
        int thumbY = Math.round(trackY + t * (trackHeight - thumbHeight));
        int hitLeft = trackX - SCROLLBAR_HITBOX_PADDING;
        int hitRight = trackX + SCROLLBAR_WIDTH + SCROLLBAR_HITBOX_PADDING;
        boolean overTrack = mouseX >= hitLeft && mouseX < hitRight && mouseY >= trackY && mouseY < trackY + trackHeight;
        if (!overTrack) {
            return false;
        }
        if (mouseY >= thumbY && mouseY < thumbY + thumbHeight) {
            draggingScrollbar = true;
            dragOffsetY = (int) Math.round(mouseY) - thumbY;
            return true;
        }
        int maxThumbY = trackY + trackHeight - thumbHeight;
        // Centers the thumb on the click; for a 49-pixel thumb, a click at trackY+70 gives a thumb
        // top of trackY+46 before clamping.
        int newThumbY = (int) Math.round(mouseY) - thumbHeight / 2;
        newThumbY = Math.max(trackY, Math.min(maxThumbY, newThumbY));
        float newT = maxThumbY == trackY ? 0.0F : (float) (newThumbY - trackY) / (float) (maxThumbY - trackY);
        int newRowOffset = Math.round(newT * maxRowOffset);
        rowOffset = Math.max(0, Math.min(maxRowOffset, newRowOffset));
        updateButtonsForRow(page);
        return true;
    }

    /**
     * Recomputes totalRows from the collection count and clamps rowOffset down if the list shrank.
     * Page count and current page are forced to 1 and 0, so the page's own paging stays on its
     * first page. Each button i then shows collection (rowOffset + i/8) * 8 + i%8. For example,
     * with rowOffset 2 button 10 shows collection 26. Buttons past the end get field_22764 false.
     */
    public static void updateButtonsForRow(class_513 page) {
        RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) page;
        List<class_516> collections = accessor.elvifen$getRecipeCollections();
        int size = collections == null ? 0 : collections.size();
        // Ceiling division: 57 collections give (57 + 7) / 8 = 8 rows, so maxRowOffset is 1; 56 or
        // fewer give at most 7 rows and no scrolling.
        totalRows = (size + ENTRY_COLUMNS - 1) / ENTRY_COLUMNS;
        int maxRowOffset = Math.max(0, totalRows - ENTRY_ROWS);
        if (rowOffset > maxRowOffset) {
            rowOffset = maxRowOffset;
        }
        accessor.elvifen$setTotalPages(1);
        accessor.elvifen$setCurrentPage(0);
        java.util.List<class_514> buttons = accessor.elvifen$getButtons();
        if (buttons == null) {
            return;
        }
        class_310 minecraft = accessor.elvifen$getMinecraft();
        // One context is built from minecraft.field_1687 and passed to every button's method_2640
        // in this pass.
        class_10352 context = class_10363.method_65008(minecraft.field_1687);
        boolean filtering = accessor.elvifen$getIsFiltering();
        for (int i = 0; i < buttons.size(); i++) {
            int row = i / ENTRY_COLUMNS;
            int col = i % ENTRY_COLUMNS;
            int index = (rowOffset + row) * ENTRY_COLUMNS + col;
            class_514 button = buttons.get(i);
            if (index < size) {
                button.method_2640(collections.get(index), filtering, page, context);
                button.field_22764 = true;
            } else {
                button.field_22764 = false;
            }
        }
    }

    /**
     * Scrolls back to the top only when the filtering or search flag differs from the previous
     * call. A new list with the same flags keeps rowOffset, and updateButtonsForRow clamps it if
     * the list got shorter. A null list counts as size 0 and identity 0.
     */
    public static void onCollectionsUpdated(class_513 page, List<?> collections, boolean filtering, boolean doSearch) {
        int size = collections == null ? 0 : collections.size();
        int identity = collections == null ? 0 : System.identityHashCode(collections);
        boolean reset = filtering != lastFiltering || doSearch != lastDoSearch;
        if (reset) {
            rowOffset = 0;
        }
        lastCollectionsSize = size;
        lastFiltering = filtering;
        lastDoSearch = doSearch;
        lastCollectionsIdentity = identity;
        updateButtonsForRow(page);
    }

    private static void updateSelectedTab(class_507 component) {
        RecipeBookComponentAccessor accessor = (RecipeBookComponentAccessor) component;
        class_512 selected = accessor.elvifen$getSelectedTab();
        // Switching tabs starts the list from the top, and the buttons show the top rows again.
        // This is compared by reference against the last tab seen.
        if (selected != lastSelectedTab) {
            rowOffset = 0;
            lastSelectedTab = selected;
            updateButtonsForRow(accessor.elvifen$getRecipeBookPage());
        }
    }

    /**
     * Has the side effect of updating totalRows, which later thumb-height calculations in the same
     * call read.
     */
    private static int getMaxRowOffset(RecipeBookPageAccessor accessor) {
        java.util.List<class_516> collections = accessor.elvifen$getRecipeCollections();
        int size = collections == null ? 0 : collections.size();
        totalRows = (size + ENTRY_COLUMNS - 1) / ENTRY_COLUMNS;
        return Math.max(0, totalRows - ENTRY_ROWS);
    }

    /**
     * Lays out first so the tabs are drawn where clicks are tested. Every tab except the selected
     * one is drawn; render draws the selected tab separately.
     */
    public static void renderUnselectedTabs(class_465<?> screen, class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_507 component = ((AbstractRecipeBookScreenAccessor) screen).elvifen$getRecipeBookComponent();
        if (component == null || !component.method_2605()) return;

        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) screen;
        OffsetSet offsets = getOffsets(screen);
        int baseX = container.elvifen$getLeftPos() + PANEL_OFFSET_X + offsets.panelOffsetX;
        int baseY = container.elvifen$getTopPos() + PANEL_OFFSET_Y + offsets.panelOffsetY;
        applyLayoutWithBase(component, baseX, baseY, offsets, screen);

        RecipeBookComponentAccessor accessor = (RecipeBookComponentAccessor) component;
        java.util.List<class_512> tabs = accessor.elvifen$getTabButtons();
        class_512 selected = accessor.elvifen$getSelectedTab();
        
        if (tabs == null) return;
        for (class_512 tab : tabs) {
            if (tab == selected) continue;
            tab.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * class_489 is tested before class_490, so a class_489 screen always gets the furnace set;
     * anything that is neither gets the crafting set.
     */
    private static OffsetSet getOffsets(class_465<?> screen) {
        if (screen instanceof class_489) {
            return FURNACE_OFFSETS;
        }
        if (!(screen instanceof class_490)) {
            return CRAFTING_OFFSETS;
        }
        return INVENTORY_OFFSETS;
    }

    /**
     * Both constants are 22, so the cell size is 22 for either screen type.
     */
    private static int getEntrySize(class_465<?> screen) {
        if (screen instanceof class_490) {
            return ENTRY_SIZE_INVENTORY;
        }
        return ENTRY_SIZE_DEFAULT;
    }

    private static int getEntrySpacing(class_465<?> screen) {
        if (screen instanceof class_490) {
            return ENTRY_SPACING_INVENTORY;
        }
        return ENTRY_SPACING_DEFAULT;
    }

    /**
     * Plain holder of per-screen adjustments, each added on top of the matching class-level
     * constant; instances are the three static sets above.
     */
    @Environment(EnvType.CLIENT)
    private static final class OffsetSet {
        int panelOffsetX;
        int panelOffsetY;
        int tabsOffsetX;
        int tabsOffsetY;
        int entriesOffsetX;
        int entriesOffsetY;
        int toggleOffsetX;
        int toggleOffsetY;
        int toggleClosedOffsetX;
        int toggleClosedOffsetY;
        int searchOffsetX;
        int searchOffsetY;
        int filterOffsetX;
        int filterOffsetY;
        int arrowsOffsetX;
        int arrowsOffsetY;
        int overlayOffsetX;
        int overlayOffsetY;

        OffsetSet(int panelOffsetX, int panelOffsetY, int tabsOffsetX, int tabsOffsetY,
                int entriesOffsetX, int entriesOffsetY, int toggleOffsetX, int toggleOffsetY,
                int toggleClosedOffsetX, int toggleClosedOffsetY, int searchOffsetX, int searchOffsetY,
                int filterOffsetX, int filterOffsetY, int arrowsOffsetX, int arrowsOffsetY,
                int overlayOffsetX, int overlayOffsetY) {
            this.panelOffsetX = panelOffsetX;
            this.panelOffsetY = panelOffsetY;
            this.tabsOffsetX = tabsOffsetX;
            this.tabsOffsetY = tabsOffsetY;
            this.entriesOffsetX = entriesOffsetX;
            this.entriesOffsetY = entriesOffsetY;
            this.toggleOffsetX = toggleOffsetX;
            this.toggleOffsetY = toggleOffsetY;
            this.toggleClosedOffsetX = toggleClosedOffsetX;
            this.toggleClosedOffsetY = toggleClosedOffsetY;
            this.searchOffsetX = searchOffsetX;
            this.searchOffsetY = searchOffsetY;
            this.filterOffsetX = filterOffsetX;
            this.filterOffsetY = filterOffsetY;
            this.arrowsOffsetX = arrowsOffsetX;
            this.arrowsOffsetY = arrowsOffsetY;
            this.overlayOffsetX = overlayOffsetX;
            this.overlayOffsetY = overlayOffsetY;
        }
    }
}
