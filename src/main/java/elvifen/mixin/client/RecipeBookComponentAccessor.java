/*
 * Exposes fields of class_507 through Mixin-generated getters. Other client code can then reach
 * its search box, filter toggle, tab buttons, selected tab and page object without subclassing it.
 */
package elvifen.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;
import net.minecraft.class_507;
import net.minecraft.class_512;
import net.minecraft.class_513;
import net.minecraft.class_5676;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_507.class)
public interface RecipeBookComponentAccessor {
	@Accessor("searchBox")
	class_342 elvifen$getSearchBox();

	@Accessor("filterButton")
	class_5676<Boolean> elvifen$getFilterButton();

	@Accessor("tabButtons")
	List<class_512> elvifen$getTabButtons();

	@Accessor("selectedTab")
	class_512 elvifen$getSelectedTab();

	@Accessor("recipeBookPage")
	class_513 elvifen$getRecipeBookPage();
}
