// Stand-in for Minecraft's AbstractContainerScreen (class_465): a screen over a menu; draws the background,
// the slots' items (or empty-slot icons) and the labels at leftPos/topPos, and turns clicks on slots into
// menu clicks (shift: quick move).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected final class_2561 field_29347;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected class_1735 field_2787;

	public class_465(T menu, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = menu;
		this.field_29347 = class_2561.method_43471("container.inventory");
	}

	public T method_17577() {
		return field_2797;
	}

	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
		method_2389(guiGraphics, partialTick, mouseX, mouseY);
	}

	protected abstract void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY);

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		// No tooltip is drawn for the hovered slot, unlike Minecraft's screen.
		field_2787 = slotAt(mouseX, mouseY);
		guiGraphics.method_51448().pushMatrix();
		guiGraphics.method_51448().translate(field_2776, field_2800);
		for (class_1735 slot : field_2797.field_7761) {
			if (slot.method_7681()) {
				guiGraphics.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
			} else if (slot.method_7679() != null) {
				guiGraphics.method_52706(class_10799.field_56883, slot.method_7679(), slot.field_7873, slot.field_7872, 16, 16);
			}
		}
		if (field_2787 != null) {
			guiGraphics.method_25294(field_2787.field_7873, field_2787.field_7872, field_2787.field_7873 + 16, field_2787.field_7872 + 16, 0x80FFFFFF);
		}
		method_2388(guiGraphics, mouseX, mouseY);
		guiGraphics.method_51448().popMatrix();
		if (!field_2797.method_34255().method_7960()) {
			guiGraphics.method_51427(field_2797.method_34255(), mouseX - 8, mouseY - 8);
		}
	}

	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
		guiGraphics.method_27535(field_22793, field_22785, 8, 6, 0xFF404040);
		guiGraphics.method_27535(field_22793, field_29347, 8, field_2779 - 94, 0xFF404040);
	}

	/** Whether the mouse is over the w×h area at x, y of the panel (panel coordinates, leftPos/topPos added here). */
	protected boolean method_2378(int x, int y, int width, int height, double mouseX, double mouseY) {
		double px = mouseX - field_2776;
		double py = mouseY - field_2800;
		return px >= x - 1 && px < x + width + 1 && py >= y - 1 && py < y + height + 1;
	}

	private class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : field_2797.field_7761) {
			if (slot.method_7682() && method_2378(slot.field_7873, slot.field_7872, 16, 16, mouseX, mouseY)) {
				return slot;
			}
		}
		return null;
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (super.method_25402(event, doubleClick)) {
			return true;
		}
		double x = event.comp_4798();
		double y = event.comp_4799();
		class_1735 slot = slotAt(x, y);
		boolean outside = x < field_2776 || y < field_2800 || x >= field_2776 + field_2792 || y >= field_2800 + field_2779;
		if (slot == null && !outside) {
			return false;
		}
		boolean shift = (event.comp_4800().comp_4802() & GLFW.GLFW_MOD_SHIFT) != 0;
		// Only plain pickup and shift quick move; Minecraft's screen also handles drag splitting
		// and double-click collecting.
		method_2383(slot, slot == null ? -999 : slot.field_7874, event.method_74245(), shift && slot != null ? class_1713.field_7794 : class_1713.field_7790);
		return true;
	}

	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 clickType) {
		// Calls the menu directly, where Minecraft hands the click to the game mode, which also
		// sends it to the server.
		field_2797.method_7593(slot != null ? slot.field_7874 : slotId, button, clickType, field_22787.field_1724);
	}

	@Override
	public boolean method_25406(class_11909 event) {
		return super.method_25406(event);
	}

	@Override
	public boolean method_25403(class_11909 event, double dragX, double dragY) {
		return super.method_25403(event, dragX, dragY);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}
}
