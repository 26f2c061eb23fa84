// Stand-in for Minecraft's LevelSummary (class_34): what the world list shows of a world in saves/.
package net.minecraft;

public class class_34 {
	public static final class_2561 field_46832 = class_2561.method_43471("selectWorld.select");
	private final String levelId;
	private final String levelName;
	private final long lastPlayed;
	private final class_1934 gameMode;

	public class_34(String levelId, String levelName, long lastPlayed, class_1934 gameMode) {
		this.levelId = levelId;
		this.levelName = levelName;
		this.lastPlayed = lastPlayed;
		this.gameMode = gameMode;
	}

	public String method_248() {
		return levelId;
	}

	public String method_252() {
		return levelName;
	}

	public long method_249() {
		return lastPlayed;
	}

	public class_1934 method_247() {
		return gameMode;
	}

	public class_2561 method_54551() {
		return field_46832;
	}

	// Every world here can be played, renamed, copied and deleted: none is locked or needs converting.
	public boolean method_54552() {
		return true;
	}

	public boolean method_54553() {
		return true;
	}

	public boolean method_54554() {
		return true;
	}

	public boolean method_54555() {
		return true;
	}
}
