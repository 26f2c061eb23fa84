/*
 * Builds a pause menu as one centred column of buttons, or installs class_433 instead when the
 * config flag for it is off. method_25426 places the rows from top to bottom with a running y that
 * grows by BUTTON_HEIGHT plus GAP per row, so an optional row pushes every later row down. Each
 * button handler passes a new class_437, this, or null to field_22787.method_1507. Helper methods
 * handle the link confirmation, leaving the world and the reflective lookup of an optional mods
 * screen. method_25394 repeats the flag check on every frame.
 */
package elvifen.screen;

import java.lang.reflect.Constructor;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_433;
import net.minecraft.class_436;
import net.minecraft.class_437;
import net.minecraft.class_447;
import net.minecraft.class_457;
import net.minecraft.class_5522;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class CustomPauseScreen extends class_437 {
    /**
     * With x set to the centre minus 102, a width of 204 centres the column; the same width also
     * splits into two 100-pixel halves plus GAP.
     */
    private static final int BUTTON_WIDTH = 204;
    private static final int BUTTON_HEIGHT = 34;
    private static final int GAP = 4;

    private static final String REPORT_BUG_URL = "https://bugs.mojang.com/";
    private static final String FEEDBACK_URL = "https://feedback.minecraft.net/";

    public CustomPauseScreen() {
        super(class_2561.method_43470("Game Menu"));
    }

    @Override
    protected void method_25426() {
        if (!ElviFenConfigManager.isPauseMenuEnabled()) {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new class_433(true));
            }
            return;
        }

        // totalHeight is a fixed estimate; startY centres it but never starts above 40. For
        // example, a field_22790 of 480 gives 240 - 150 = 90, while 300 gives max(40, 0) = 40.
        int totalHeight = 300;
        int startY = Math.max(40, this.field_22790 / 2 - totalHeight / 2);
        int x = this.field_22789 / 2 - 102;
        int y = startY;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Resume"),
                button -> this.field_22787.method_1507(null)).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
        y += BUTTON_HEIGHT + GAP;

        // The screen to open is chosen at click time, so a change to isSettingsEnabled takes
        // effect without rebuilding this menu.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Settings"), button -> {
            if (ElviFenConfigManager.isSettingsEnabled()) {
                this.field_22787.method_1507(new CustomSettingsScreen(this));
            } else {
                this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690));
            }
        }).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        y += BUTTON_HEIGHT + GAP;

        // Without the mods class, this row and its 38-pixel advance are skipped, so every row
        // below moves up.
        if (isModMenuPresent()) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Mods"), button -> openModMenu())
                    .method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
            y += BUTTON_HEIGHT + GAP;
        }

        // isLanOpen is computed once at init, so the label and the click handler stay in agreement
        // until init runs again.
        boolean isLanOpen = this.field_22787 != null && this.field_22787.method_1576() != null
                && this.field_22787.method_1576().method_3860();
        class_2561 lanLabel = isLanOpen ? class_2561.method_43470("Player Reporting")
                : class_2561.method_43470("Open to LAN");
        class_4185 openToLan = class_4185.method_46430(lanLabel, button -> {
            if (isLanOpen) {
                this.field_22787.method_1507(new class_5522(this));
            } else {
                this.field_22787.method_1507(new class_436(this));
            }
        }).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        openToLan.field_22763 = this.field_22787.method_1496();
        this.method_37063(openToLan);
        y += BUTTON_HEIGHT + GAP;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Advancements"), button -> {
            if (this.field_22787.field_1724 != null && this.field_22787.field_1724.field_3944 != null) {
                this.field_22787.method_1507(
                        new class_457(this.field_22787.field_1724.field_3944.method_2869(), this));
            }
        }).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        y += BUTTON_HEIGHT + GAP;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Statistics"), button -> {
            if (this.field_22787.field_1724 != null) {
                this.field_22787.method_1507(new class_447(this, this.field_22787.field_1724.method_3143()));
            }
        }).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        y += BUTTON_HEIGHT + GAP;

        // (204 - 4) / 2 = 100, so the two halves at x and x + 104 span exactly the 204-pixel row.
        int halfWidth = (BUTTON_WIDTH - GAP) / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Report a Bug"),
                button -> openLink(REPORT_BUG_URL)).method_46434(x, y, halfWidth, BUTTON_HEIGHT).method_46431());
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Send Feedback"), button -> openLink(FEEDBACK_URL))
                        .method_46434(x + halfWidth + GAP, y, halfWidth, BUTTON_HEIGHT).method_46431());
        y += BUTTON_HEIGHT + GAP;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save and Quit to Menu"),
                button -> leaveToMenu(false)).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        y += BUTTON_HEIGHT + GAP;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save and Quit to Desktop"),
                button -> leaveToMenu(true)).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // If the flag turns off while this menu is open, the next frame swaps in class_433 instead
        // of drawing this screen.
        if (!ElviFenConfigManager.isPauseMenuEnabled()) {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new class_433(true));
            }
            return;
        }
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Whether or not the user confirms, the callback reinstates this menu with method_1507(this),
     * so cancelling returns here. Only a confirmed url reaches class_156.method_668().method_670.
     */
    private void openLink(String url) {
        this.field_22787.method_1507(new class_407(confirmed -> {
            if (confirmed) {
                class_156.method_668().method_670(url);
            }
            this.field_22787.method_1507(this);
        }, url, true));
    }

    private void leaveToMenu(boolean quitToDesktop) {
        // requestIntroNext runs before method_73360, and method_1592 follows only for the desktop
        // button, so both quit buttons share the same leaving step.
        CustomTitleScreen.requestIntroNext();
        this.field_22787.method_73360(class_638.field_61021);
        if (quitToDesktop) {
            this.field_22787.method_1592();
        }
    }

    /**
     * Reflection avoids a compile-time dependency. The class must have a public constructor taking
     * one class_437; it receives this as that argument and is shown only if the result is a
     * class_437. Any reflective failure leaves this menu as it is.
     */
    private void openModMenu() {
        if (this.field_22787 == null) {
            return;
        }
        try {
            Class<?> screenClass = Class.forName("com.terraformersmc.modmenu.gui.ModsScreen");
            Constructor<?> constructor = screenClass.getConstructor(class_437.class);
            Object screen = constructor.newInstance(this);
            if (screen instanceof class_437 modMenuScreen) {
                this.field_22787.method_1507(modMenuScreen);
            }
        } catch (ReflectiveOperationException e) {
            // Mod Menu is optional.
        }
    }

    /**
     * Tests only that the class loads, not that the constructor openModMenu needs exists.
     */
    private boolean isModMenuPresent() {
        try {
            Class.forName("com.terraformersmc.modmenu.gui.ModsScreen");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }
}
