// Stand-in for Mod Menu's mods screen: lists the loaded mods, with a config button for each mod
// whose "modmenu" entrypoint gives a config screen.
package com.terraformersmc.modmenu.gui;

import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Lays mods out in fixed 24-pixel rows, with names on the left and, on the right, a Configure
 * button for each modmenu entrypoint the mod provides. It has no scrolling, search or details pane
 * as Mod Menu's own screen does.
 */
public class ModsScreen extends class_437 {
	private final class_437 parent;

	public ModsScreen(class_437 parent) {
		super(class_2561.method_43471("modmenu.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int y = 32;
		List<EntrypointContainer<ModMenuApi>> entrypoints = FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class);
		for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
			for (EntrypointContainer<ModMenuApi> entrypoint : entrypoints) {
				ModMenuApi api = entrypoint.getEntrypoint();
				if (entrypoint.getProvider() == mod) {
					this.method_37063(class_4185.method_46430(class_2561.method_43470("Configure " + mod.getMetadata().getName()),
							button -> this.field_22787.method_1507(api.getModConfigScreenFactory().create(this))).method_46434(this.field_22789 / 2 + 10, y, 150, 20).method_46431());
				}
			}
			y += 24;
		}
		this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419()).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		int y = 38;
		for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
			guiGraphics.method_25303(this.field_22793, mod.getMetadata().getName(), this.field_22789 / 2 - 160, y, -1);
			y += 24;
		}
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(parent);
	}
}
