// Stand-in for Minecraft's ResourceKey (class_5321): a typed id.
package net.minecraft;

public record class_5321<T>(class_2960 method_29177) {
}
