// Stand-in for Minecraft's ExperimentsScreen (class_7845): turns the experimental feature packs on and
// off; Done hands the world's packs on, Cancel goes back unchanged.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Unlike Minecraft, which lists the experimental packs its pack repository finds, this screen
 * offers three fixed pack ids.
 */
public class class_7845 extends class_437 {
	private final class_437 parent;
	private final List<String> enabled;
	private final Consumer<List<String>> output;

	public class_7845(class_437 parent, List<String> enabled, Consumer<List<String>> output) {
		super(class_2561.method_43471("selectWorld.experiments"));
		this.parent = parent;
		this.enabled = new ArrayList<>(enabled);
		this.output = output;
	}

	@Override
	protected void method_25426() {
		int y = 40;
		for (String id : List.of("minecart_improvements", "redstone_experiments", "trade_rebalance")) {
			method_37063(class_5676.method_32614(enabled.contains(id)).method_32617(field_22789 / 2 - 100, y, 200, 20, class_2561.method_43471("dataPack." + id + ".name"), (button, on) -> {
				enabled.remove(id);
				if (on) {
					enabled.add(id);
				}
			}));
			y += 24;
		}
		method_37063(class_4185.method_46430(class_5244.field_24334, button -> output.accept(enabled)).method_46434(field_22789 / 2 - 155, field_22790 - 28, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419()).method_46434(field_22789 / 2 + 5, field_22790 - 28, 150, 20).method_46431());
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
