// Stand-in for Minecraft's Holder (class_6880): a reference to a registered value.
package net.minecraft;

public interface class_6880<T> {
	T comp_349();

	/**
	 * Always empty in this stub, unlike the game, where a registered reference gives its key.
	 */
	default java.util.Optional<class_5321<T>> method_40230() {
		return java.util.Optional.empty();
	}
}
