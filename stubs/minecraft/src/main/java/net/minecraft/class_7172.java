// Stand-in for Minecraft's OptionInstance (class_7172): one setting with its caption, its value, the
// set of values it may take, and the button that edits it.
package net.minecraft;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

public class class_7172<T> {
	private final class_2561 field_38280;
	private final Function<T, class_2561> field_37868;
	private final class_7178<T> field_37869;
	private final Consumer<T> field_37870;
	private T field_37871;

	public class_7172(String captionKey, Function<T, class_2561> toString, class_7178<T> values, T initial, Consumer<T> onValueUpdate) {
		this.field_38280 = class_2561.method_43471(captionKey);
		this.field_37868 = toString;
		this.field_37869 = values;
		this.field_37871 = initial;
		this.field_37870 = onValueUpdate;
	}

	public static class_7172<Boolean> method_41751(String captionKey, boolean initial, Consumer<Boolean> onValueUpdate) {
		// The caption is the raw key text here, unlike the game, which translates the key.
		return new class_7172<>(captionKey, value -> class_2561.method_43470(captionKey + ": " + (value ? "ON" : "OFF")), new class_7173<>(List.of(true, false)), initial, onValueUpdate);
	}

	public T method_41753() {
		return field_37871;
	}

	public void method_41748(T value) {
		if (!Objects.equals(field_37871, value)) {
			field_37871 = value;
			field_37870.accept(value);
		}
	}

	public class_7178<T> method_41754() {
		return field_37869;
	}

	public class_339 method_47604(class_315 options, int x, int y, int width, Consumer<T> onValueChanged) {
		if (field_37869 instanceof class_7173<T> cycle) {
			return new class_5676.class_5677<>(cycle.comp_593(), field_37871).method_32617(x, y, width, 20, field_38280, (button, value) -> {
				method_41748(value);
				onValueChanged.accept(value);
			});
		}
		return new class_5678<>(x, y, width, this, onValueChanged);
	}

	@Override
	public String toString() {
		return field_38280.getString();
	}

	/** Where a slider stands for the current value, from 0 to 1. */
	private double toSlider() {
		double value = ((Number) field_37871).doubleValue();
		return field_37869 instanceof class_7174 range ? (value - range.minInclusive()) / (range.maxInclusive() - range.minInclusive())
				: (value - ((class_7177) field_37869).comp_596()) / (((class_7177) field_37869).comp_597() - ((class_7177) field_37869).comp_596());
	}

	@SuppressWarnings("unchecked")
	private T fromSlider(double slider) {
		if (field_37869 instanceof class_7174 range) {
			return (T) Integer.valueOf((int) Math.round(range.minInclusive() + slider * (range.maxInclusive() - range.minInclusive())));
		}
		class_7177 range = (class_7177) field_37869;
		return (T) Double.valueOf(range.comp_596() + slider * (range.comp_597() - range.comp_596()));
	}

	/** The values an option may take. */
	public interface class_7178<T> {
	}

	/** A fixed list of values, stepped through by a cycle button. */
	public record class_7173<T>(List<T> comp_593) implements class_7178<T> {
	}

	/** Whole numbers from min to max, set with a slider. */
	public record class_7174(int minInclusive, int maxInclusive) implements class_7178<Integer> {
	}

	/** Numbers from min to max, set with a slider. */
	public record class_7177(double comp_596, double comp_597) implements class_7178<Double> {
	}

	/** The slider that edits a numeric option. */
	public static final class class_5678<N> extends class_357 {
		private final class_7172<N> option;
		private final Consumer<N> onValueChanged;

		class_5678(int x, int y, int width, class_7172<N> option, Consumer<N> onValueChanged) {
			super(x, y, width, 20, class_2561.method_43473(), option.toSlider());
			this.option = option;
			this.onValueChanged = onValueChanged;
			method_25346();
		}

		@Override
		protected void method_25346() {
			method_25355(option.field_37868.apply(option.method_41753()));
		}

		@Override
		protected void method_25344() {
			option.method_41748(option.fromSlider(field_22753));
			onValueChanged.accept(option.method_41753());
		}
	}
}
