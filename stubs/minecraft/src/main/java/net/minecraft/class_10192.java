// Stand-in for Minecraft's Equippable (class_10192): the slot a stack is worn in.
package net.minecraft;

public record class_10192(class_1304 comp_3174) {
}
