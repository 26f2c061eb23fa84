// Stand-in for Minecraft's KeyBindsScreen (class_6599): the list of key mappings, with Reset All and
// Done in the footer.
package net.minecraft;

/**
 * Unlike Minecraft, this screen takes no key or mouse presses, so no mapping can be rebound to a
 * new key here.
 */
public class class_6599 extends class_4667 {
	private class_459 field_34805;
	private class_4185 field_34806;

	public class_6599(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("controls.keybinds.title"));
	}

	@Override
	protected void method_60329() {
		field_34805 = field_49503.method_48999(new class_459(this, field_22787));
	}

	@Override
	protected void method_60325() {
	}

	@Override
	protected void method_31387() {
		class_8667 row = field_49503.method_48996(class_8667.method_52742().method_52735(8));
		field_34806 = row.method_52736(class_4185.method_46430(class_2561.method_43471("controls.resetAll"), button -> {
			for (class_304 mapping : field_21336.field_1839) {
				mapping.method_1422(mapping.method_1429());
			}
			field_34805.method_49006();
		}).method_46431());
		row.method_52736(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46431());
	}

	@Override
	protected void method_48640() {
		super.method_48640();
		if (field_34805 != null) {
			field_34805.method_57712(field_22789, field_49503);
		}
	}
}
