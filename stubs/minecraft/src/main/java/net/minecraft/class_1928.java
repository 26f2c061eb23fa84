// Stand-in for Minecraft's GameRules (class_1928): the world's on/off game rules by id, in the order the
// Game Rules screen lists them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1928 {
	public final Map<String, Boolean> values = new LinkedHashMap<>();

	public class_1928() {
		for (String id : new String[] {"doDaylightCycle", "doWeatherCycle", "doMobSpawning", "keepInventory", "mobGriefing", "doFireTick", "announceAdvancements"}) {
			values.put(id, !id.equals("keepInventory"));
		}
	}
}
