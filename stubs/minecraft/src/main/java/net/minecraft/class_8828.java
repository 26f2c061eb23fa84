// Stand-in for Minecraft's literal contents (class_8828): a fixed string.
package net.minecraft;

public record class_8828(String text) implements class_7417 {
}
