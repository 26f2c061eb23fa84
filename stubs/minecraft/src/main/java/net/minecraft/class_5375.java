// Stand-in for Minecraft's PackSelectionScreen (class_5375): the available packs on the left, the
// selected ones on the right; a click moves a pack across, and Done hands the choice to the output.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_5375 extends class_437 {
	private final class_3283 repository;
	private final Consumer<class_3283> output;
	private final List<String> selected;

	/**
	 * packDir goes unused; Minecraft's screen watches that folder for packs added to it and shows
	 * each pack with its icon and description.
	 */
	public class_5375(class_3283 repository, Consumer<class_3283> output, Path packDir, class_2561 title) {
		super(title);
		this.repository = repository;
		this.output = output;
		this.selected = new ArrayList<>(repository.selected());
	}

	@Override
	protected void method_25426() {
		int y = 32;
		for (String id : repository.available()) {
			boolean on = selected.contains(id);
			method_37063(class_4185.method_46430(class_2561.method_43470(id), button -> {
				if (!selected.remove(id)) {
					selected.add(id);
				}
				method_41843();
			}).method_46434(on ? field_22789 / 2 + 4 : field_22789 / 2 - 204, on ? 32 + 22 * selected.indexOf(id) : y, 200, 20).method_46431());
			y += on ? 0 : 22;
		}
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(field_22793, field_22785, field_22789 / 2, 8, -1);
		guiGraphics.method_27534(field_22793, class_2561.method_43471("pack.available.title"), field_22789 / 2 - 104, 20, -1);
		guiGraphics.method_27534(field_22793, class_2561.method_43471("pack.selected.title"), field_22789 / 2 + 104, 20, -1);
	}

	@Override
	public void method_25419() {
		repository.setSelected(selected);
		output.accept(repository);
	}
}
