// Stand-in for Minecraft's LoadingOverlay (class_425): shown over the first screen while resources
// load. Loading is instant here; the overlay fades for a second after its first frame, then removes itself.
package net.minecraft;

public class class_425 {
	private static final class_2960 LOGO = class_2960.method_60656("textures/gui/title/mojangstudios.png");
	private final class_310 minecraft;
	private long fadeStart = -1L;

	public class_425(class_310 minecraft) {
		this.minecraft = minecraft;
	}

	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		long now = System.currentTimeMillis();
		if (fadeStart < 0L) {
			fadeStart = now;
		}
		int alpha = (int) Math.max(0L, 255L - (now - fadeStart) * 255L / 1000L);
		guiGraphics.method_25294(0, 0, guiGraphics.method_51421(), guiGraphics.method_51443(), alpha << 24 | 0xEF323D);
		guiGraphics.method_25290(class_10799.field_56883, LOGO, guiGraphics.method_51421() / 2 - 60, guiGraphics.method_51443() / 2 - 15, 0.0F, 0.0F, 120, 30, 120, 30);
		if (alpha == 0) {
			minecraft.method_18502(null);
		}
	}
}
