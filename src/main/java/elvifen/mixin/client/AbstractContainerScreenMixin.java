/*
 * Mixin into class_465 that, at the end of init, moves slots through a layout helper chosen by the
 * screen's class. For some screens it also replaces the image size and left/top position with
 * values centered against field_22789 and field_22790. Mouse click, scroll, drag and release on
 * class_490, class_10260 and class_489 screens go to CustomInventoryRecipeBook before the vanilla
 * handler. When click, scroll or drag returns true there, the vanilla method is skipped and
 * returns true. The click handler first re-sizes and re-centers the background, so the recipe-book
 * helper sees bounds that match the current recipe book state. All size and position changes go
 * through the setters of AbstractContainerScreenAccessor.
 */
package elvifen.mixin.client;

import elvifen.util.ContainerSlotOffsetLayout;
import elvifen.util.CraftingSlotLayout;
import elvifen.util.CreativeSlotLayout;
import elvifen.util.CustomInventoryRecipeBook;
import elvifen.util.EnchantmentSlotOffsetLayout;
import elvifen.util.FurnaceSlotLayout;
import elvifen.util.InventorySlotLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10260;
import net.minecraft.class_11909;
import net.minecraft.class_1703;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_479;
import net.minecraft.class_481;
import net.minecraft.class_486;
import net.minecraft.class_489;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies custom slot layouts and background sizes to container screens and
 * routes mouse input to the custom recipe book.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public class AbstractContainerScreenMixin {

    // Inventory screen background dimensions
    private static final int BG_WIDTH = 845; // Full width with recipe book panel
    private static final int BG_HEIGHT = 472;
    /**
     * Math.round turns 845 * 0.5 = 422.5 into 423 and 472 * 0.5 into 236. That 423x236 is the
     * image size set on class_490 and class_481 screens, and the reference frame for class_476
     * slot offsets.
     */
    private static final float BG_SCALE = 0.5f; // Half size for proportional scaling
    
    // Crafting screen background dimensions
    private static final int CRAFTING_BG_WIDTH_OPEN = 845; // Full width with recipe book panel
    /**
     * Width used when the recipe book component is null or method_2605 returns false; scaled by
     * 0.5084746 it rounds to 216 (from 215.59), against 430 (from 429.66) for the open width.
     */
    private static final int CRAFTING_BG_WIDTH_CLOSED = 424;
    /**
     * 472 scaled by 0.5084746 rounds to 240 whether the recipe book is open or closed.
     */
    private static final int CRAFTING_BG_HEIGHT = 472; // Fixed height (mode-independent)
    private static final float CRAFTING_BG_SCALE = 0.5f;
    private static final int CRAFTING_BG_EXTRA_PIXELS = 4;
    
    // Furnace screen background dimensions
    private static final int FURNACE_BG_WIDTH_OPEN = 845; // Full width with recipe book panel
    /**
     * Furnace widths scale exactly like the crafting ones: 430 when the recipe book is open, 216
     * when closed.
     */
    private static final int FURNACE_BG_WIDTH_CLOSED = 424;
    private static final int FURNACE_BG_HEIGHT = 472; // Fixed height (mode-independent)
    private static final float FURNACE_BG_SCALE = 0.5f;
    private static final int FURNACE_BG_EXTRA_PIXELS = 4;

    // Initialize custom slot layout after inventory screen init
    @Inject(method = "init", at = @At("TAIL"))
    private void elvifen$initInventory(CallbackInfo ci) {
        // Only apply for supported screen types
        if (!((Object) this instanceof class_490) && 
            !((Object) this instanceof class_10260) &&
            !((Object) this instanceof class_489) &&
            !((Object) this instanceof class_476) &&
            !((Object) this instanceof class_481) &&
            !((Object) this instanceof class_486)) {
            // Screens of any other class leave init with their vanilla layout and size.
            return;
        }
        
        // Every branch below reads the menu and writes size and position through this accessor
        // cast of the same screen.
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        class_1703 menu = container.elvifen$getMenu();
        
        // Apply appropriate layout based on screen type
        if ((Object) this instanceof class_490) {
            // The else-if chain applies one layout per screen, testing classes in this order, so a
            // screen that matches several classes gets only the first match's layout.
            InventorySlotLayout.applyFromResource(menu);
        } else if ((Object) this instanceof class_479) {
            CraftingSlotLayout.applyFromResource(menu);
        } else if ((Object) this instanceof class_489) {
            FurnaceSlotLayout.applyFromResource(menu);
        } else if ((Object) this instanceof class_481) {
            // Init always passes false as the second argument to the creative layout.
            CreativeSlotLayout.applyFromResource(menu, false);
        } else if ((Object) this instanceof class_476) {
            // Apply offset layout for container screens (chests, etc.)
            class_437 screen = (class_437) (Object) this;
            // class_476 slots are shifted by the gap between where a 423x236 frame and a 212x236
            // frame would each be centered on the same screen.
            int invScaledWidth = Math.round((float) BG_WIDTH * BG_SCALE);
            int invScaledHeight = Math.round((float) BG_HEIGHT * BG_SCALE);
            int chestScaledWidth = Math.round(212f); // 424 * 0.5
            int chestScaledHeight = Math.round(236f); // 472 * 0.5
            int invLeft = (screen.field_22789 - invScaledWidth) / 2;
            int invTop = (screen.field_22790 - invScaledHeight) / 2;
            int chestLeft = (screen.field_22789 - chestScaledWidth) / 2;
            int chestTop = (screen.field_22790 - chestScaledHeight) / 2;
            // Example: on a 480x270 screen invLeft is (480-423)/2 = 28 and chestLeft is
            // (480-212)/2 = 134, so baseDx is -106. Both heights are 236, so baseDy is always 0
            // here.
            int baseDx = invLeft - chestLeft;
            int baseDy = invTop - chestTop;
            ContainerSlotOffsetLayout.applyToSlots(menu, baseDx, baseDy);
        } else if ((Object) this instanceof class_486) {
            // Apply special layout for enchantment screen
            EnchantmentSlotOffsetLayout.applyToSlots(menu);
        }
        
        // Resize and recenter the background for inventory, crafting and creative screens
        if ((Object) this instanceof class_490 || (Object) this instanceof class_479 || (Object) this instanceof class_481) {
            class_437 screen = (class_437) (Object) this;
            
            // Inventory and creative screens always use the full background width, regardless of
            // recipe book state
            int scaledWidth = Math.round((float) BG_WIDTH * BG_SCALE);
            int scaledHeight = Math.round((float) BG_HEIGHT * BG_SCALE);
            // Integer division floors the margin, so an odd leftover pixel goes to the right or
            // bottom. On a screen smaller than the image the result is negative and the image
            // spills past both edges.
            int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
            int newTopPos = (screen.field_22790 - scaledHeight) / 2;
            
            // class_490 and class_481 get the fixed 423x236 size, centered with the positions
            // computed just above.
            if ((Object) this instanceof class_490 || (Object) this instanceof class_481) {
                // Inventory and creative screens
                container.elvifen$setImageWidth(scaledWidth);
                container.elvifen$setImageHeight(scaledHeight);
                container.elvifen$setLeftPos(newLeftPos);
                container.elvifen$setTopPos(newTopPos);
            } else {
                // Crafting screens take the size their background is drawn at, which follows the
                // recipe book state, so the first click keeps the layout
                AbstractRecipeBookScreenAccessor recipeBook = (AbstractRecipeBookScreenAccessor) this;
                // A null recipe book component counts as closed, and the null check keeps
                // method_2605 from being called on null.
                boolean recipeBookOpen = recipeBook.elvifen$getRecipeBookComponent() != null && recipeBook.elvifen$getRecipeBookComponent().method_2605();
                scaledWidth = Math.round((float) (recipeBookOpen ? CRAFTING_BG_WIDTH_OPEN : CRAFTING_BG_WIDTH_CLOSED) * 0.5084746f);
                scaledHeight = Math.round((float) CRAFTING_BG_HEIGHT * 0.5084746f);
                container.elvifen$setImageWidth(scaledWidth);
                container.elvifen$setImageHeight(scaledHeight);
                container.elvifen$setLeftPos((screen.field_22789 - scaledWidth) / 2);
                // Centering is recomputed from the 430 or 216 width, because newLeftPos and
                // newTopPos above were derived from the 423x236 size.
                container.elvifen$setTopPos((screen.field_22790 - scaledHeight) / 2);
            }
        }
    }

    // Handle custom recipe book mouse clicks
    @Inject(
        method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z",
        at = @At("HEAD"),
        cancellable = true
    )
    private void elvifen$handleCustomRecipeBookClick(
        class_11909 event,
        boolean doubleClick,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // Only for crafting/inventory/furnace screens
        if (!((Object) this instanceof class_490) && 
            !((Object) this instanceof class_10260) &&
            !((Object) this instanceof class_489)) {
            // Clicks on any other screen reach the vanilla handler untouched.
            return;
        }
        
        AbstractContainerScreenAccessor container = (AbstractContainerScreenAccessor) this;
        
        // For furnace screens, resize the background to match the current recipe book state
        // before the custom click handler runs
        if ((Object) this instanceof class_489) {
            // Sizing is recomputed on every click from the recipe book's current state, since that
            // state can change between init and the click.
            AbstractRecipeBookScreenAccessor recipeBook = (AbstractRecipeBookScreenAccessor) this;
            boolean recipeBookOpen = recipeBook.elvifen$getRecipeBookComponent() != null && recipeBook.elvifen$getRecipeBookComponent().method_2605();
            int bgWidth = recipeBookOpen ? FURNACE_BG_WIDTH_OPEN : FURNACE_BG_WIDTH_CLOSED;
            float scale = 0.5084746f; // Scales the 472px height to 240px
            // Example: with the recipe book open this gives 430x240; closed gives 216x240.
            int scaledWidth = Math.round((float) bgWidth * scale);
            int scaledHeight = Math.round((float) FURNACE_BG_HEIGHT * scale);
            class_437 screen = (class_437) (Object) this;
            int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
            int newTopPos = (screen.field_22790 - scaledHeight) / 2;
            
            container.elvifen$setImageWidth(scaledWidth);
            container.elvifen$setImageHeight(scaledHeight);
            container.elvifen$setLeftPos(newLeftPos);
            container.elvifen$setTopPos(newTopPos);
        }
        // For crafting screens, resize the background to match the current recipe book state
        // before the custom click handler runs
        else if ((Object) this instanceof class_479) {
            // Same formula as the crafting branch of init, so a click leaves the crafting size and
            // position unchanged while the recipe book state stays the same.
            AbstractRecipeBookScreenAccessor recipeBook = (AbstractRecipeBookScreenAccessor) this;
            boolean recipeBookOpen = recipeBook.elvifen$getRecipeBookComponent() != null && recipeBook.elvifen$getRecipeBookComponent().method_2605();
            int bgWidth = recipeBookOpen ? CRAFTING_BG_WIDTH_OPEN : CRAFTING_BG_WIDTH_CLOSED;
            float scale = 0.5084746f; // Scales the 472px height to 240px
            int scaledWidth = Math.round((float) bgWidth * scale);
            int scaledHeight = Math.round((float) CRAFTING_BG_HEIGHT * scale);
            class_437 screen = (class_437) (Object) this;
            int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
            int newTopPos = (screen.field_22790 - scaledHeight) / 2;
            
            container.elvifen$setImageWidth(scaledWidth);
            container.elvifen$setImageHeight(scaledHeight);
            container.elvifen$setLeftPos(newLeftPos);
            container.elvifen$setTopPos(newTopPos);
        } else if ((Object) this instanceof class_490) {
            // For inventory screens, always use the full background size
            class_437 screen = (class_437) (Object) this;
            // class_490 is reset to the same 423x236 centered frame that init set.
            int scaledWidth = Math.round((float) BG_WIDTH * BG_SCALE);
            int scaledHeight = Math.round((float) BG_HEIGHT * BG_SCALE);
            int newLeftPos = (screen.field_22789 - scaledWidth) / 2;
            int newTopPos = (screen.field_22790 - scaledHeight) / 2;
            
            container.elvifen$setImageWidth(scaledWidth);
            container.elvifen$setImageHeight(scaledHeight);
            container.elvifen$setLeftPos(newLeftPos);
            container.elvifen$setTopPos(newTopPos);
        }
        
        // Call custom recipe book handler
        if (CustomInventoryRecipeBook.handleMouseClicked(
            (class_465) (Object) this,
            event,
            doubleClick
        )) {
            // A true result claims the click: the rest of vanilla mouseClicked is skipped and the
            // screen reports the click as handled.
            cir.setReturnValue(true);
            cir.cancel();
        }
    }

    // Handle custom recipe book mouse scroll
    @Inject(
        method = "mouseScrolled(DDDD)Z",
        at = @At("HEAD"),
        cancellable = true
    )
    private void elvifen$handleCustomRecipeBookScroll(
        double mouseX,
        double mouseY,
        double hScroll,
        double vScroll,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // Only these three screen classes route scrolling to the custom recipe book.
        if (!((Object) this instanceof class_490) && 
            !((Object) this instanceof class_10260) &&
            !((Object) this instanceof class_489)) {
            return;
        }
        
        // Only the vertical amount vScroll is forwarded; hScroll is never passed on.
        if (CustomInventoryRecipeBook.handleMouseScrolled(
            (class_465) (Object) this,
            vScroll,
            mouseX,
            mouseY
        )) {
            // Setting a return value on a cancellable callback also cancels it, so vanilla
            // scrolling does not run after a true result.
            cir.setReturnValue(true);
        }
    }

    // Handle custom recipe book mouse drag
    @Inject(
        method = "mouseDragged(Lnet/minecraft/client/input/MouseButtonEvent;DD)Z",
        at = @At("HEAD"),
        cancellable = true
    )
    private void elvifen$handleCustomRecipeBookDrag(
        class_11909 event,
        double mouseX,
        double mouseY,
        CallbackInfoReturnable<Boolean> cir
    ) {
        if (!((Object) this instanceof class_490) && 
            !((Object) this instanceof class_10260) &&
            !((Object) this instanceof class_489)) {
            return;
        }
        
        // Only the event and mouseY are forwarded; mouseX is not passed.
        if (CustomInventoryRecipeBook.handleMouseDragged(
            (class_465) (Object) this,
            event,
            mouseY
        )) {
            // A true result ends the drag here, so vanilla slot dragging does not see it.
            cir.setReturnValue(true);
            cir.cancel();
        }
    }

    // Handle custom recipe book mouse release
    @Inject(
        method = "mouseReleased(Lnet/minecraft/client/input/MouseButtonEvent;)Z",
        at = @At("HEAD")
    )
    private void elvifen$handleCustomRecipeBookRelease(
        class_11909 event,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // This injection is not cancellable, so the vanilla release handler always runs after the
        // custom one.
        if (!((Object) this instanceof class_490) && 
            !((Object) this instanceof class_489) &&
            !((Object) this instanceof class_10260)) {
            return;
        }
        
        // Called with no arguments on every release over these screens, whatever the button or
        // position.
        CustomInventoryRecipeBook.handleMouseReleased();
    }

    // Hide labels on the enchantment screen
    @Inject(
        method = "renderLabels(Lnet/minecraft/client/gui/GuiGraphics;II)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void elvifen$hideLabels(
        class_332 guiGraphics,
        int mouseX,
        int mouseY,
        CallbackInfo ci
    ) {
        // Cancelling at HEAD skips all label drawing for class_486 screens; every other screen
        // draws its labels as usual.
        if ((Object) this instanceof class_486) {
            ci.cancel();
        }
    }

    @Inject(
        method = "render",
        at = @At("TAIL")
    )
    private void elvifen$renderCraftingRecipeBook(
        class_332 guiGraphics,
        int mouseX,
        int mouseY,
        float partialTick,
        CallbackInfo ci
    ) {
        // Intentionally empty
    }
}
