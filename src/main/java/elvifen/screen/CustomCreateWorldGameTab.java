/*
 * Builds a General tab for a world-creation screen: a name field, three game-mode cards, four
 * difficulty cards and a command switch, all positioned by hand and drawn from custom textures.
 * Card and switch clicks write into the screen's shared class_8100 state through callbacks, and
 * each such write ends in syncFromState, which pushes selection, enabled flags and the switch
 * value back into the widgets. The constructor also registers syncFromState as a listener on that
 * state. Widgets start at 0,0 and the backdrop draws nothing until method_48611 has run, so layout
 * must happen before the first useful render.
 */
package elvifen.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import elvifen.mixin.client.CreateWorldScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_1267;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_525;
import net.minecraft.class_6382;
import net.minecraft.class_8030;
import net.minecraft.class_8087;
import net.minecraft.class_8100;

/**
 * Owns the tab's widgets and reads and writes the class_8100 state taken from the screen; every
 * field is assigned once in the constructor, and later changes only touch widget and state
 * contents.
 */
@Environment(EnvType.CLIENT)
public class CustomCreateWorldGameTab implements class_8087 {
    /**
     * Each option has a normal and a selected texture; CardButton picks between them from its
     * selected flag on every render.
     */
    private static final class_2960 SURVIVAL_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/survival.png");
    private static final class_2960 SURVIVAL_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/survival_selected.png");
    private static final class_2960 CREATIVE_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/creative.png");
    private static final class_2960 CREATIVE_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/creative_selected.png");
    private static final class_2960 HARDCORE_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/hardcore.png");
    private static final class_2960 HARDCORE_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/hardcore_selected.png");
    private static final class_2960 PEACEFUL_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/peaceful.png");
    private static final class_2960 PEACEFUL_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/peaceful_selected.png");
    private static final class_2960 EASY_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/easy.png");
    private static final class_2960 EASY_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/easy_selected.png");
    private static final class_2960 NORMAL_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/medium.png");
    private static final class_2960 NORMAL_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/medium_selected.png");
    private static final class_2960 HARD_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/hard.png");
    private static final class_2960 HARD_SELECTED_TEX = class_2960.method_60654("elvifen:textures/gui/create_world/hard_selected.png");
    private static final class_2960 SWITCH_ON_TEX = class_2960.method_60654("elvifen:textures/gui/switch/on.png");
    private static final class_2960 SWITCH_OFF_TEX = class_2960.method_60654("elvifen:textures/gui/switch/off.png");
    /**
     * Source pixel sizes of the card textures; method_48611 keeps their aspect ratio when sizing
     * cards, and rendering scales from these to the widget's bounds.
     */
    private static final int GAME_MODE_TEX_WIDTH = 320;
    private static final int GAME_MODE_TEX_HEIGHT = 68;
    private static final int DIFFICULTY_TEX_WIDTH = 235;
    private static final int DIFFICULTY_TEX_HEIGHT = 178;
    /**
     * method_48611 passes these same values as the switch bounds, so the switch is drawn at a
     * scale of 1.
     */
    private static final int SWITCH_TEX_WIDTH = 27;
    private static final int SWITCH_TEX_HEIGHT = 18;

    private final class_525 screen;
    private final class_8100 uiState;
    /**
     * List order is the order method_48612 hands widgets out, with the backdrop first.
     */
    private final List<class_339> widgets = new ArrayList<>();
    private final GameTabBackdrop backdrop;

    private final class_342 nameEdit;

    private final CardButton survivalButton;
    private final CardButton creativeButton;
    private final CardButton hardcoreButton;

    private final CardButton peacefulButton;
    private final CardButton easyButton;
    private final CardButton normalButton;
    private final CardButton hardButton;

    private final ToggleSwitch allowCommandsToggle;

