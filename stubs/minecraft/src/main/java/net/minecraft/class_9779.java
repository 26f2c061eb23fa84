// Stand-in for Minecraft's DeltaTracker (class_9779): the frame's timing, handed to the HUD; nothing here reads it.
package net.minecraft;

public class class_9779 {
}
