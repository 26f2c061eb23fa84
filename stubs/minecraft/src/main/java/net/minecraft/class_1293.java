// Stand-in for Minecraft's MobEffectInstance (class_1293): an effect on an entity and its remaining
// duration in ticks, -1 for infinite.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> effect;
	private int duration;

	public class_1293(class_6880<class_1291> effect, int duration) {
		this.effect = effect;
		this.duration = duration;
	}

	public class_6880<class_1291> method_5579() {
		return effect;
	}

	public int method_5584() {
		return duration;
	}

	/** Counts one tick down (an infinite effect stays); false once the effect has run out. */
	boolean tick() {
		if (duration > 0) {
			duration--;
		}
		return duration != 0;
	}

	public boolean method_48559() {
		return duration == -1;
	}

	public boolean method_5592() {
		return true;
	}
}
