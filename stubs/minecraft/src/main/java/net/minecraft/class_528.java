// Stand-in for Minecraft's WorldSelectionList (class_528): the worlds of saves/, newest first, filtered by a
// search text; a row is joined by double-click, a click on its icon, or Enter.
package net.minecraft;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_528 extends class_4280<class_528.class_7414> {
	private final class_437 screen;
	private final Consumer<class_34> onSelectionChange;
	private final Consumer<class_4272> onJoin;
	private final List<class_34> summaries;

	// The stand-in reads saves/ again each time, so there is nothing to carry over from oldList.
	protected class_528(class_437 screen, class_310 minecraft, int width, int height, String filter, class_528 oldList,
			Consumer<class_34> onSelectionChange, Consumer<class_4272> onJoin, class_11781 type) {
		super(minecraft, width, height, 0, 36);
		this.screen = screen;
		this.onSelectionChange = onSelectionChange;
		this.onJoin = onJoin;
		class_32 levelSource = minecraft.method_1586();
		// Blocks here until the summaries are loaded, unlike Minecraft, which shows a loading row
		// until they arrive.
		List<class_34> loaded = new ArrayList<>(levelSource.method_43417(levelSource.method_235()).join());
		loaded.sort(Comparator.comparingLong(class_34::method_249).reversed());
		this.summaries = loaded;
		method_44677(filter);
	}

	public void method_44677(String filter) {
		String needle = filter.toLowerCase(Locale.ROOT);
		List<class_7414> rows = new ArrayList<>();
		for (class_34 summary : summaries) {
			if (summary.method_252().toLowerCase(Locale.ROOT).contains(needle) || summary.method_248().toLowerCase(Locale.ROOT).contains(needle)) {
				rows.add(new class_4272(summary));
			}
		}
		replaceEntries(rows);
	}

	@Override
	public void setSelected(class_7414 entry) {
		super.setSelected(entry);
		onSelectionChange.accept(entry instanceof class_4272 world ? world.summary : null);
	}

	public void method_73451() {
		field_22740.method_1507(screen);
	}

	public abstract static class class_7414 extends class_4280.class_4281<class_7414> implements AutoCloseable {
		@Override
		public void close() {
		}
	}

	public class class_4272 extends class_7414 {
		private final class_34 summary;

		class_4272(class_34 summary) {
			this.summary = summary;
		}

		public void method_20164() {
			field_22740.method_41735().method_57784(summary.method_248(), class_528.this::method_73451);
		}

		@Override
		public boolean method_25402(class_11909 event, boolean doubleClick) {
			if (doubleClick || event.comp_4798() - method_46426() < 32) {
				onJoin.accept(this);
			}
			return true;
		}

		@Override
		public boolean method_25404(class_11908 event) {
			if (event.comp_4795() == GLFW.GLFW_KEY_ENTER || event.comp_4795() == GLFW.GLFW_KEY_KP_ENTER) {
				onJoin.accept(this);
				return true;
			}
			return false;
		}

		@Override
		public void renderContent(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
			class_327 font = field_22740.field_1772;
			int x = method_46426();
			int y = method_46427();
			// Always draws the unknown-world icon, unlike Minecraft, which draws a world's own
			// icon when it has one.
			guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60656("icon/unknown_world"), x, y, 32, 32);
			guiGraphics.method_25303(font, summary.method_252(), x + 35, y + 1, -1);
			guiGraphics.method_25303(font, summary.method_248() + " (" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(summary.method_249())) + ")", x + 35, y + 12, -8355712);
			guiGraphics.method_27535(font, summary.method_247().method_8383(), x + 35, y + 23, -8355712);
		}
	}

	/** Which kind of world list this is; the mod asks only for this one. */
	public enum class_11781 {
		field_62201
	}
}
