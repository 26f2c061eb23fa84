/*
 * Replaces the title screen or, when replacement is off, rewires its buttons. With title-screen
 * replacement on, the first init of the session shows IntroScreen, which is given
 * CustomTitleScreen::new. Every later init opens CustomTitleScreen directly, and the vanilla init
 * is cancelled both times. With replacement off, the tail hook finds buttons by translation key
 * and points five of them at custom screens when the matching config flags are on, and at vanilla
 * screens otherwise.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSelectWorldScreen;
import elvifen.screen.CustomSettingsScreen;
import elvifen.screen.CustomTitleScreen;
import elvifen.screen.IntroScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1076;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4189;
import net.minecraft.class_426;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_526;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public class TitleScreenMixin {

	/**
	 * Static, so it lasts for the whole client session rather than for one screen instance. It
	 * only flips while replacement is enabled.
	 */
	private static boolean elvifen$firstTitle = true;

	@Inject(method = "init", at = @At("HEAD"), cancellable = true)
	private void replaceScreen(CallbackInfo ci) {
		// Check if replacement is enabled
		if (!ElviFenConfigManager.isTitleScreenEnabled()) {
			return; // Don't replace the screen
		}

		if (elvifen$firstTitle) {
			// Cleared before the switch, so the intro is shown at most once per session.
			elvifen$firstTitle = false;
			class_310.method_1551().method_1507(new IntroScreen(CustomTitleScreen::new));
			ci.cancel(); // Cancel the vanilla screen's initialization
			return;
		}

		// Replace with custom title screen
		class_310.method_1551().method_1507(new CustomTitleScreen());
		ci.cancel(); // Cancel the vanilla screen's initialization
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void elvifen$overrideVanillaButtons(CallbackInfo ci) {
		// Only override if title screen replacement is disabled
		if (ElviFenConfigManager.isTitleScreenEnabled()) {
			return;
		}

		class_437 screen = (class_437) (Object) this;
		// Loops over a copy because replaceButton may add and remove children of this screen
		// during the loop, which would break iteration over the live list.
		java.util.List<? extends class_364> children = new java.util.ArrayList<>(screen.method_25396());

		for (class_364 child : children) {
			if (!(child instanceof class_4185)) continue;
			class_4185 button = (class_4185) child;
			String key = getTranslationKey(button.method_25369());
			if (key == null) continue;

			// Each match ends with continue, so a button is rewired at most once.
			if ("menu.singleplayer".equals(key)) {
				replaceButton(screen, button, b -> openSingleplayer(screen));
				continue;
			}

			if ("menu.multiplayer".equals(key)) {
				replaceButton(screen, button, b -> openMultiplayer(screen));
				continue;
			}

			if ("menu.options".equals(key)) {
				replaceButton(screen, button, b -> openOptions(screen));
				continue;
			}

			if ("options.language".equals(key)) {
				replaceButton(screen, button, b -> openLanguage(screen));
				continue;
			}

			if ("options.accessibility".equals(key)) {
				replaceButton(screen, button, b -> openAccessibility(screen));
			}
		}
	}

	/**
	 * The handlers read the config when clicked, not when the title screen was built, so a flag
	 * changed later takes effect on the next press.
	 */
	private void openSingleplayer(class_437 screen) {
		class_310 minecraft = class_310.method_1551();
		if (ElviFenConfigManager.isWorldServerEnabled()) {
			minecraft.method_1507(new CustomSelectWorldScreen(screen));
		} else {
			minecraft.method_1507(new class_526(screen));
		}
	}

	private void openMultiplayer(class_437 screen) {
		class_310 minecraft = class_310.method_1551();
		if (ElviFenConfigManager.isWorldServerEnabled()) {
			minecraft.method_1507(new CustomSelectWorldScreen(screen, CustomSelectWorldScreen.TAB_SERVERS));
		} else {
			minecraft.method_1507(new class_500(screen));
		}
	}

	private void openOptions(class_437 screen) {
		class_310 minecraft = class_310.method_1551();
		if (ElviFenConfigManager.isSettingsEnabled()) {
			minecraft.method_1507(new CustomSettingsScreen(screen));
		} else {
			minecraft.method_1507(new class_429(screen, minecraft.field_1690));
		}
	}

	private void openLanguage(class_437 screen) {
		class_310 minecraft = class_310.method_1551();
		if (ElviFenConfigManager.isSettingsEnabled()) {
			minecraft.method_1507(new CustomSettingsScreen(screen, CustomSettingsScreen.TAB_LANGUAGE));
		} else {
			class_1076 manager = minecraft.method_1526();
			minecraft.method_1507(new class_426(screen, minecraft.field_1690, manager));
		}
	}

	private void openAccessibility(class_437 screen) {
		class_310 minecraft = class_310.method_1551();
		if (ElviFenConfigManager.isSettingsEnabled()) {
			minecraft.method_1507(new CustomSettingsScreen(screen, CustomSettingsScreen.TAB_ACCESSIBILITY));
		} else {
			minecraft.method_1507(new class_4189(screen, minecraft.field_1690));
		}
	}

	/**
	 * Prefers swapping the press handler in place, which keeps the button object and its spot
	 * among the children. Only if that fails does it build a copy with the same label, position
	 * and size, add the copy and remove the original.
	 */
	private void replaceButton(class_437 screen, class_4185 button, class_4185.class_4241 handler) {
		if (setButtonOnPress(button, handler)) {
			return;
		}

		class_4185 replacement = class_4185.method_46430(button.method_25369(), handler)
						.method_46434(button.method_46426(), button.method_46427(), button.method_25368(), button.method_25364())
						.method_46431();

		try {
			java.lang.reflect.Method addWidget = class_437.class.getDeclaredMethod("addRenderableWidget", class_364.class);
			addWidget.setAccessible(true);
			// The copy is added before the original is removed. If either reflective step throws,
			// the exception is swallowed and the screen keeps whatever was already added or
			// removed.
			addWidget.invoke(screen, replacement);

			java.lang.reflect.Method removeWidget = class_437.class.getDeclaredMethod("removeWidget", class_364.class);
			removeWidget.setAccessible(true);
			removeWidget.invoke(screen, button);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private boolean setButtonOnPress(class_4185 button, class_4185.class_4241 handler) {
		try {
			// Writes the handler into the first declared field whose type can hold a class_4241
			// and reports success. If class_4185 declares no such field, the false result sends
			// replaceButton down the copy path.
			for (java.lang.reflect.Field field : class_4185.class.getDeclaredFields()) {
				if (class_4185.class_4241.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					field.set(button, handler);
					return true;
				}
			}
		} catch (ReflectiveOperationException ignored) {
		}
		return false;
	}

	/**
	 * Returns null for text that is not translatable, so such buttons are skipped.
	 */
	private String getTranslationKey(class_2561 component) {
		return component.method_10851() instanceof class_2588 contents ? contents.method_11022() : null;
	}
}
