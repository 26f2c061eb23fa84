// Stand-in for Minecraft's Font (class_327): fixed-width, 6 px a character, 9 px a line.
package net.minecraft;

public class class_327 {
	public final int field_2000 = 9;
	public final int field_2014 = 9; // the line height again, as the World tab reads it

	public int method_1727(String text) {
		// A fixed 6 px a character, unlike Minecraft's per-glyph widths.
		return text == null ? 0 : text.length() * 6;
	}

	public int method_27525(class_5348 text) {
		return method_1727(text.getString());
	}
}
