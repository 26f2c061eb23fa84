// Stand-in for Minecraft's NonNullList (class_2371): a list of stacks.
package net.minecraft;

import java.util.ArrayList;

public class class_2371<E> extends ArrayList<E> {
}
