// Stand-in for Minecraft's WorldVersion (class_6489): the game version's name.
package net.minecraft;

public record class_6489(String comp_4025) {
}
