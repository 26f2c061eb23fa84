// Stand-in for Minecraft's Util (class_156): the operating system, which opens links. Without a
// browser here, opening a link prints it.
package net.minecraft;

public final class class_156 {
	private class_156() {
	}

	public static class_8581 method_668() {
		return class_8581.field_44928;
	}

	public enum class_8581 {
		field_44928;

		public void method_670(String url) {
			System.out.println("open link " + url);
		}
	}
}
