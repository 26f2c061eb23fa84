// Stand-in for Minecraft's PlayerSkin (class_8685): the skin texture of a player.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
}