    public CustomCreateWorldGameTab(class_525 screen) {
        this.backdrop = new GameTabBackdrop();
        this.screen = screen;
        // Throws IllegalStateException if neither way of reaching the state works, so the tab
        // cannot be built without it.
        this.uiState = getUiState(screen);
        this.nameEdit = new class_342(this.screen.method_64506(), 0, 0, 200, 20, class_2561.method_43471("selectWorld.enterName"));
        // The field starts with the state's current name, and the responder on the next line
        // writes each edit straight back; syncFromState never touches the name.
        this.nameEdit.method_1852(this.uiState.method_48715());
        this.nameEdit.method_1863(this.uiState::method_48710);
        this.survivalButton = new CardButton(
            class_2561.method_43471("selectWorld.gameMode.survival"),
            SURVIVAL_TEX,
            SURVIVAL_SELECTED_TEX,
            GAME_MODE_TEX_WIDTH,
            GAME_MODE_TEX_HEIGHT,
            () -> this.selectGameMode(class_8100.class_4539.field_20624)
        );
        // Game-mode labels are centred vertically and nudged 2 right and 2 up; for a 41-high card
        // the text top is y + (41 - 9) / 2 - 2 = y + 14.
        this.survivalButton.setTextOffsets(2, -2, false, true);
        this.creativeButton = new CardButton(
            class_2561.method_43471("selectWorld.gameMode.creative"),
            CREATIVE_TEX,
            CREATIVE_SELECTED_TEX,
            GAME_MODE_TEX_WIDTH,
            GAME_MODE_TEX_HEIGHT,
            () -> this.selectGameMode(class_8100.class_4539.field_20626)
        );
        this.creativeButton.setTextOffsets(2, -2, false, true);
        this.hardcoreButton = new CardButton(
            class_2561.method_43471("selectWorld.gameMode.hardcore"),
            HARDCORE_TEX,
            HARDCORE_SELECTED_TEX,
            GAME_MODE_TEX_WIDTH,
            GAME_MODE_TEX_HEIGHT,
            () -> this.selectGameMode(class_8100.class_4539.field_20625)
        );
        this.hardcoreButton.setTextOffsets(2, -2, false, true);
        this.peacefulButton = new CardButton(
            class_2561.method_43471("options.difficulty.peaceful"),
            PEACEFUL_TEX,
            PEACEFUL_SELECTED_TEX,
            DIFFICULTY_TEX_WIDTH,
            DIFFICULTY_TEX_HEIGHT,
            () -> this.selectDifficulty(class_1267.field_5801)
        );
        // Difficulty labels sit at the bottom: for a 107-high card the text top is y + 107 - 9 -
        // 10 = y + 88, leaving 10 pixels below the line.
        this.peacefulButton.setTextOffsets(0, 10, true, false);
        this.easyButton = new CardButton(
            class_2561.method_43471("options.difficulty.easy"),
            EASY_TEX,
            EASY_SELECTED_TEX,
            DIFFICULTY_TEX_WIDTH,
            DIFFICULTY_TEX_HEIGHT,
            () -> this.selectDifficulty(class_1267.field_5805)
        );
        this.easyButton.setTextOffsets(0, 10, true, false);
        this.normalButton = new CardButton(
            class_2561.method_43471("options.difficulty.normal"),
            NORMAL_TEX,
            NORMAL_SELECTED_TEX,
            DIFFICULTY_TEX_WIDTH,
            DIFFICULTY_TEX_HEIGHT,
            () -> this.selectDifficulty(class_1267.field_5802)
        );
        this.normalButton.setTextOffsets(0, 10, true, false);
        this.hardButton = new CardButton(
            class_2561.method_43471("options.difficulty.hard"),
            HARD_TEX,
            HARD_SELECTED_TEX,
            DIFFICULTY_TEX_WIDTH,
            DIFFICULTY_TEX_HEIGHT,
            () -> this.selectDifficulty(class_1267.field_5807)
        );
        this.hardButton.setTextOffsets(0, 10, true, false);
        // The switch starts from the state's current commands value.
        this.allowCommandsToggle = new ToggleSwitch(
            class_2561.method_43471("selectWorld.allowCommands"),
            this.uiState.method_48724(),
            value -> {
                // While the state's mode is field_20626 (the creative card's mode) the clicked
                // value is discarded and true is stored, and syncFromState then turns the switch
                // back on.
                if (this.uiState.method_48721() == class_8100.class_4539.field_20626) {
                    this.uiState.method_48713(true);
                    this.syncFromState();
                    return;
                }
                this.uiState.method_48713(value);
                this.syncFromState();
            }
        );
        // The state passed to the callback is ignored; syncFromState rereads everything from
        // uiState.
        this.uiState.method_48712(state -> this.syncFromState());
        // Initial sync so the selected cards, enabled flags and switch match the state before the
        // first frame.
        this.syncFromState();
        this.widgets.add(this.backdrop);
        this.widgets.add(this.nameEdit);
        this.widgets.add(this.survivalButton);
        this.widgets.add(this.creativeButton);
        this.widgets.add(this.hardcoreButton);
        this.widgets.add(this.peacefulButton);
        this.widgets.add(this.easyButton);
        this.widgets.add(this.normalButton);
        this.widgets.add(this.hardButton);
        this.widgets.add(this.allowCommandsToggle);
    }

