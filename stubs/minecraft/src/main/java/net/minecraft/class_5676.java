// Stand-in for Minecraft's CycleButton (class_5676): steps through a list of values on each click.
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_4185 {
	private final List<T> values;
	private final class_2561 caption;
	private final class_5679<T> onValueChange;
	private int index;

	private class_5676(int x, int y, int width, int height, class_2561 caption, List<T> values, int index, class_5679<T> onValueChange) {
		super(x, y, width, height, caption, button -> {
		});
		this.values = values;
		this.caption = caption;
		this.index = index;
		this.onValueChange = onValueChange;
		updateMessage();
	}

	public static class_5677<Boolean> method_32614(boolean initial) {
		return new class_5677<>(List.of(true, false), initial);
	}

	public T method_32603() {
		return values.get(index);
	}

	@Override
	public void method_25306() {
		// Always steps forward, unlike Minecraft, where a click with Shift held steps back.
		index = (index + 1) % values.size();
		updateMessage();
		onValueChange.onValueChange(this, method_32603());
	}

	private void updateMessage() {
		T value = method_32603();
		String shown = value instanceof Boolean on ? (on ? "ON" : "OFF") : String.valueOf(value);
		method_25355(class_2561.method_43470(caption.getString() + ": " + shown));
	}

	public static class class_5677<T> {
		private final List<T> values;
		private final T initial;

		class_5677(List<T> values, T initial) {
			this.values = values;
			this.initial = initial;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 caption, class_5679<T> onValueChange) {
			return new class_5676<>(x, y, width, height, caption, values, Math.max(0, values.indexOf(initial)), onValueChange);
		}
	}

	public interface class_5679<T> {
		void onValueChange(class_5676<T> button, T value);
	}
}
