// Stand-in for Minecraft's WorldDataConfiguration (class_7712): the data packs a world has on, the
// experiments among them.
package net.minecraft;

import java.util.List;

public record class_7712(List<String> enabled) {
}
