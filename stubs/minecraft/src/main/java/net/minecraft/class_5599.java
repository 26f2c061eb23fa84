// Stand-in for Minecraft's EntityModelSet (class_5599): the baked entity models; nothing is baked here.
package net.minecraft;

public class class_5599 {
}