    public class_2561 method_48610() {
        // Literal text, not a translation key, unlike the widget labels.
        return class_2561.method_43470("General");
    }

    public class_2561 method_71245() {
        return class_2561.method_43473();
    }

    public void method_48612(Consumer<class_339> consumer) {
        for (class_339 widget : this.widgets) {
            consumer.accept(widget);
        }
    }

    /**
     * Lays out one centred column: leftPanelWidth only shrinks the column width, since rightX
     * centres it within the whole rect. For a 900-wide rect, leftPanelWidth is min(240, 300) =
     * 240, blockWidth is 900 - 240 - 64 = 596, rightWidth is 596 and rightX is x + 152. For a
     * 300-wide rect, blockWidth is 136, so rightWidth is raised to 220 and rightX is x + 40.
     */
    public void method_48611(class_8030 rect) {
        int padding = 16;
        int leftPanelWidth = Math.min(240, rect.comp_1196() / 3);
        int blockWidth = rect.comp_1196() - leftPanelWidth - padding * 4;
        int rightWidth = Math.max(220, blockWidth);
        int rightX = rect.method_49620() + (rect.comp_1196() - rightWidth) / 2;
        class_327 font = this.screen.method_64506();
        // Rows stack downward from the rect's top; with top 0 and the 900-wide case: name label
        // 16, name box 31, game label 65, game cards 80, difficulty label 137, difficulty cards
        // 152, toggle row 271.
        int nameLabelY = rect.method_49618() + padding;
        // 9 is the font line height
        int nameBoxY = nameLabelY + 9 + 6;
        int nameBoxHeight = 20;
        int gameLabelY = nameBoxY + nameBoxHeight + 14;
        int gameCardY = gameLabelY + 9 + 6;
        int gameGap = 10;
        // Three cards share two 10-pixel gaps: (596 - 20) / 3 = 192 wide, and round(192 * 68 /
        // 320) = 41 high, above the 30 minimum.
        int gameCardWidth = (rightWidth - gameGap * 2) / 3;
        int gameCardHeight = Math.max(30, Math.round(gameCardWidth * (float)GAME_MODE_TEX_HEIGHT / GAME_MODE_TEX_WIDTH));
        int diffLabelY = gameCardY + gameCardHeight + 16;
        int diffCardY = diffLabelY + 9 + 6;
        int diffGap = 10;
        // For rightWidth 596, each difficulty card is (596 - 30) / 4 = 141 wide and round(141 *
        // 178 / 235) = 107 high. The minimum height of 60 applies in narrow rects.
        int diffCardWidth = (rightWidth - diffGap * 3) / 4;
        int diffCardHeight = Math.max(60, Math.round(diffCardWidth * (float)DIFFICULTY_TEX_HEIGHT / DIFFICULTY_TEX_WIDTH));
        int toggleY = diffCardY + diffCardHeight + 12;
        int toggleSpacing = 28;
        this.nameEdit.method_25358(rightWidth);
        this.nameEdit.method_53533(nameBoxHeight);
        this.nameEdit.method_48229(rightX, nameBoxY);
        this.survivalButton.setBounds(rightX, gameCardY, gameCardWidth, gameCardHeight);
        this.creativeButton.setBounds(rightX + gameCardWidth + gameGap, gameCardY, gameCardWidth, gameCardHeight);
        this.hardcoreButton.setBounds(rightX + (gameCardWidth + gameGap) * 2, gameCardY, gameCardWidth, gameCardHeight);
        this.peacefulButton.setBounds(rightX, diffCardY, diffCardWidth, diffCardHeight);
        this.easyButton.setBounds(rightX + diffCardWidth + diffGap, diffCardY, diffCardWidth, diffCardHeight);
        this.normalButton.setBounds(rightX + (diffCardWidth + diffGap) * 2, diffCardY, diffCardWidth, diffCardHeight);
        this.hardButton.setBounds(rightX + (diffCardWidth + diffGap) * 3, diffCardY, diffCardWidth, diffCardHeight);
        // The switch is right-aligned to the column's right edge, on the same row as the label the
        // backdrop draws at rightX.
        int toggleX = rightX + rightWidth - SWITCH_TEX_WIDTH;
        this.allowCommandsToggle.setBounds(toggleX, toggleY, SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT);
        // Hands label positions to the backdrop so its text lines up with the widgets placed
        // above; until this call its area is null and it draws nothing.
        this.backdrop.setLayout(rect, rightX, rightWidth, nameLabelY, gameLabelY, diffLabelY, toggleY, toggleSpacing);
    }

