// Stand-in for Minecraft's Packet (class_2596): a message between client and server.
package net.minecraft;

public interface class_2596 {
}
