// Stand-in for Minecraft's ClientLevel (class_638): the world the client shows.
package net.minecraft;

public class class_638 extends class_1937 {
	public static final class_2561 field_61021 = class_2561.method_43471("menu.savingLevel");
	private final class_5271 levelData = new class_5271();
	private final class_5455 registryAccess = new class_5455();

	public class_1267 method_8407() {
		return levelData.difficulty;
	}

	public class_5455 method_30349() {
		return registryAccess;
	}

	public class_5271 method_28104() {
		return levelData;
	}

	/** What the client knows of the level's settings: its difficulty and whether that is locked. */
	public static class class_5271 {
		private class_1267 difficulty = class_1267.field_5802;
		boolean difficultyLocked;

		public boolean method_197() {
			return difficultyLocked;
		}

		public void method_27875(class_1267 difficulty) {
			this.difficulty = difficulty;
		}
	}
}