    /**
     * Stores the mode, then resets difficulty and commands for the known modes, so switching mode
     * discards a chosen difficulty. The hardcore card's mode sets the hard card's difficulty with
     * commands off, the creative card's mode sets the normal card's difficulty with commands on,
     * and the survival card's mode sets normal with commands off.
     */
    private void selectGameMode(class_8100.class_4539 mode) {
        this.uiState.method_48704(mode);
        if (mode == class_8100.class_4539.field_20625) {
            this.uiState.method_48696(class_1267.field_5807);
            this.uiState.method_48713(false);
        } else if (mode == class_8100.class_4539.field_20626) {
            this.uiState.method_48696(class_1267.field_5802);
            this.uiState.method_48713(true);
        } else if (mode == class_8100.class_4539.field_20624) {
            this.uiState.method_48696(class_1267.field_5802);
            this.uiState.method_48713(false);
        }
        this.syncFromState();
    }

    /**
     * While method_48723 reports true the click is ignored; the same flag also disables the
     * difficulty cards in syncFromState, so both paths block the change.
     */
    private void selectDifficulty(class_1267 difficulty) {
        if (this.uiState.method_48723()) {
            return;
        }
        this.uiState.method_48696(difficulty);
        this.syncFromState();
    }

    /**
     * Recomputes every widget flag from the state alone, so calling it repeatedly is harmless.
     * Each row selects the card whose value equals the state's value; a value matching no card
     * leaves that row with nothing selected.
     */
    private void syncFromState() {
        class_8100.class_4539 mode = this.uiState.method_48721();
        this.survivalButton.setSelected(mode == class_8100.class_4539.field_20624);
        this.creativeButton.setSelected(mode == class_8100.class_4539.field_20626);
        this.hardcoreButton.setSelected(mode == class_8100.class_4539.field_20625);
        class_1267 difficulty = this.uiState.method_48722();
        this.peacefulButton.setSelected(difficulty == class_1267.field_5801);
        this.easyButton.setSelected(difficulty == class_1267.field_5805);
        this.normalButton.setSelected(difficulty == class_1267.field_5802);
        this.hardButton.setSelected(difficulty == class_1267.field_5807);
        boolean hardcore = this.uiState.method_48723();
        // field_22763 is the flag checked at the start of each card's and the switch's click
        // handler; false makes clicks return early.
        this.peacefulButton.field_22763 = !hardcore;
        this.easyButton.field_22763 = !hardcore;
        this.normalButton.field_22763 = !hardcore;
        this.hardButton.field_22763 = !hardcore;
        // The switch is locked both under method_48723 and in the creative card's mode, where
        // selectGameMode has already forced commands on.
        this.allowCommandsToggle.field_22763 = !hardcore && mode != class_8100.class_4539.field_20626;
        this.allowCommandsToggle.setValue(this.uiState.method_48724());
        this.backdrop.setGameMode(mode);
    }

    /**
     * Tries the screen's own getter first; any RuntimeException, including a failed cast to the
     * accessor interface, leads to the next step or to the wrapped IllegalStateException.
     */
    private static class_8100 getUiState(class_525 screen) {
        try {
            return screen.method_48657();
        } catch (RuntimeException ex) {
            // Fall back to the mixin accessor if the direct getter fails
            try {
                return ((CreateWorldScreenAccessor)screen).elvifen$getUiState();
            } catch (RuntimeException fallback) {
                throw new IllegalStateException("Unable to access CreateWorldScreen uiState", fallback);
            }
        }
    }

    /**
     * Zero-size widget registered first that draws the section labels and the switch description
     * at positions supplied by setLayout; clicks and narration do nothing.
     */
    @Environment(EnvType.CLIENT)
    private static final class GameTabBackdrop extends class_339 {
        private static final int LABEL_COLOR = -1;
        private static final int DESC_COLOR = -4342339;
        private class_8030 area;
        private int rightX;
        private int rightWidth;
        private int nameLabelY;
        private int gameLabelY;
        private int diffLabelY;
        private int toggleY;
        private int toggleSpacing;
        private class_8100.class_4539 gameMode = class_8100.class_4539.field_20624;

