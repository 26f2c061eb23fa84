// Stand-in for Minecraft's ContextMap (class_10352): what a recipe display is resolved against.
package net.minecraft;

public class class_10352 {
}
