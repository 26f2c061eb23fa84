// Stand-in for Minecraft's SkinManager (class_1071): every profile gets the default skin, as offline.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.function.Supplier;

public class class_1071 {
	public Supplier<class_8685> method_73544(GameProfile profile, boolean requireSecure) {
		class_8685 skin = new class_8685(class_2960.method_60656("textures/entity/player/wide/steve.png"));
		return () -> skin;
	}
}
