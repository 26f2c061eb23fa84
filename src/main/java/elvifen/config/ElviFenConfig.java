/*
 * Plain settings object that Gson reads and writes: a master switch, six per-area switches that
 * all default to on, and the last server address.
 */
package elvifen.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ElviFenConfig {
    public boolean enabled = true;

    public boolean titleScreen = true;
    public boolean pauseMenu = true;
    public boolean worldServer = true;
    public boolean createWorld = true;
    public boolean settings = true;
    public boolean hud = true;

    public String lastServerAddress = "";
}
