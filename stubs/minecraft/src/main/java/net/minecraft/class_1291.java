// Stand-in for Minecraft's MobEffect (class_1291): a status effect kind, and the registry of them by id that `effect` reads.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1291 {
	private static final Map<String, class_6880<class_1291>> BY_ID = new LinkedHashMap<>();
	final String name;

	static {
		// Only eight effects exist here, far fewer than the game has.
		for (String name : new String[] {"speed", "slowness", "haste", "strength", "regeneration", "fire_resistance", "night_vision", "poison"}) {
			class_1291 effect = new class_1291(name);
			BY_ID.put("minecraft:" + name, () -> effect);
		}
	}

	private class_1291(String name) {
		this.name = name;
	}

	public class_2561 method_5560() {
		return class_2561.method_43471("effect.minecraft." + name);
	}

	/** The effect with this id ("minecraft:" may be left out), or null. */
	public static class_6880<class_1291> byId(String id) {
		return BY_ID.get(id.contains(":") ? id : "minecraft:" + id);
	}
}
