package elvifen.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import elvifen.widget.SodiumLayoutWidget;
import elvifen.widget.SodiumOptionDropdownWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7172;

/**
 * CustomSodiumSettingsScreen - The Video tab when Sodium is installed. Each video option with a fixed
 * set of values (on/off, a choice, GUI scale) is a row of its label and a dropdown. Shown inside
 * CustomSettingsScreen, so it draws no background of its own and has no Done button.
 */
@Environment(EnvType.CLIENT)
public class CustomSodiumSettingsScreen extends class_437 {
	private static final int ROW_WIDTH = 450;
	private static final int ROW_HEIGHT = 36;
	private static final int TOP = 8;

	private final CustomSettingsScreen parent;
	private final List<Row> rows = new ArrayList<>();
	private int labelX;
	private int scroll;

	public CustomSodiumSettingsScreen(CustomSettingsScreen parent) {
		super(class_2561.method_43470("Video"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// Cleared first so that running init again does not duplicate rows.
		this.rows.clear();
		class_315 options = this.field_22787.field_1690;
		// The same options, in the same order, as the Video tab without Sodium; sliders are left out.
		for (class_7172<?> option : List.of(options.method_42474(), options.method_42447(), options.method_42433(), options.method_42524(),
				options.method_42473(), options.method_42503(), options.method_42510(), options.method_41805(), options.method_42563(),
				options.method_42517(), options.method_42435(), options.method_42475(), options.method_42528(), options.method_42453(),
				options.method_42454(), options.method_42448(), options.method_42452())) {
			this.addRow(option, options);
		}
		this.method_48640();
	}

	private <T> void addRow(class_7172<T> option, class_315 options) {
		List<T> values;
		// Options with a fixed value list become dropdowns. The only integer range accepted is the
		// GUI scale option.
		if (option.method_41754() instanceof class_7172.class_7173<T> cycle) {
			values = cycle.comp_593();
		} else if (option == options.method_42474() && option.method_41754() instanceof class_7172.class_7174 range) {
			@SuppressWarnings("unchecked")
			List<T> scales = (List<T>) IntStream.rangeClosed(range.minInclusive(), range.maxInclusive()).boxed().toList();
			values = scales;
		} else {
			// Any other option, such as a slider, gets no row.
			return;
		}
		SodiumOptionDropdownWidget<T> widget = new SodiumOptionDropdownWidget<>(0, 0, 0, 0, option::method_41753, option::method_41748, values,
			value -> class_2561.method_43470(formatValue(value)));
		this.rows.add(new Row(class_2561.method_43470(option.toString()), widget));
		this.method_37063(widget);
	}

	private static String formatValue(Object value) {
		if (value instanceof Boolean on) {
			return on ? "On" : "Off";
		}
		if (value instanceof Enum<?> e) {
			String name = e.name().replace('_', ' ').toLowerCase();
			return Character.toUpperCase(name.charAt(0)) + name.substring(1);
		}
		// GUI scale 0 means the largest scale that fits the window.
		return Integer.valueOf(0).equals(value) ? "Auto" : String.valueOf(value);
	}

	@Override
	protected void method_48640() {
		// On narrow screens rows shrink to leave 10 px each side. A 300 px screen gives rowWidth
		// 280 and labelWidth 126.
		int rowWidth = Math.min(ROW_WIDTH, this.field_22789 - 20);
		int labelWidth = Math.round(rowWidth * 0.45F);
		this.labelX = (this.field_22789 - rowWidth) / 2;
		// With 17 rows the content is 16 + 17 × 36 = 628 px, so a 400 px screen allows scroll up
		// to 228. Shorter content clamps to 0.
		this.scroll = Math.max(0, Math.min(this.scroll, TOP * 2 + this.rows.size() * ROW_HEIGHT - this.field_22790));
		for (int i = 0; i < this.rows.size(); i++) {
			int y = TOP + i * ROW_HEIGHT - this.scroll;
			SodiumLayoutWidget control = this.rows.get(i).widget();
			control.applyLayout(this.labelX + labelWidth, y, rowWidth - labelWidth, ROW_HEIGHT);
			// Rows scrolled out of the tab's area are hidden, so they neither draw nor take clicks.
			this.rows.get(i).widget().field_22764 = y >= 0 && y + ROW_HEIGHT <= this.field_22790;
		}
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// A notch of +1 lowers scroll by 36 px, one row. The relayout below clamps the result.
		this.scroll -= (int) (scrollY * ROW_HEIGHT);
		this.method_48640();
		// This always returns true, so the event is consumed even when the list is already at an
		// end.
		return true;
	}

	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Don't render background here - parent CustomSettingsScreen handles it
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		for (Row row : this.rows) {
			if (row.widget().field_22764) {
				// The label is centred in the row, so a 36 px row and 9 px line height put it 13
				// px down.
				int labelY = row.widget().method_46427() + (row.widget().method_25364() - this.field_22793.field_2000) / 2;
				guiGraphics.method_27535(this.field_22793, row.label(), this.labelX + 2, labelY, 0xFFFFFFFF);
			}
		}
	}

	@Override
	public void method_25419() {
		// Closing this tab closes the parent settings screen.
		this.parent.method_25419();
	}

	@Environment(EnvType.CLIENT)
	private record Row(class_2561 label, SodiumOptionDropdownWidget<?> widget) {
	}
}