        private GameTabBackdrop() {
            super(0, 0, 0, 0, class_2561.method_43473());
        }

        private void setLayout(class_8030 rect, int rightX, int rightWidth, int nameLabelY, int gameLabelY, int diffLabelY, int toggleY, int toggleSpacing) {
            this.area = rect;
            this.rightX = rightX;
            this.rightWidth = rightWidth;
            this.nameLabelY = nameLabelY;
            this.gameLabelY = gameLabelY;
            this.diffLabelY = diffLabelY;
            this.toggleY = toggleY;
            this.toggleSpacing = toggleSpacing;
        }

        private void setGameMode(class_8100.class_4539 gameMode) {
            this.gameMode = gameMode;
        }

        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Nothing is drawn before method_48611 has supplied a layout.
            if (this.area == null) {
                return;
            }
            class_327 font = class_310.method_1551().field_1772;
            // Section labels use literal English text at the Y values computed in method_48611,
            // all at the column's left edge.
            guiGraphics.method_27535(font, class_2561.method_43470("World Name"), this.rightX, this.nameLabelY, LABEL_COLOR);
            guiGraphics.method_27535(font, class_2561.method_43470("Game Mode"), this.rightX, this.gameLabelY, LABEL_COLOR);
            guiGraphics.method_27535(font, class_2561.method_43470("Difficulty"), this.rightX, this.diffLabelY, LABEL_COLOR);
            String allowLabel = "Allow Commands";
            String allowDesc = "Allows you to use cheat commands in game.";
            int toggleTextX = this.rightX;
            int toggleTextY = this.toggleY;
            guiGraphics.method_25303(font, allowLabel, toggleTextX, this.toggleY, LABEL_COLOR);
            // The description goes one font line (9 pixels) below the label, so the two lines form
            // a block beside the switch.
            guiGraphics.method_25303(font, allowDesc, toggleTextX, toggleTextY + 9, DESC_COLOR);
        }

