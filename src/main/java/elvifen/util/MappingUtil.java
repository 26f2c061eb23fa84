package elvifen.util;

/**
 * Runtime names of game members given by their Mojang names. The game runs under intermediary
 * names and no Mojang-to-intermediary table ships with it, so every field answers its given name;
 * callers then fall back to scanning by type.
 */
public final class MappingUtil {

    private MappingUtil() {}

    /** Never throws and never returns null. */
    public static String mapField(String owner, String name, String descriptor) {
        // owner and descriptor are unused. A null name becomes an empty string, so callers need no
        // null check.
        return name == null ? "" : name;
    }
}
