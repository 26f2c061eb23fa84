// Stand-in for Minecraft's MouseButtonInfo (class_11910): which button, with which modifier keys.
package net.minecraft;

public record class_11910(int comp_4801, int comp_4802) {
}
