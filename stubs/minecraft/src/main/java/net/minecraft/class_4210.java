// Stand-in for Minecraft's ServerboundChangeDifficultyPacket (class_4210): asks the server for a new difficulty.
package net.minecraft;

public record class_4210(class_1267 comp_3213) implements class_2596 {
}
