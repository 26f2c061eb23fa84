/*
 * Builds a replacement main menu: a left column of navigation buttons, a right column holding a
 * continue-world button, a last-server button and a player-model panel, plus a logo, a version
 * footer and a credits link. method_25426 resets per-open state, loads the most recent world and
 * the last server along with their icons, lays out the widgets and registers most of them with a
 * stagger delay. Each frame, method_25394 starts the intro clock on the first draw, moves the
 * registered widgets from 1000 pixels down the y axis back to their base spots on an ease-out
 * curve, and paints backdrop, icons and scrolling labels over them. Static flags shared across
 * instances decide whether the next init plays that intro; the navigation buttons set them before
 * switching screens. When the config turns the screen off, both init and render switch to a new
 * class_442 instead.
 */
package elvifen.screen;

import com.mojang.authlib.GameProfile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.function.Supplier;

import elvifen.config.ElviFenConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_155;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_34;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_4189;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_526;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_7077;
import net.minecraft.class_8020;
import net.minecraft.class_8219;
import net.minecraft.class_8685;
import net.minecraft.class_8765;

/**
 * Screen whose layout depends on whether the ModsScreen class can be loaded: six left buttons and
 * 53-pixel right buttons with it, five left buttons and 34-pixel right buttons without it.
 */
@Environment(EnvType.CLIENT)
public class CustomTitleScreen extends class_437 {
   private static final class_2561 COPYRIGHT_TEXT = class_2561.method_43471("title.credits");
   /**
    * Filled by loadMostRecentWorld on each init; stays null when no saves exist, and that null
    * disables the continue action.
    */
   private class_34 mostRecentWorld = null;
   /**
    * Either the matching server-list entry or a fallback entry built from the stored address; null
    * when no address is known.
    */
   private class_642 lastServerData = null;
   /**
    * Texture ids registered from the world and server icons; they stay null when no icon was
    * loaded, and then no icon is drawn and the label gets no leading spaces.
    */
   private class_2960 worldIcon = null;
   private class_2960 serverIcon = null;
   private final class_8020 logoRenderer;
   /**
    * Created only when method_53462 returns a profile; render re-aims it at the mouse every frame.
    */
   private class_8765 playerDoll = null;
   private class_4185 continueButton = null;
   private class_4185 lastServerButton = null;
   /**
    * Full label texts for the two right-hand buttons, kept here because renderScrollableButtonText
    * draws them itself each frame.
    */
   private String continueLabel = "";
   private String lastServerLabel = "";
   
   // Widget dimensions
   private static final int BUTTON_WIDTH = 204;
   /**
    * Left buttons sit 38 pixels apart (34 high plus a 4-pixel GAP), which is where the literal
    * offsets 38, 76 and 114 below come from.
    */
   private static final int BUTTON_HEIGHT = 34;
   private static final int GAP = 4;
   private static final int RIGHT_BUTTON_WIDTH = 204;
   private static final int CONTAINER_PADDING = 10;
   private static final int USERNAME_HEIGHT = 20;
   private static final int ICON_PADDING = 8;
   
   // Layout and intro animation constants
   private static final int LEFT_BUTTON_COUNT = 6;
   /**
    * Pixel offset added to each widget's base y before its slide starts, so it begins well away
    * from its resting spot.
    */
   private static final int ANIM_OFFSET_Y = 1000;
   private static final long ANIM_DURATION_MS = 900L;
   private static final int ANIM_STAGGER_MS = 60;
   /**
    * Extra wait before the first slide, applied only when markStartupDelay ran before this open.
    */
   private static final int ANIM_START_DELAY_MS = 5000;
   /**
    * Static so the choice survives across screen instances: buttons set it just before leaving,
    * and the next init reads it and then clears it.
    */
   private static boolean playIntroNext = true;
   private static boolean startupDelayPending = false;
   /**
    * Zero means the intro clock has not started; getAnimOffsetY returns 0 in that state, so
    * widgets rest at their base positions.
    */
   private long openedAtMs = 0L;
   /**
    * One entry per widget that slides; cleared on each init because method_25426 rebuilds every
    * widget.
    */
   private final List<AnimatedWidget> animatedWidgets = new ArrayList<>();
   private boolean useStartDelay = true;
   /**
    * Set by init when an intro should play; the first render turns it into a real start time and
    * clears it, so the clock starts at first draw rather than at init.
    */
   private boolean introArmed = false;
   private boolean introSuppressed = false;
   /**
    * Reference time for the label scroll cycle, reset on each init so scrolling restarts from the
    * pause at offset 0.
    */
   private long textScrollStartMs = 0L;

