// Stand-in for Minecraft's Level (class_1937): a world's day time (ticks, 24000 a day) and its biome,
// here one biome everywhere; both are read from level.json ("DayTime", "Biome") when the world opens.
package net.minecraft;

import java.util.Optional;

public abstract class class_1937 {
	long dayTime;
	class_2960 biome = class_2960.method_60656("plains");

	/** One tick of the level's clock. */
	public void tickTime() {
		dayTime++;
	}

	public long method_8532() {
		return dayTime;
	}

	public class_6880<class_1959> method_23753(class_2338 pos) {
		class_1959 value = new class_1959();
		return new class_6880<>() {
			@Override
			public class_1959 comp_349() {
				return value;
			}

			@Override
			public Optional<class_5321<class_1959>> method_40230() {
				return Optional.of(new class_5321<>(biome));
			}
		};
	}
}
