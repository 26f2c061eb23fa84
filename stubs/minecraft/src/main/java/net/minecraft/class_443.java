// Stand-in for Minecraft's SoundOptionsScreen (class_443): the volume of each sound source.
package net.minecraft;

public class class_443 extends class_4667 {
	public class_443(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43471("options.sounds.title"));
	}

	@Override
	protected void method_60325() {
		field_51824.method_20406(field_21336.method_45578(class_3419.field_15250));
		for (class_3419 source : class_3419.values()) {
			if (source != class_3419.field_15250) {
				field_51824.method_20408(field_21336.method_45578(source));
			}
		}
		field_51824.method_20408(field_21336.method_42443(), field_21336.method_42477());
	}
}
