/*
 * Keeps one ElviFenConfig in memory and mirrors it to elvifen.json in the loader's config folder
 * as pretty-printed Gson. The first get() loads it lazily. load() falls back to defaults when the
 * file is missing, empty or unreadable, then writes the result straight back. Setters and the
 * options screen change fields on the shared object and then call save(). Each per-area check also
 * requires the master enabled flag.
 */
package elvifen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ElviFenConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("elvifen.json");
    /**
     * Null until the first get() or load(); every accessor goes through get(), so all callers
     * share this one instance.
     */
    private static ElviFenConfig config;

    private ElviFenConfigManager() {
    }

    public static ElviFenConfig get() {
        if (config == null) {
            load();
        }
        return config;
    }

    public static void load() {
        ElviFenConfig loaded = null;
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Gson returns null for an empty file, which falls back to defaults below, as does
                // a file that does not parse.
                loaded = GSON.fromJson(json, ElviFenConfig.class);
            } catch (IOException | JsonParseException ignored) {
            }
        }
        // config must be assigned before save() runs. save() calls get(), and with config still
        // null that would call load() again and recurse without end.
        config = loaded != null ? loaded : new ElviFenConfig();
        save();
    }

    public static void save() {
        try {
            // Write errors are dropped, so if the file cannot be written the in-memory values
            // still apply for the rest of the session.
            String json = GSON.toJson(get());
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException ignored) {
        }
    }

    public static boolean isEnabled() {
        return get().enabled;
    }

    public static boolean isTitleScreenEnabled() {
        ElviFenConfig cfg = get();
        // Every area check ANDs the master switch: with enabled false, all six area checks return
        // false whatever their own flags hold.
        return cfg.enabled && cfg.titleScreen;
    }

    public static boolean isPauseMenuEnabled() {
        ElviFenConfig cfg = get();
        return cfg.enabled && cfg.pauseMenu;
    }

    public static boolean isWorldServerEnabled() {
        ElviFenConfig cfg = get();
        return cfg.enabled && cfg.worldServer;
    }

    public static boolean isCreateWorldEnabled() {
        ElviFenConfig cfg = get();
        return cfg.enabled && cfg.createWorld;
    }

    public static boolean isSettingsEnabled() {
        ElviFenConfig cfg = get();
        return cfg.enabled && cfg.settings;
    }

    public static boolean isHudEnabled() {
        ElviFenConfig cfg = get();
        return cfg.enabled && cfg.hud;
    }

    public static String getLastServerAddress() {
        return get().lastServerAddress;
    }

    public static void setLastServerAddress(String address) {
        ElviFenConfig cfg = get();
        // A null argument is stored as an empty string, so this setter never leaves a null address
        // behind.
        cfg.lastServerAddress = address == null ? "" : address;
        save();
    }
}
