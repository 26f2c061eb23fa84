// Stand-in for Minecraft's Biome (class_1959): a biome; levels name theirs by key.
package net.minecraft;

public class class_1959 {
}
