// Stand-in for AuthMe's Config: where its button sits and whether it may be dragged.
package me.axieum.mcmod.authme.api;

public final class Config {
	private Config() {
	}

	public static final class AuthButton {
		public static int x = 6;
		public static int y = 6;
		public static boolean draggable = true;

		private AuthButton() {
		}
	}
}
