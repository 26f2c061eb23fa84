// Stand-in for Minecraft's Component (class_2561): styled text made of contents and siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
	class_7417 method_10851();

	List<class_2561> method_10855();

	class_2583 method_10866();

	@Override
	default String getString() {
		// A translatable part reads as its key plus arguments; Minecraft translates it.
		StringBuilder text = new StringBuilder(method_10851().text());
		for (class_2561 sibling : method_10855()) {
			text.append(sibling.getString());
		}
		return text.toString();
	}

	static class_5250 method_43470(String text) {
		return new class_5250(new class_8828(text));
	}

	static class_5250 method_43471(String key) {
		return new class_5250(new class_2588(key));
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(new class_2588(key, args));
	}

	static class_5250 method_43473() {
		return method_43470("");
	}
}
