// Stand-in for Minecraft's AbstractSelectionList (class_350): a scrolling column of equal rows, at most one selected.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are all defaultEntryHeight tall and are repositioned before each draw or hit test; unlike
 * Minecraft's AbstractSelectionList, no scrollbar is drawn or dragged, and scrolling works only
 * through the mouse wheel.
 */
public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
	protected final class_310 field_22740;
	protected final int field_62109;
	private final List<E> children = new ArrayList<>();
	private E selected;
	private class_364 focused;
	private boolean dragging;
	private double scrollAmount;

	public class_350(class_310 minecraft, int width, int height, int y, int defaultEntryHeight) {
		super(0, y, width, height, class_2561.method_43473());
		this.field_22740 = minecraft;
		this.field_62109 = defaultEntryHeight;
	}

	public int method_25322() {
		return 220;
	}

	public int method_25342() {
		return method_46426() + field_22758 / 2 - method_25322() / 2;
	}

	public void method_44382(double scrollAmount) {
		this.scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount));
	}

	/** Fills the space between the layout's header and footer. */
	public void method_57712(int width, class_8132 layout) {
		method_55445(width, layout.method_57727());
		method_46419(layout.method_48998());
	}

	public E getSelected() {
		return selected;
	}

	public void setSelected(E entry) {
		this.selected = entry;
	}

	protected void addEntry(E entry) {
		children.add(entry);
	}

	protected void replaceEntries(Collection<E> entries) {
		children.clear();
		children.addAll(entries);
		if (!children.contains(selected)) {
			setSelected(null);
		}
		scrollAmount = Math.min(scrollAmount, maxScroll());
	}

	@Override
	public List<E> method_25396() {
		return children;
	}

	private int maxScroll() {
		return Math.max(0, children.size() * field_62109 - field_22759);
	}

	/** Places each row: centred, the row width wide, defaultEntryHeight apart, moved up by the scroll amount. */
	private void positionEntries() {
		int left = method_46426() + field_22758 / 2 - method_25322() / 2;
		for (int i = 0; i < children.size(); i++) {
			children.get(i).setBounds(left, method_46427() + i * field_62109 - (int) scrollAmount, method_25322(), field_62109);
		}
	}

	private E entryAt(double mouseX, double mouseY) {
		if (!method_25405(mouseX, mouseY)) {
			return null;
		}
		positionEntries();
		for (E entry : children) {
			if (entry.method_25405(mouseX, mouseY)) {
				return entry;
			}
		}
		return null;
	}

	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		method_57713(guiGraphics);
		guiGraphics.method_44379(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759);
		E hovered = entryAt(mouseX, mouseY);
		positionEntries();
		for (E entry : children) {
			if (entry.method_46427() + entry.method_25364() > method_46427() && entry.method_46427() < method_46427() + field_22759) {
				if (entry == selected) {
					method_44397(guiGraphics, entry, method_25370() ? -1 : -8355712);
				}
				entry.renderContent(guiGraphics, mouseX, mouseY, entry == hovered, partialTick);
			}
		}
		guiGraphics.method_44380();
	}

	protected void method_57713(class_332 guiGraphics) {
		guiGraphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/menu_list_background.png"), method_46426(), method_46427(), 0.0F, 0.0F, field_22758, field_22759, 32, 32);
	}

	protected void method_44397(class_332 guiGraphics, E entry, int borderColor) {
		int left = entry.method_46426();
		int top = entry.method_46427();
		guiGraphics.method_25294(left, top, left + entry.method_25368(), top + entry.method_25364(), borderColor);
		guiGraphics.method_25294(left + 1, top + 1, left + entry.method_25368() - 1, top + entry.method_25364() - 1, -16777216);
	}

	@Override
	protected void method_47399(class_6382 narrationOutput) {
		method_37021(narrationOutput);
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		E entry = entryAt(event.comp_4798(), event.comp_4799());
		if (entry == null) {
			return false;
		}
		setSelected(entry);
		method_25395(entry);
		entry.method_25402(event, doubleClick);
		return true;
	}

	@Override
	public boolean method_25404(class_11908 event) {
		return selected != null && selected.method_25404(event);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - scrollY * field_62109 / 2.0));
		return true;
	}

	@Override
	public class_364 method_25399() {
		return focused;
	}

	@Override
	public void method_25395(class_364 focused) {
		this.focused = focused;
	}

	@Override
	public boolean method_25397() {
		return dragging;
	}

	@Override
	public void method_25398(boolean dragging) {
		this.dragging = dragging;
	}

	/** One row; the list sets its bounds before drawing it or passing it a click. */
	public abstract static class class_351<E extends class_351<E>> implements class_364 {
		private int x;
		private int y;
		private int width;
		private int height;
		private boolean focused;

		public abstract void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick);

		void setBounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		public int method_46426() {
			return x;
		}

		public int method_46427() {
			return y;
		}

		public int method_73382() {
			return y;
		}

		public int method_25368() {
			return width;
		}

		public int method_25364() {
			return height;
		}

		@Override
		public boolean method_25405(double mouseX, double mouseY) {
			return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		}

		@Override
		public void method_25365(boolean focused) {
			this.focused = focused;
		}

		@Override
		public boolean method_25370() {
			return focused;
		}
	}
}
