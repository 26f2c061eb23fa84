package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Consumer;

import elvifen.screen.CustomSelectWorldScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_34;
import net.minecraft.class_528;

/**
 * The vanilla world list with taller rows: AbstractSelectionListMixin gives this class's lists the
 * row height of getEntryTotalHeight(). Loading, filtering, selecting and joining are inherited.
 */
@Environment(EnvType.CLIENT)
public class CustomWorldSelectionList extends class_528 {
	/**
	 * AbstractSelectionListMixin reads this through getEntryTotalHeight, so changing it changes
	 * the row height of this class's lists.
	 */
	private static final int ENTRY_TOTAL_HEIGHT = 44;

	public CustomWorldSelectionList(CustomSelectWorldScreen screen, class_310 minecraft, int width, int height, String filter,
			class_528 oldList, Consumer<class_34> onSelectionChange, Consumer<class_528.class_4272> onJoin, class_528.class_11781 type) {
		// Every argument goes straight to the vanilla constructor. Only the row height differs.
		super(screen, minecraft, width, height, filter, oldList, onSelectionChange, onJoin, type);
	}

	public static int getEntryTotalHeight() {
		return ENTRY_TOTAL_HEIGHT;
	}
}
