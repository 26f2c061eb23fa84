// Stand-in for Minecraft's ConfirmLinkScreen (class_407): asks before a link opens, then answers
// the callback with yes or no.
package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class class_407 extends class_437 {
	private final BooleanConsumer callback;
	private final String url;

	public class_407(BooleanConsumer callback, String url, boolean trusted) {
		super(class_2561.method_43471(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"));
		this.callback = callback;
		this.url = url;
	}

	@Override
	protected void method_25426() {
		int y = this.field_22790 / 6 + 96;
		// Only Yes and No are added; Minecraft's screen also has a button that copies the link to
		// the clipboard.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.yes"), button -> callback.accept(true)).method_46434(this.field_22789 / 2 - 155, y, 150, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.no"), button -> callback.accept(false)).method_46434(this.field_22789 / 2 + 5, y, 150, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 70, -1);
		guiGraphics.method_25303(this.field_22793, url, this.field_22789 / 2 - this.field_22793.method_1727(url) / 2, 90, -1);
	}

	@Override
	public void method_25419() {
		callback.accept(false);
	}
}
