// Stand-in for Minecraft's KeyMapping (class_304): a named action, its default key and the key bound to it.
package net.minecraft;

public class class_304 {
	private final String name;
	private final String defaultKey;
	private String key;

	public class_304(String name, String defaultKey) {
		this.name = name;
		this.defaultKey = defaultKey;
		this.key = defaultKey;
	}

	public String method_1431() {
		return name;
	}

	public String method_1429() {
		return defaultKey;
	}

	public String key() {
		return key;
	}

	public void method_1422(String key) {
		this.key = key;
	}
}
