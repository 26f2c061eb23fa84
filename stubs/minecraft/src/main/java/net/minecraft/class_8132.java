// Stand-in for Minecraft's HeaderAndFooterLayout (class_8132): a screen split into a header, the
// contents and a footer; header and footer elements are centred in their bands.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_8132 {
	private final class_437 screen;
	private final List<class_8021> header = new ArrayList<>();
	private final List<class_8021> contents = new ArrayList<>();
	private final List<class_8021> footer = new ArrayList<>();
	private final int headerHeight = 33;
	private final int footerHeight = 33;

	public class_8132(class_437 screen) {
		this.screen = screen;
	}

	public <T extends class_8021> T method_48992(T element) {
		header.add(element);
		return element;
	}

	public <T extends class_8021> T method_48999(T element) {
		contents.add(element);
		return element;
	}

	public <T extends class_8021> T method_48996(T element) {
		footer.add(element);
		return element;
	}

	public void method_57726(class_2561 title, class_327 font) {
		method_48992(new class_7842(title, font));
	}

	public int method_48998() {
		return headerHeight;
	}

	public int method_57727() {
		return screen.field_22790 - headerHeight - footerHeight;
	}

	/** Centres the header and footer elements in their bands and the contents under the header. */
	public void method_48222() {
		for (class_8021 element : header) {
			place(element, (headerHeight - element.method_25364()) / 2);
		}
		for (class_8021 element : contents) {
			// The contents sit at the top of their band here; the game centres them between header
			// and footer.
			place(element, headerHeight);
		}
		for (class_8021 element : footer) {
			place(element, screen.field_22790 - footerHeight + (footerHeight - element.method_25364()) / 2);
		}
	}

	private void place(class_8021 element, int y) {
		element.method_48229((screen.field_22789 - element.method_25368()) / 2, y);
		if (element instanceof class_8667 layout) {
			layout.method_48222();
		}
	}

	public void method_48206(Consumer<class_339> visitor) {
		header.forEach(element -> element.method_48206(visitor));
		contents.forEach(element -> element.method_48206(visitor));
		footer.forEach(element -> element.method_48206(visitor));
	}
}
