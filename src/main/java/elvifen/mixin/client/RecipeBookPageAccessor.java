/*
 * Gives read and write access to the paging state of class_513, plus invokers for two of its
 * methods. RecipeBookPageSizingMixin uses it to count collections, store the page total, clamp the
 * current page and then call updateButtonsForPage.
 */
package elvifen.mixin.client;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_344;
import net.minecraft.class_508;
import net.minecraft.class_513;
import net.minecraft.class_514;
import net.minecraft.class_516;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_513.class)
public interface RecipeBookPageAccessor {
	@Invoker("listButtons")
	void elvifen$listButtons(Consumer<class_339> consumer);

	@Accessor("forwardButton")
	class_344 elvifen$getForwardButton();

	@Accessor("backButton")
	class_344 elvifen$getBackButton();

	@Accessor("buttons")
	List<class_514> elvifen$getButtons();

	@Accessor("recipeCollections")
	List<class_516> elvifen$getRecipeCollections();

	@Accessor("overlay")
	class_508 elvifen$getOverlay();

	@Accessor("minecraft")
	class_310 elvifen$getMinecraft();

	@Accessor("isFiltering")
	boolean elvifen$getIsFiltering();

	@Accessor("totalPages")
	int elvifen$getTotalPages();

	/**
	 * The setters write the fields directly with no range check, so callers must keep currentPage
	 * below totalPages themselves.
	 */
	@Accessor("totalPages")
	void elvifen$setTotalPages(int totalPages);

	@Accessor("currentPage")
	int elvifen$getCurrentPage();

	@Accessor("currentPage")
	void elvifen$setCurrentPage(int currentPage);

	/**
	 * Called in RecipeBookPageSizingMixin only after both page fields have been updated.
	 */
	@Invoker("updateButtonsForPage")
	void elvifen$callUpdateButtonsForPage();
}