   public CustomTitleScreen() {
      super(class_2561.method_43470("Main Menu"));
      this.logoRenderer = new class_8020(false);
   }

   /**
    * Called from outside the screen; the next init that plays the intro copies this into
    * useStartDelay and clears it, so the 5000 ms wait applies once.
    */
   public static void markStartupDelay() {
      startupDelayPending = true;
   }

   /**
    * Makes the next init skip the slide-in; used before opening screens whose return should show
    * the menu at rest.
    */
   public static void suppressNextIntro() {
      playIntroNext = false;
   }

   public static void requestIntroNext() {
      playIntroNext = true;
   }

   /**
    * Suppressing also zeroes the clock, disarms the pending start and snaps every registered
    * widget back to its base position, so nothing is left partway through a slide.
    */
   private void setIntroSuppressed(boolean suppressed) {
      this.introSuppressed = suppressed;
      if (suppressed) {
         this.openedAtMs = 0L;
         this.introArmed = false;
         this.resetAnimatedPositions();
      }
   }

   /**
    * Finds the last server in two steps: the address stored in the config, or the lastServer entry
    * of options.txt if the config value is empty; then the matching entry in the saved server
    * list. Any failure is printed and leaves the fields as they were.
    */
   private void loadLastServer() {
      try {
         String lastServerAddress = ElviFenConfigManager.getLastServerAddress();
         if (lastServerAddress.isEmpty()) {
            // Fallback source: the first line starting with "lastServer:" supplies the address,
            // trimmed of surrounding spaces; later matches are ignored.
            File optionsFile = new File(this.field_22787.field_1697, "options.txt");
            if (optionsFile.exists()) {
               Scanner scanner = new Scanner(optionsFile);
               
               while(scanner.hasNextLine()) {
                  String line = scanner.nextLine();
                  if (line.startsWith("lastServer:")) {
                     lastServerAddress = line.substring("lastServer:".length()).trim();
                     break;
                  }
               }
               
               scanner.close();
            }
         }

         if (!lastServerAddress.isEmpty()) {
            // A new list object read through method_2981, then searched linearly for an entry
            // whose field_3761 equals the address exactly; the first match wins.
            class_641 serverList = new class_641(this.field_22787);
            serverList.method_2981();

            for(int i = 0; i < serverList.method_2984(); ++i) {
               class_642 serverData = serverList.method_2982(i);
               if (serverData.field_3761.equals(lastServerAddress)) {
                  this.lastServerData = serverData;
                  break;
               }
            }

            // An address that is not in the saved list still yields a usable entry named "Last
            // Server", so the button stays enabled and can connect.
            if (this.lastServerData == null) {
               this.lastServerData = new class_642("Last Server", lastServerAddress, class_642.class_8678.field_45611);
            }

            if (this.lastServerData != null) {
               // Icon bytes are decoded and registered under the fixed id elvifen:server_icon, so
               // a later open registers under the same id again.
               byte[] imageBytes = this.lastServerData.method_49306();
               if (imageBytes != null) {
                  try (InputStream is = new ByteArrayInputStream(imageBytes)) {
                     class_1011 img = class_1011.method_4309(is);
                     class_2960 iconLocation = class_2960.method_60654("elvifen:server_icon");
                     this.field_22787.method_1531().method_4616(iconLocation, new class_1043(() -> "server_icon", img));
                     this.serverIcon = iconLocation;
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Stores the address before connecting, so the next open of this screen finds it through the
    * config first.
    */
   private void connectToServer(class_642 serverData) {
      try {
         ElviFenConfigManager.setLastServerAddress(serverData.field_3761);
         class_639 serverAddress = class_639.method_2950(serverData.field_3761);
         class_412.method_36877(this, this.field_22787, serverAddress, serverData, false, null);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * ModsScreen is reached by reflection so this class needs no compile-time dependency on it; the
    * constructor that takes the parent screen receives this screen.
    */
   private void openModsScreen() {
      try {
         Class<?> modsClass = Class.forName("com.terraformersmc.modmenu.gui.ModsScreen");
         Constructor<?> constructor = modsClass.getConstructor(class_437.class);
         class_437 modsScreen = (class_437)constructor.newInstance(this);
         this.field_22787.method_1507(modsScreen);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Called several times per frame through getLeftButtonCount, getRightButtonHeight and
    * getDollContainerTop; each call does a Class.forName lookup.
    */
   private boolean isModMenuPresent() {
      try {
         Class.forName("com.terraformersmc.modmenu.gui.ModsScreen");
         return true;
      } catch (ClassNotFoundException ex) {
         return false;
      }
   }

   private int getLeftButtonCount() {
      return this.isModMenuPresent() ? 6 : 5;
   }

   /**
    * Empty override; method_25394 below calls super.method_25420 itself, so the superclass version
    * still runs once, ahead of the dark overlay fill.
    */
   public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
   }

   public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
      // Re-checked every frame, so turning the option off while the screen is open switches to
      // class_442 on the next draw.
      if (!ElviFenConfigManager.isTitleScreenEnabled()) {
         if (this.field_22787 != null) {
            this.field_22787.method_1507(new class_442());
         }

      } else {
         // First draw after an intro-armed init: record the start time so all stagger delays count
         // from this moment.
         if (!this.introSuppressed && this.introArmed && this.openedAtMs == 0L) {
            this.openedAtMs = System.currentTimeMillis();
            this.introArmed = false;
         }
         super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
         guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 1291845632);
         // Widget positions must be updated before super.method_25394 draws them, otherwise each
         // frame would show the previous frame's offset.
         if (!this.introSuppressed) {
            this.applyAnimatedPositions();
         }
         // Backdrop and logo follow the delay-0 wave, so they move together with the Worlds and
         // continue buttons, not with the doll, which uses 120 ms.
         int animOffset = this.introSuppressed ? 0 : this.getAnimOffsetY(0);
         int leftButtonCount = this.getLeftButtonCount();
         int leftTotalHeight = BUTTON_HEIGHT * leftButtonCount + GAP * (leftButtonCount - 1);
         // Centres the left column vertically, but never higher than y 80, leaving room for the
         // logo. Example with mod menu at height 480: total 6*34+5*4 = 224, 240-112 = 128, so the
         // column starts at 128.
         int startYLeft = Math.max(80, this.field_22790 / 2 - leftTotalHeight / 2) + animOffset;
         // Bottom of the last left button; with the numbers above, 128 + 38*5 + 34 = 352, and the
         // player panel ends at this line too.
         int leftBottom = startYLeft + 38 * (leftButtonCount - 1) + BUTTON_HEIGHT;

         int containerWidth = RIGHT_BUTTON_WIDTH;
         int containerX = this.field_22789 / 2 + GAP;
         int rightButtonHeight = this.getRightButtonHeight();
         int lastServerButtonBottom = startYLeft + (rightButtonHeight + GAP) + rightButtonHeight;
         // Panel top sits one GAP below the second right button: 53+4+53 = 110 so top is
         // start+114, or 34+4+34 = 72 so top is start+76. At height 480 with mod menu the panel
         // spans 242 to 352, 110 pixels.
         int containerY = this.getDollContainerTop(startYLeft, lastServerButtonBottom);
         int containerHeight = leftBottom - containerY;
         guiGraphics.method_25294(containerX, containerY, containerX + containerWidth, containerY + containerHeight, -1724434633);
         // Falls back to a fixed name when the session name is null or empty, so the centred
         // header always has text.
         String username = this.field_22787.method_1548().method_1676();
         if (username == null || username.isEmpty()) {
            username = "Unknown Player";
         }

         guiGraphics.method_25294(containerX, containerY, containerX + containerWidth, containerY + USERNAME_HEIGHT, -869388754);
         int textWidth = this.field_22787.field_1772.method_1727(username);
         int textX = containerX + (containerWidth - textWidth) / 2;
         guiGraphics.method_25303(this.field_22787.field_1772, username, textX, containerY + 5, -1);
         // Turns the model toward the mouse. atan caps each angle at about ±31.4 (pi/2 * 20); a
         // pointer 40 pixels right of centre gives atan(1)*20, about 15.7. The fields are looked
         // up by name every frame, and any failure leaves the model unturned.
         if (this.playerDoll != null) {
            try {
               float centerX = this.playerDoll.method_46426() + this.playerDoll.method_25368() / 2.0F;
               float centerY = this.playerDoll.method_46427() + this.playerDoll.method_25364() / 2.0F;
               float dx = mouseX - centerX;
               float dy = mouseY - centerY;
               float rotY = (float)Math.atan(dx / 40.0F) * 20.0F;
               float rotX = (float)Math.atan(dy / 40.0F) * -20.0F;
               Field rotXField = class_8765.class.getDeclaredField("rotationX");
               Field rotYField = class_8765.class.getDeclaredField("rotationY");
               rotXField.setAccessible(true);
               rotYField.setAccessible(true);
               rotXField.setFloat(this.playerDoll, rotX);
               rotYField.setFloat(this.playerDoll, rotY);
            } catch (Exception e) {
            }
         }

         // Widgets are drawn here; the scrolling labels and the two icons come after so they sit
         // on top of the buttons.
         super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
         this.renderContinueButtonText(guiGraphics);
         int iconSize;
         int iconX;
         int iconY;
         if (this.worldIcon != null && this.continueButton != null) {
            iconSize = this.getRightButtonIconSize(this.continueButton.method_25364());
            iconX = this.continueButton.method_46426() + ICON_PADDING;
            // Centres the icon vertically, then lifts it 2 pixels. Example: a 53-high button gives
            // icon size 32 and a y offset of (53-32)/2-2 = 8.
            iconY = this.continueButton.method_46427() + (this.continueButton.method_25364() - iconSize) / 2 - 2;
            guiGraphics.method_25290(class_10799.field_56883, this.worldIcon, iconX, iconY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
         }

         if (this.serverIcon != null && this.lastServerButton != null) {
            iconSize = this.getRightButtonIconSize(this.lastServerButton.method_25364());
            iconX = this.lastServerButton.method_46426() + ICON_PADDING;
            iconY = this.lastServerButton.method_46427() + (this.lastServerButton.method_25364() - iconSize) / 2 - 2;
            guiGraphics.method_25290(class_10799.field_56883, this.serverIcon, iconX, iconY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
         }

         // Logo uses the same slide offset as the delay-0 widgets, so it moves in with the first
         // wave.
         this.logoRenderer.method_48210(guiGraphics, this.field_22789, 1.0F, 30 + animOffset);
         int footerY = this.field_22790 - this.field_22793.field_2000 - 2;
         int modCount = 0;

         // Counts every loaded mod except the ids "minecraft" and "fabricloader"; recomputed each
         // frame.
         for(ModContainer container : FabricLoader.getInstance().getAllMods()) {
            String modid = container.getMetadata().getId();
            if (!"minecraft".equals(modid) && !"fabricloader".equals(modid)) {
               ++modCount;
            }
         }

         String versionText = "Minecraft " + class_155.method_16673().comp_4025() + " / Fabric (" + modCount + " Mods)";
         guiGraphics.method_25303(this.field_22793, versionText, 2, footerY, -1);
      }
   }

   /**
    * Rebuilds the whole screen: clears loaded data, decides whether this open animates, loads
    * world and server data, then creates each widget at its base position and registers it for the
    * slide.
    */
   protected void method_25426() {
      if (!ElviFenConfigManager.isTitleScreenEnabled()) {
         if (this.field_22787 != null) {
            this.field_22787.method_1507(new class_442());
         }

      } else {
         // Cleared first because init runs again on each open or resize, and stale data must not
         // leak into the new labels.
         this.worldIcon = null;
         this.serverIcon = null;
         this.mostRecentWorld = null;
         this.lastServerData = null;
         // An intro open takes the pending startup delay once; any other open marks the screen
         // suppressed so no widget is offset.
         if (playIntroNext) {
            this.useStartDelay = startupDelayPending;
            startupDelayPending = false;
            this.openedAtMs = 0L;
            this.introArmed = true;
            this.introSuppressed = false;
         } else {
            this.openedAtMs = 0L;
            this.introArmed = false;
            this.introSuppressed = true;
         }
         // Cleared on every init, so a later re-init (such as a resize) stays still unless a
         // button asks for the intro again.
         playIntroNext = false;
         this.animatedWidgets.clear();
         this.textScrollStartMs = System.currentTimeMillis();
         // Both loads must finish before the labels are built, because label text and the leading
         // spaces depend on the loaded data and icons.
         this.loadMostRecentWorld();
         this.loadLastServer();
         int centerX = this.field_22789 / 2;
         int x = centerX - GAP - BUTTON_WIDTH;
         int rightX = centerX + GAP;
         int leftButtonCount = this.getLeftButtonCount();
         int leftTotalHeight = BUTTON_HEIGHT * leftButtonCount + GAP * (leftButtonCount - 1);
         int startYLeft = Math.max(80, this.field_22790 / 2 - leftTotalHeight / 2);
         int startYRight = startYLeft;
         // Right buttons share startYLeft, so both columns start at the same y.
         int rightButtonHeight = this.getRightButtonHeight();
         String worldButtonText;
         if (this.mostRecentWorld != null) {
            String worldName = this.mostRecentWorld.method_252();
            String gameMode = this.mostRecentWorld.method_247().method_8383().getString();
            // Thirteen leading spaces push the visible words past the icon, because
            // renderScrollableButtonText starts drawing at clipLeft, which lies left of the icon's
            // right edge.
            worldButtonText = (this.worldIcon != null ? "             " : "") + worldName + " - " + gameMode;
         } else {
            worldButtonText = "No Worlds";
         }

         this.continueLabel = worldButtonText;
         // Clicking loads the world by its method_248 id and passes a callback that reopens this
         // same screen.
         class_4185 continueButton = this.method_37063(class_4185.method_46430(class_2561.method_43470(worldButtonText), (button) -> {
            if (this.mostRecentWorld != null) {
               String levelId = this.mostRecentWorld.method_248();
               this.field_22787.method_41735().method_57784(levelId, () -> this.field_22787.method_1507(this));
            }

         }).method_46434(rightX, startYRight, RIGHT_BUTTON_WIDTH, rightButtonHeight).method_46431());
         // The widget's own message is swapped for class_2561.method_43473(); the full label is
         // kept in continueLabel and drawn by renderScrollableButtonText.
         continueButton.method_25355(class_2561.method_43473());
         this.continueButton = continueButton;
         this.registerAnimated(continueButton, 0);
         // With no world found the button gets field_22763 set false; the click handler also
         // checks mostRecentWorld.
         if (this.mostRecentWorld == null) {
            continueButton.field_22763 = false;
         }

         String serverButtonText;
         if (this.lastServerData != null) {
            // Label format is "name (address)", with the same icon spacing as the continue button.
            serverButtonText = (this.serverIcon != null ? "             " : "") + this.lastServerData.field_3752 + " (" + this.lastServerData.field_3761 + ")";
         } else {
            serverButtonText = "No Last Server";
         }

         this.lastServerLabel = serverButtonText;
         class_4185 lastServerButton = this.method_37063(class_4185.method_46430(class_2561.method_43470(serverButtonText), (button) -> {
            if (this.lastServerData != null) {
               this.connectToServer(this.lastServerData);
            }

         }).method_46434(rightX, startYRight + (rightButtonHeight + GAP), RIGHT_BUTTON_WIDTH, rightButtonHeight).method_46431());
         lastServerButton.method_25355(class_2561.method_43473());
         this.lastServerButton = lastServerButton;
         // Stagger values by slot: 0 for the first row, 60 for the second, 120 for the third, then
         // 60 times the row index for the rows below.
         this.registerAnimated(lastServerButton, ANIM_STAGGER_MS);
         if (this.lastServerData == null) {
            lastServerButton.field_22763 = false;
         }

         // When the custom world/server screen is on, the intro is requested so coming back
         // replays it; the stock screens suppress it.
         class_4185 worldsButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Worlds"), (button) -> {
            if (ElviFenConfigManager.isWorldServerEnabled()) {
               CustomTitleScreen.requestIntroNext();
               this.field_22787.method_1507(new CustomSelectWorldScreen(this));
            } else {
               CustomTitleScreen.suppressNextIntro();
               this.field_22787.method_1507(new class_526(this));
            }

         }).method_46434(x, startYLeft, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
         this.registerAnimated(worldsButton, 0);
         class_4185 serversButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Servers"), (button) -> {
            if (ElviFenConfigManager.isWorldServerEnabled()) {
               CustomTitleScreen.requestIntroNext();
               this.field_22787.method_1507(new CustomSelectWorldScreen(this, CustomSelectWorldScreen.TAB_SERVERS));
            } else {
               CustomTitleScreen.suppressNextIntro();
               this.field_22787.method_1507(new class_500(this));
            }

         }).method_46434(x, startYLeft + 38, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
         this.registerAnimated(serversButton, ANIM_STAGGER_MS);
         // Both settings branches suppress the intro, so returning from settings never replays it.
         class_4185 settingsButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Settings"), (button) -> {
            if (ElviFenConfigManager.isSettingsEnabled()) {
               CustomTitleScreen.suppressNextIntro();
               this.field_22787.method_1507(new CustomSettingsScreen(this));
            } else {
               CustomTitleScreen.suppressNextIntro();
               this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690));
            }

         }).method_46434(x, startYLeft + 76, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
         this.registerAnimated(settingsButton, 120);
         // The mods slot is inserted at row 3, which pushes accessibility to row 4 and quit to row
         // 5; without it they take rows 3 and 4.
         boolean hasModMenu = this.isModMenuPresent();
         int accessibilityButtonIndex = 3 + (hasModMenu ? 1 : 0);
         class_4185 accessibilityButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Accessibility Options"), (button) -> {
            if (ElviFenConfigManager.isSettingsEnabled()) {
               CustomTitleScreen.suppressNextIntro();
               this.field_22787.method_1507(new CustomSettingsScreen(this, CustomSettingsScreen.TAB_ACCESSIBILITY));
            } else {
               CustomTitleScreen.suppressNextIntro();
               this.field_22787.method_1507(new class_4189(this, this.field_22787.field_1690));
            }

         }).method_46434(x, startYLeft + 38 * accessibilityButtonIndex, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
         // With mod menu this gives accessibility a 240 ms delay while mods at row 3 uses 180, so
         // the stagger still follows row order.
         this.registerAnimated(accessibilityButton, ANIM_STAGGER_MS * accessibilityButtonIndex);
         if (hasModMenu) {
            class_4185 modsButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Mods"), (button) -> {
               CustomTitleScreen.suppressNextIntro();
               this.openModsScreen();
            }).method_46434(x, startYLeft + 114, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
            this.registerAnimated(modsButton, 180);
         }

         // Quit changes no flags; its handler calls method_1592 on the client.
         int quitButtonIndex = 4 + (hasModMenu ? 1 : 0);
         class_4185 quitButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Quit Game!"), (button) -> {
            this.field_22787.method_1592();
         }).method_46434(x, startYLeft + 38 * quitButtonIndex, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
         this.registerAnimated(quitButton, ANIM_STAGGER_MS * quitButtonIndex);

         // The player panel is built only when a profile exists; any failure is printed and leaves
         // playerDoll null, so render skips the rotation step.
         try {
            GameProfile profile = this.field_22787.method_53462();
            if (profile != null) {
               Supplier<class_8685> skinSupplier = this.field_22787.method_1582().method_73544(profile, true);
               int containerWidth = RIGHT_BUTTON_WIDTH;
               int containerX = rightX;
               // Same arithmetic as in render but without animOffset, because these are base
               // positions and the slide offset is applied later.
               int lastServerButtonBottom = startYLeft + (rightButtonHeight + GAP) + rightButtonHeight;
               int containerY = this.getDollContainerTop(startYLeft, lastServerButtonBottom);
               int containerHeight = startYLeft + 38 * (leftButtonCount - 1) + BUTTON_HEIGHT - containerY;
               int dollWidth = containerWidth;
               // The top USERNAME_HEIGHT pixels of the panel hold the name bar, so the model gets
               // the rest, clamped at 0 for very short layouts.
               int dollHeight = Math.max(0, containerHeight - USERNAME_HEIGHT);
               this.playerDoll = new class_8765(dollWidth, dollHeight, this.field_22787.method_31974(), skinSupplier);
               int dollX = containerX;
               int dollY = containerY + USERNAME_HEIGHT;
               // The position must be set before registerAnimated, which records the widget's
               // current x and y as its base.
               this.playerDoll.method_46421(dollX);
               this.playerDoll.method_46419(dollY);
               this.method_37063(this.playerDoll);
               this.registerAnimated(this.playerDoll, 120);
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }

         // Credits link is pinned to the bottom-right corner, 2 pixels from the edge, and is not
         // registered, so it never slides.
         int creditsWidth = this.field_22793.method_27525(COPYRIGHT_TEXT);
         int creditsX = this.field_22789 - creditsWidth - 2;
         this.method_37063(new class_7077(creditsX, this.field_22790 - 10, creditsWidth, 10, COPYRIGHT_TEXT, (button) -> {
            this.field_22787.method_1507(new class_8219(this));
         }, this.field_22793));
      }
   }

   /**
    * Picks the save with the largest method_249 value among all summaries and tries to load its
    * icon.png from the saves folder. The join blocks until the summaries are loaded.
    */
   private void loadMostRecentWorld() {
      try {
         class_32 levelSource = this.field_22787.method_1586();
         class_32.class_7410 levels = levelSource.method_235();
         // Nothing is loaded when method_43421 reports true, and mostRecentWorld stays null.
         if (!levels.method_43421()) {
            List<class_34> summaries = levelSource.method_43417(levels).join();
            if (!summaries.isEmpty()) {
               this.mostRecentWorld = summaries.stream().max(Comparator.comparingLong(class_34::method_249)).orElse(null);
               if (this.mostRecentWorld != null) {
                  try {
                     // An icon failure is caught separately, so the world stays selected even if
                     // its icon cannot be read.
                     java.nio.file.Path iconFile = this.field_22787.field_1697.toPath().resolve("saves").resolve(this.mostRecentWorld.method_248()).resolve("icon.png");
                     if (Files.exists(iconFile)) {
                        try (InputStream is = Files.newInputStream(iconFile)) {
                           class_1011 img = class_1011.method_4309(is);
                           class_2960 iconLocation = class_2960.method_60654("elvifen:world_icon");
                           this.field_22787.method_1531().method_4616(iconLocation, new class_1043(() -> "world_icon", img));
                           this.worldIcon = iconLocation;
                        }
                     }
                  } catch (Exception ex) {
                     ex.printStackTrace();
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Top of the player panel, one GAP below the second right button in either layout.
    */
   private int getDollContainerTop(int startYLeft, int lastServerButtonBottom) {
      if (this.isModMenuPresent()) {
         return startYLeft + 114;
      }
      return startYLeft + 76;
   }

   /**
    * With six left rows the right buttons are stretched to 53 so the two buttons plus the panel
    * still line up with the left column.
    */
   private int getRightButtonHeight() {
      if (this.isModMenuPresent()) {
         return 53;
      }
      return 34;
   }

   /**
    * Icon size is button height minus 8, held between 18 and 32: 53 gives 32, 34 gives 26.
    */
   private int getRightButtonIconSize(int rightButtonHeight) {
      return Math.max(18, Math.min(32, rightButtonHeight - ICON_PADDING));
   }

   /**
    * Draws both right-hand labels, and only once both buttons exist.
    */
   private void renderContinueButtonText(class_332 guiGraphics) {
      if (this.continueButton != null && this.lastServerButton != null) {
         this.renderScrollableButtonText(guiGraphics, this.continueButton, this.continueLabel, this.worldIcon != null);
         this.renderScrollableButtonText(guiGraphics, this.lastServerButton, this.lastServerLabel, this.serverIcon != null);
      }
   }

   /**
    * Chooses how a label is drawn. With no icon and text no more than 20 pixels wider than the
    * button, the text is centred and clipped to the button. Otherwise it starts at clipLeft, held
    * still if it nearly fits and scrolled back and forth otherwise.
    */
   private void renderScrollableButtonText(class_332 guiGraphics, class_4185 button, String label, boolean hasIcon) {
      if (label != null && !label.isEmpty()) {
         int buttonX = button.method_46426();
         int buttonY = button.method_46427();
         int buttonWidth = button.method_25368();
         int buttonHeight = button.method_25364();
         int leftPadding = 4;
         int rightPadding = ICON_PADDING;
         int iconSpace = 0;
         if (hasIcon) {
            int iconSize = this.getRightButtonIconSize(buttonHeight);
            iconSpace = iconSize + ICON_PADDING;
         } else {
            leftPadding = 0;
            rightPadding = 0;
         }

         // Example for a 204-wide, 53-high button with an icon: iconSpace 32+8 = 40, so the text
         // area runs from x+44 to x+196, 152 wide.
         int textAreaX = buttonX + leftPadding + iconSpace;
         int textAreaRight = buttonX + buttonWidth - rightPadding;
         int textAreaWidth = Math.max(0, textAreaRight - textAreaX);
         if (textAreaWidth <= 0) {
            return;
         }
         int textWidth = this.field_22787.field_1772.method_1727(label);
         int textY = buttonY + (buttonHeight - this.field_22787.field_1772.field_2000) / 2;
         // Text up to 20 pixels wider than the area is still drawn statically and just clipped at
         // the edge.
         int fitSlack = 20;
         if (hasIcon || textWidth > textAreaWidth + fitSlack) {
            int activeScrollRegionLeft = textAreaX;
            int leftReveal = 40;
            // The clip starts up to 40 pixels left of the text area, but never closer than 2
            // pixels to the button edge; in the example above, max(x+2, x+4) gives x+4.
            int clipLeft = Math.max(buttonX + 2, activeScrollRegionLeft - leftReveal);
            if (textWidth <= textAreaWidth + fitSlack) {
               guiGraphics.method_44379(clipLeft, buttonY, textAreaRight, buttonY + buttonHeight);
               guiGraphics.method_25303(this.field_22787.field_1772, label, clipLeft, textY, -1);
               guiGraphics.method_44380();
            } else {
               int endPadding = 30;
               // The last 30 pixels are never scrolled into view. Example: a 250-wide label in the
               // 152-wide area scrolls 250-152-30 = 68 pixels.
               int scrollDistance = Math.max(0, textWidth - textAreaWidth - endPadding);
               if (scrollDistance == 0) {
                  guiGraphics.method_44379(clipLeft, buttonY, textAreaRight, buttonY + buttonHeight);
                  guiGraphics.method_25303(this.field_22787.field_1772, label, clipLeft, textY, -1);
                  guiGraphics.method_44380();
               } else {
                  int startPauseMs = 1000;
                  int endPauseMs = 1000;
                  int msPerPixel = 60;
                  int scrollDurationMs = Math.max(1, scrollDistance * msPerPixel);
                  // One cycle is a 1 s pause, the forward scroll, a 1 s pause and the return
                  // scroll. At 60 ms per pixel, 68 pixels take 4080 ms each way, so the cycle is
                  // 10160 ms.
                  int totalCycleMs = startPauseMs + scrollDurationMs + endPauseMs + scrollDurationMs;
                  long elapsed = (System.currentTimeMillis() - this.textScrollStartMs) % totalCycleMs;
                  int offsetPx;
                  // Example: at 3040 ms into that cycle, t = 2040/4080 = 0.5, so the text is
                  // shifted 34 pixels.
                  if (elapsed < startPauseMs) {
                     offsetPx = 0;
                  } else if (elapsed < startPauseMs + scrollDurationMs) {
                     float t = (float)(elapsed - startPauseMs) / scrollDurationMs;
                     offsetPx = Math.round(t * scrollDistance);
                  } else if (elapsed < startPauseMs + scrollDurationMs + endPauseMs) {
                     offsetPx = scrollDistance;
                  } else {
                     float t = (float)(elapsed - (startPauseMs + scrollDurationMs + endPauseMs)) / scrollDurationMs;
                     offsetPx = Math.round((1.0F - t) * scrollDistance);
                  }

                  guiGraphics.method_44379(clipLeft, buttonY, textAreaRight, buttonY + buttonHeight);
                  // Moving the draw origin left by offsetPx while the clip stays fixed is what
                  // makes the text appear to scroll.
                  guiGraphics.method_25303(this.field_22787.field_1772, label, clipLeft - offsetPx, textY, -1);
                  guiGraphics.method_44380();
               }
            }
         } else {
            // Short labels without an icon are centred; a label up to 20 pixels wider than the
            // button would start left of its edge and be clipped on both sides.
            int centeredX = buttonX + (buttonWidth - textWidth) / 2;
            guiGraphics.method_44379(buttonX, buttonY, buttonX + buttonWidth, buttonY + buttonHeight);
            guiGraphics.method_25303(this.field_22787.field_1772, label, centeredX, textY, -1);
            guiGraphics.method_44380();
         }
      }
   }

   /**
    * Records the widget's current position as its base, so the widget must already be placed when
    * this is called.
    */
   private void registerAnimated(class_339 widget, int delayMs) {
      this.animatedWidgets.add(new AnimatedWidget(widget, widget.method_46426(), widget.method_46427(), delayMs));
   }

   /**
    * Every registered widget is placed at base plus its own offset, computed against a single time
    * so the stagger stays consistent within a frame.
    */
   private void applyAnimatedPositions() {
      long now = System.currentTimeMillis();
      for (AnimatedWidget aw : this.animatedWidgets) {
         int offset = this.getAnimOffsetY(aw.delayMs, now);
         aw.widget.method_48229(aw.baseX, aw.baseY + offset);
      }
   }

   /**
    * Puts widgets back at their recorded base positions.
    */
   private void resetAnimatedPositions() {
      for (AnimatedWidget aw : this.animatedWidgets) {
         aw.widget.method_48229(aw.baseX, aw.baseY);
      }
   }

   private int getAnimOffsetY(int delayMs) {
      return this.getAnimOffsetY(delayMs, System.currentTimeMillis());
   }

   /**
    * Returns how far below its base a widget should be drawn at time now. It is 1000 before the
    * widget's start, eased down to 0 over 900 ms, and 0 afterwards or when no clock is running.
    */
   private int getAnimOffsetY(int delayMs, long now) {
      if (this.openedAtMs <= 0L) {
         return 0;
      }
      // The start delay and the widget's stagger push the start back. Example without the start
      // delay: a 120 ms widget gets t = (now - openedAtMs - 120) / 900.
      int startDelay = this.useStartDelay ? ANIM_START_DELAY_MS : 0;
      float t = (float)(now - this.openedAtMs - startDelay - delayMs) / ANIM_DURATION_MS;
      if (t <= 0.0F) {
         return ANIM_OFFSET_Y;
      }
      if (t >= 1.0F) {
         return 0;
      }
      // Example: t = 0.5 gives eased 1 - 0.125 = 0.875, so the offset is round(0.125 * 1000) =
      // 125.
      float eased = this.easeOutCubic(t);
      return Math.round((1.0F - eased) * ANIM_OFFSET_Y);
   }

   /**
    * Fast at first and slowing to a stop at t = 1, where it returns exactly 1, so the final offset
    * is 0.
    */
   private float easeOutCubic(float t) {
      float inv = 1.0F - t;
      return 1.0F - inv * inv * inv;
   }

   /**
    * Immutable record pairing a widget with its resting position and stagger delay, so each
    * frame's offset is added to the base rather than to the last position drawn.
    */
   @Environment(EnvType.CLIENT)
   private static final class AnimatedWidget {
      private final class_339 widget;
      private final int baseX;
      private final int baseY;
      private final int delayMs;

      private AnimatedWidget(class_339 widget, int baseX, int baseY, int delayMs) {
         this.widget = widget;
         this.baseX = baseX;
         this.baseY = baseY;
         this.delayMs = delayMs;
      }
   }
}
