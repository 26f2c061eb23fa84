package elvifen.util;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;

/**
 * Reads the layout helpers' bundled JSON files through the class loader with Gson.
 */
@Environment(EnvType.CLIENT)
final class JsonResource {

    private JsonResource() {}

    /** The file at path read as type, or null when it is missing, empty or unreadable. */
    static <T> T read(String path, Class<T> type) {
        // A class-loader path is taken from the root and has no leading slash.
        try (InputStream stream = JsonResource.class.getClassLoader().getResourceAsStream(path)) {
            // Gson returns null for empty input, which callers treat like a missing file.
            // Malformed JSON throws and is caught below.
            return stream == null ? null : new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
        } catch (Exception ignored) {
            return null;
        }
    }

    /** As read; a missing or invalid file logs a warning on logger and gives fallback's value. */
    static <T> T readOr(Logger logger, String path, Class<T> type, Supplier<T> fallback) {
        T value = read(path, type);
        if (value == null) {
            logger.warn("missing or invalid {}", path);
            return fallback.get();
        }
        return value;
    }

    /** An {"x", "y"} entry. */
    @Environment(EnvType.CLIENT)
    static final class Pos {

        int x;
        int y;
    }
}
