/*
 * Shows an options screen with one on/off button per config flag, stacked in a single column left
 * of centre, plus a Done button at the bottom. Each button writes its flag into the shared config
 * from ElviFenConfigManager and saves at once, so no change waits for the screen to close. Closing
 * saves again and returns to the parent screen. When the parent is a title screen, closing builds
 * a fresh one instead, so the Title Screen toggle takes effect immediately.
 */
package elvifen.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import elvifen.screen.CustomTitleScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ElviFenConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<class_339> toggleButtons = new ArrayList<>();

    public ElviFenConfigScreen(class_437 parent) {
        super(class_2561.method_43470("ElviFen Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // init can run more than once for the same screen object, for example on resize, so the
        // list is emptied before the buttons are rebuilt.
        toggleButtons.clear();

        int width = 220;
        int height = 20;
        int startY = 40;
        int gap = 6;

        // The column's right edge ends 6 pixels left of centre. With a screen width of 854, leftX
        // is 427 - 220 - 6 = 201.
        int leftX = field_22789 / 2 - width - 6;
        int rightX = field_22789 / 2 + 6;

        addToggle(leftX, startY, width, height, "Enabled", ElviFenConfigManager.get().enabled, val -> {
            ElviFenConfigManager.get().enabled = val;
            ElviFenConfigManager.save();
        });

        // Row n sits at startY + n * (height + gap), giving 40, 66, 92 and so on down to 196 for
        // the HUD row.
        addToggle(leftX, startY + gap * 1 + height * 1, width, height, "Title Screen", ElviFenConfigManager.get().titleScreen, val -> {
            ElviFenConfigManager.get().titleScreen = val;
            ElviFenConfigManager.save();
        });

        addToggle(leftX, startY + gap * 2 + height * 2, width, height, "Pause Menu", ElviFenConfigManager.get().pauseMenu, val -> {
            ElviFenConfigManager.get().pauseMenu = val;
            ElviFenConfigManager.save();
        });

        addToggle(leftX, startY + gap * 3 + height * 3, width, height, "World / Server", ElviFenConfigManager.get().worldServer, val -> {
            ElviFenConfigManager.get().worldServer = val;
            ElviFenConfigManager.save();
        });

        addToggle(leftX, startY + gap * 4 + height * 4, width, height, "Create World", ElviFenConfigManager.get().createWorld, val -> {
            ElviFenConfigManager.get().createWorld = val;
            ElviFenConfigManager.save();
        });

        addToggle(leftX, startY + gap * 5 + height * 5, width, height, "Settings", ElviFenConfigManager.get().settings, val -> {
            ElviFenConfigManager.get().settings = val;
            ElviFenConfigManager.save();
        });

        addToggle(leftX, startY + gap * 6 + height * 6, width, height, "HUD", ElviFenConfigManager.get().hud, val -> {
            ElviFenConfigManager.get().hud = val;
            ElviFenConfigManager.save();
        });

        // Done is centred horizontally, 28 pixels above the bottom edge. It calls method_25419, so
        // it takes the same save-and-return path as any other close.
        method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
            .method_46434((field_22789 - width) / 2, field_22790 - 28, width, height)
            .method_46431());
    }

    private void addToggle(int x, int y, int width, int height, String label, boolean initial, Consumer<Boolean> onChange) {
        // The cycle button starts at the stored value and hands each new Boolean straight to
        // onChange, which updates and saves the config.
        class_5676<Boolean> button = class_5676.method_32614(initial).method_32617(x, y, width, height, class_2561.method_43470(label), (cycle, value) -> onChange.accept(value));
        toggleButtons.add(button);
        method_37063(button);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn before super renders the widgets, centred at y 16 above the first row
        // at y 40.
        guiGraphics.method_27534(field_22793, field_22785, field_22789 / 2, 16, -1);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // No background is drawn
    }

    @Override
    public void method_25419() {
        ElviFenConfigManager.save();
        class_437 next = parent;
        // Reopening the old title screen object would ignore a changed toggle. Instead, a new
        // CustomTitleScreen or class_442 is picked from isTitleScreenEnabled(), which also depends
        // on the master switch.
        if (parent instanceof class_442 || parent instanceof CustomTitleScreen) {
            if (ElviFenConfigManager.isTitleScreenEnabled()) {
                next = new CustomTitleScreen();
            } else {
                next = new class_442();
            }
        }
        field_22787.method_1507(next);
    }
}
