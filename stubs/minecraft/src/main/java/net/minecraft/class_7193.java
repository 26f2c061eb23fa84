// Stand-in for Minecraft's WorldCreationContext (class_7193): what a world is created from; here only its
// data configuration.
package net.minecraft;

public record class_7193(class_7712 comp_1030) {
}
