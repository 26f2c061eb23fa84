// Stand-in for Minecraft's NarrationElementOutput (class_6382): where a widget tells the narrator
// what it is; there is no narrator here.
package net.minecraft;

public class class_6382 {
}
