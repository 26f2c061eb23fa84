// Stand-in for Minecraft's DataComponentType (class_9331): a kind of data a stack carries, read from the stack.
package net.minecraft;

import java.util.function.Function;

public record class_9331<T>(Function<class_1799, T> reader) {
}