        /**
         * Empty so clicks on the backdrop have no effect.
         */
        public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
        }

        protected void method_47399(class_6382 narrationOutput) {
        }
    }

    /**
     * Clickable card that stretches a fixed-size texture to its current bounds and draws its label
     * over it using configurable offsets.
     */
    @Environment(EnvType.CLIENT)
    private static final class CardButton extends class_339 {
        private final class_2960 normalTexture;
        private final class_2960 selectedTexture;
        private final int textureWidth;
        private final int textureHeight;
        private final Runnable onPress;
        private boolean selected;
        private int textOffsetX;
        private int textOffsetY;
        private boolean textBottomAnchor;
        private boolean textCenterY;

        private CardButton(class_2561 label, class_2960 normalTexture, class_2960 selectedTexture, int textureWidth, int textureHeight, Runnable onPress) {
            // The initial size equals the texture size; setBounds replaces it during layout.
            super(0, 0, textureWidth, textureHeight, label);
            this.normalTexture = normalTexture;
            this.selectedTexture = selectedTexture;
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
            this.onPress = onPress;
            this.textOffsetX = 0;
            this.textOffsetY = 0;
            this.textBottomAnchor = false;
            this.textCenterY = false;
        }

        private void setBounds(int x, int y, int width, int height) {
            this.method_48229(x, y);
            this.method_25358(width);
            this.method_53533(height);
        }

        private void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * When bottomAnchor is true it wins over centerY; when both are false the label sits
         * offsetY below the top edge.
         */
        private void setTextOffsets(int offsetX, int offsetY, boolean bottomAnchor, boolean centerY) {
            this.textOffsetX = offsetX;
            this.textOffsetY = offsetY;
            this.textBottomAnchor = bottomAnchor;
            this.textCenterY = centerY;
        }

        /**
         * Scales the matrix by bounds over texture size and divides the position by the same
         * scale, so after scaling the full texture lands at the widget's x,y. For width 192 from
         * 320, scaleX is 0.6 and x 152 becomes round(253.33) = 253, drawn at 151.8, so rounding
         * can shift it by a fraction of a pixel.
         */
        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            class_2960 texture = this.selected ? this.selectedTexture : this.normalTexture;
            float scaleX = (float)this.field_22758 / this.textureWidth;
            float scaleY = (float)this.field_22759 / this.textureHeight;
            guiGraphics.method_51448().pushMatrix();
            guiGraphics.method_51448().scale(scaleX, scaleY);
            guiGraphics.method_25290(
                class_10799.field_56883,
                texture,
                Math.round(this.method_46426() / scaleX),
                Math.round(this.method_46427() / scaleY),
                0.0F,
                0.0F,
                this.textureWidth,
                this.textureHeight,
                this.textureWidth,
                this.textureHeight
            );
            // Popping restores the unscaled matrix so the label text below is drawn at normal
            // size.
            guiGraphics.method_51448().popMatrix();
            class_327 font = class_310.method_1551().field_1772;
            class_2561 label = this.method_25369();
            if (label == null) {
                return;
            }
            int textWidth = font.method_27525(label);
            int baseX = this.method_46426() + this.textOffsetX;
            // Centres the label but never left of x plus the offset; a label wider than the card
            // would centre at a negative offset and is clamped to the left edge. For width 141 and
            // text width 60 with offset 0, textX is x + 40.
            int textX = Math.max(
                baseX,
                this.method_46426() + (this.field_22758 - textWidth) / 2 + this.textOffsetX
            );
            // 9 is the font line height
            int textY = this.textBottomAnchor
                ? this.method_46427() + this.field_22759 - 9 - this.textOffsetY
                : this.textCenterY
                    ? this.method_46427() + (this.field_22759 - 9) / 2 + this.textOffsetY
                    : this.method_46427() + this.textOffsetY;
            guiGraphics.method_27535(font, label, textX, textY, -1);
        }

        /**
         * Disabled cards ignore clicks entirely; the callback runs before the method_62888 call,
         * so both happen only for enabled cards.
         */
        public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
            if (!this.field_22763) {
                return;
            }
            this.onPress.run();
            class_339.method_62888(class_310.method_1551().method_1483());
        }

        /**
         * Narration is delegated to the base helper method_37021.
         */
        protected void method_47399(class_6382 narrationOutput) {
            this.method_37021(narrationOutput);
        }
    }

    /**
     * Two-state switch that keeps its own value, flips it on click and reports the new value; the
     * owner may overwrite it afterwards through setValue.
     */
    @Environment(EnvType.CLIENT)
    private static final class ToggleSwitch extends class_339 {
        private final Consumer<Boolean> onChange;
        private boolean value;

        private ToggleSwitch(class_2561 label, boolean initialValue, Consumer<Boolean> onChange) {
            super(0, 0, SWITCH_TEX_WIDTH, SWITCH_TEX_HEIGHT, label);
            this.value = initialValue;
            this.onChange = onChange;
        }

        private void setBounds(int x, int y, int width, int height) {
            this.method_48229(x, y);
            this.method_25358(width);
            this.method_53533(height);
        }

        private void setValue(boolean value) {
            this.value = value;
        }

        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            class_2960 texture = this.value ? SWITCH_ON_TEX : SWITCH_OFF_TEX;
            // With bounds equal to the texture size, as method_48611 sets them, both scales are 1
            // and the position passes through unchanged.
            float scaleX = this.field_22758 / (float)SWITCH_TEX_WIDTH;
            float scaleY = this.field_22759 / (float)SWITCH_TEX_HEIGHT;
            guiGraphics.method_51448().pushMatrix();
            guiGraphics.method_51448().scale(scaleX, scaleY);
            guiGraphics.method_25290(
                class_10799.field_56883,
                texture,
                Math.round(this.method_46426() / scaleX),
                Math.round(this.method_46427() / scaleY),
                0.0F,
                0.0F,
                SWITCH_TEX_WIDTH,
                SWITCH_TEX_HEIGHT,
                SWITCH_TEX_WIDTH,
                SWITCH_TEX_HEIGHT
            );
            guiGraphics.method_51448().popMatrix();
        }

        public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
            if (!this.field_22763) {
                return;
            }
            // The value is flipped before the callback so the callback receives the new state; the
            // owner's syncFromState then resets it from uiState, which can undo the flip.
            this.value = !this.value;
            this.onChange.accept(this.value);
            class_339.method_62888(class_310.method_1551().method_1483());
        }

        protected void method_47399(class_6382 narrationOutput) {
            this.method_37021(narrationOutput);
        }
    }
}
