// Stand-in for Minecraft's TranslatableContents (class_2588): a translation key and its arguments.
// Without language files the key itself is the text, with the arguments appended.
package net.minecraft;

public final class class_2588 implements class_7417 {
	private final String field_11876;
	private final Object[] field_11877;

	public class_2588(String key, Object... args) {
		this.field_11876 = key;
		this.field_11877 = args;
	}

	public String method_11022() {
		return field_11876;
	}

	@Override
	public String text() {
		StringBuilder text = new StringBuilder(field_11876);
		for (Object arg : field_11877) {
			text.append(' ').append(arg instanceof class_2561 component ? component.getString() : String.valueOf(arg));
		}
		return text.toString();
	}
}
