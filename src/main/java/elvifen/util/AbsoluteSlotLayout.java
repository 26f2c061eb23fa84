package elvifen.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import elvifen.mixin.client.SlotAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

import org.slf4j.Logger;

/**
 * A bundled layout file of absolute slot positions in named groups, read once. Each group is one
 * {"x", "y"} object or a list of them; the groups, in the order given, cover the menu's slots from
 * index 0.
 */
@Environment(EnvType.CLIENT)
public final class AbsoluteSlotLayout {

    private static final Logger LOGGER = LogUtils.getLogger();

    private final String path;
    /**
     * Alternating group names and counts, as passed to the constructor; load reads them two at a
     * time.
     */
    private final Object[] groups;
    private List<int[]> positions;
    /**
     * Set before the first read, so a missing or incomplete file is looked for and warned about
     * once; positions then stays null.
     */
    private boolean loaded;

    /** groups: name, count, name, count, ... */
    public AbsoluteSlotLayout(String path, Object... groups) {
        this.path = path;
        this.groups = groups;
    }

    /**
     * Places the slots; false, with a warning, when the file is missing or incomplete.
     */
    public boolean apply(class_1703 menu) {
        if (!loaded) {
            loaded = true;
            positions = load();
            if (positions == null) {
                LOGGER.warn("missing or incomplete {}", path);
            }
        }
        if (positions == null || menu == null) {
            return false;
        }
        List<class_1735> slots = menu.field_7761;
        // Slot i takes entry i of the flattened groups. With "result", 1, "grid", 9, the grid's
        // first entry lands on slot 1.
        for (int i = 0; i < positions.size(); i++) {
            SlotAccessor accessor = (SlotAccessor) slots.get(i);
            accessor.elvifen$setX(positions.get(i)[0]);
            accessor.elvifen$setY(positions.get(i)[1]);
        }
        return true;
    }

    private List<int[]> load() {
        JsonObject root = JsonResource.read(path, JsonObject.class);
        if (root == null) {
            return null;
        }
        try {
            List<int[]> result = new ArrayList<>();
            for (int g = 0; g < groups.length; g += 2) {
                JsonElement group = root.get((String) groups[g]);
                // A group may be one object or an array. An absent group counts as empty, so it
                // fails the size check unless its count is 0.
                List<JsonElement> entries = group == null ? List.of() : group.isJsonArray() ? group.getAsJsonArray().asList() : List.of(group);
                // Entries beyond the count are ignored, and too few reject the whole file.
                if (entries.size() < (int) groups[g + 1]) {
                    return null;
                }
                for (int i = 0; i < (int) groups[g + 1]; i++) {
                    JsonObject pos = entries.get(i).getAsJsonObject();
                    if (!pos.has("x") || !pos.has("y")) {
                        return null;
                    }
                    result.add(new int[] {pos.get("x").getAsInt(), pos.get("y").getAsInt()});
                }
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
