// Stand-in for Minecraft's MutableComponent (class_5250): a component whose style and siblings can change.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
	private final class_7417 field_39005;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	public class_5250(class_7417 field_39005) {
		this.field_39005 = field_39005;
	}

	@Override
	public class_7417 method_10851() {
		return field_39005;
	}

	@Override
	public List<class_2561> method_10855() {
		return siblings;
	}

	@Override
	public class_2583 method_10866() {
		return style;
	}

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_54663(int color) {
		return method_10862(style.method_36139(color));
	}

	public class_5250 method_27692(class_124 formatting) {
		return method_10862(style.method_10977(formatting));
	}

	@Override
	public String toString() {
		// Gives the plain text, unlike Minecraft, whose toString shows the contents, siblings and
		// style.
		return getString();
	}
}
