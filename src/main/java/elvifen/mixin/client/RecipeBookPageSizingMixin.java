/*
 * Raises the number of recipe buttons per page from 20 to 56. The constructor pads the button
 * list, the constant 20 in updateButtonsForPage is swapped for 56, and the page count is
 * recomputed after the collections change. When CustomInventoryRecipeBook reports that it is
 * active, the recount is handed to it instead.
 */
package elvifen.mixin.client;

import java.util.List;

import elvifen.util.CustomInventoryRecipeBook;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_507;
import net.minecraft.class_513;
import net.minecraft.class_514;
import net.minecraft.class_516;
import net.minecraft.class_9938;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_513.class)
public class RecipeBookPageSizingMixin {
	private static final int ITEMS_PER_PAGE = 56;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void elvifen$expandButtons(class_507<?> parent, class_9938 slotSelectTime, boolean ignoreTextInput, CallbackInfo ci) {
		RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) this;
		List<class_514> buttons = accessor.elvifen$getButtons();
		if (buttons == null) {
			return;
		}
		// Adds new buttons until there are 56, so each of the 56 slots has a button. Existing
		// buttons are kept, and a list that already holds 56 or more is left alone.
		while (buttons.size() < ITEMS_PER_PAGE) {
			buttons.add(new class_514(slotSelectTime));
		}
	}

	@ModifyConstant(
			method = "updateButtonsForPage",
			constant = @Constant(intValue = 20)
	)
	private int elvifen$itemsPerPage(int value) {
		return ITEMS_PER_PAGE;
	}

	@Inject(method = "updateCollections", at = @At("TAIL"))
	private void elvifen$recalculatePages(List<class_516> collections, boolean filtering, boolean doSearch, CallbackInfo ci) {
		if (CustomInventoryRecipeBook.isActive()) {
			CustomInventoryRecipeBook.onCollectionsUpdated((class_513) (Object) this, collections, filtering, doSearch);
			return;
		}
		RecipeBookPageAccessor accessor = (RecipeBookPageAccessor) this;
		List<class_516> recipeCollections = accessor.elvifen$getRecipeCollections();
		int totalRecipes = recipeCollections == null ? 0 : recipeCollections.size();
		// Ceiling division with a floor of one page: 0 collections give 1 page, 56 give 1, and 57
		// give 2.
		int totalPages = Math.max(1, (totalRecipes + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
		accessor.elvifen$setTotalPages(totalPages);
		int currentPage = accessor.elvifen$getCurrentPage();
		// Clamps a page index that is now past the end. Index 3 after the list shrinks to 2 pages
		// becomes index 1.
		if (currentPage >= totalPages) {
			accessor.elvifen$setCurrentPage(totalPages - 1);
		}
		accessor.elvifen$callUpdateButtonsForPage();
	}
}
