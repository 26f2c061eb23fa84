// Stand-in for Minecraft's Registry (class_2378): values numbered by their place in the list.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public final class class_2378<T> {
	final List<T> values;

	class_2378(List<T> values) {
		this.values = values;
	}

	public Optional<class_6880<T>> method_40265(int id) {
		return id >= 0 && id < values.size() ? Optional.of(() -> values.get(id)) : Optional.empty();
	}
}
