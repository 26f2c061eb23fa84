// Stand-in for Minecraft's StatsCounter (class_3469): the player's statistics; none are counted here.
package net.minecraft;

public class class_3469 {
}
