// Stand-in for Minecraft's OptionsSubScreen (class_4667): a settings page with its title in the header,
// its options in a list, Done in the footer; leaving it saves the options.
package net.minecraft;

public abstract class class_4667 extends class_437 {
	protected final class_437 field_21335;
	protected final class_315 field_21336;
	public class_8132 field_49503 = new class_8132(this);
	protected class_353 field_51824;

	public class_4667(class_437 lastScreen, class_315 options, class_2561 title) {
		super(title);
		this.field_21335 = lastScreen;
		this.field_21336 = options;
	}

	@Override
	protected void method_25426() {
		// Made anew each time, since rebuilding the widgets runs init again.
		field_49503 = new class_8132(this);
		field_49503.method_57726(field_22785, field_22793);
		method_60329();
		method_31387();
		field_49503.method_48206(this::method_37063);
		method_48640();
	}

	/** Puts the option list in the contents and fills it. */
	protected void method_60329() {
		field_51824 = field_49503.method_48999(new class_353(field_22787, field_22789, this));
		method_60325();
	}

	protected abstract void method_60325();

	protected void method_31387() {
		field_49503.method_48996(class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(0, 0, 200, 20).method_46431());
	}

	@Override
	protected void method_48640() {
		field_49503.method_48222();
		if (field_51824 != null) {
			field_51824.method_57712(field_22789, field_49503);
		}
	}

	@Override
	public void method_25432() {
		field_21336.method_1640();
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(field_21335);
	}
}
