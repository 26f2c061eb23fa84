// Stand-in for Minecraft's ClientAdvancements (class_632): the advancements the server sent; none here.
package net.minecraft;

public class class_632 {
}
