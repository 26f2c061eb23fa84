/*
 * Registers a factory with Mod Menu that builds ElviFenConfigScreen around the current screen,
 * which becomes the screen shown again on close.
 */
package elvifen.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import elvifen.config.ElviFenConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuEntryPoint implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ElviFenConfigScreen::new;
    }
}
