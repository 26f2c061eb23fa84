/*
 * Supplies a tab titled "Game Rules" that shows an EmbeddedEditGameRulesScreen inside the tab area
 * through a single EmbeddedScreenWidget. The child screen is built once from the ui state's
 * current value. Its callback writes a result back only when the Optional is present. method_48611
 * passes the whole tab rectangle to setBounds, which re-inits the child only when the size
 * changes. Drawing and mouse input are forwarded with coordinates shifted to the child's origin.
 * The child's button matching field_24335 is removed after each init, and any button matching
 * field_24334 is hidden after each resize.
 */
package elvifen.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import elvifen.mixin.client.CreateWorldScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5235;
import net.minecraft.class_5244;
import net.minecraft.class_525;
import net.minecraft.class_6382;
import net.minecraft.class_8030;
import net.minecraft.class_8087;
import net.minecraft.class_8100;

@Environment(EnvType.CLIENT)
public class CustomCreateWorldGameRulesTab implements class_8087 {
   private final class_525 screen;
   private final class_8100 uiState;
   private final List<class_339> widgets = new ArrayList<>();
   private final EmbeddedScreenWidget embedded;

   public CustomCreateWorldGameRulesTab(class_525 screen) {
      this.screen = screen;
      this.uiState = ((CreateWorldScreenAccessor)screen).elvifen$getUiState();

      // An empty Optional from the child leaves the ui state untouched.
      EmbeddedEditGameRulesScreen rulesScreen = new EmbeddedEditGameRulesScreen(
         this.uiState.method_48734(), optional -> optional.ifPresent(this.uiState::method_48697)
      );

      this.embedded = new EmbeddedScreenWidget(rulesScreen);
      this.widgets.add(this.embedded);
   }

   @Override
   public class_2561 method_48610() {
      return class_2561.method_43470("Game Rules");
   }

   @Override
   public class_2561 method_71245() {
      return class_2561.method_43473();
   }

   @Override
   public void method_48612(Consumer<class_339> consumer) {
      for (class_339 widget : this.widgets) {
         consumer.accept(widget);
      }
   }

   @Override
   public void method_48611(class_8030 rect) {
      this.embedded.setBounds(rect.method_49620(), rect.method_49618(), rect.comp_1196(), rect.comp_1197());
   }

   @Environment(EnvType.CLIENT)
   private static final class EmbeddedEditGameRulesScreen extends class_5235 {
      private EmbeddedEditGameRulesScreen(class_1928 gameRules, Consumer<Optional<class_1928>> callback) {
         super(gameRules, callback);
      }

      @Override
      protected void method_25426() {
         super.method_25426();
         // This runs after super.method_25426() so that the child's widgets already exist when the
         // search is made.
         this.removeCancelButton();
      }

      @Override
      public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
      }

      private void removeCancelButton() {
         List<? extends class_364> listeners = this.method_25396();

         for (class_364 listener : listeners) {
            // The button is matched by message equality, and the break removes at most the first
            // match.
            if (listener instanceof class_4185 button && class_5244.field_24335.equals(button.method_25369())) {
               this.method_37066(button);
               break;
            }
         }
      }
   }

   @Environment(EnvType.CLIENT)
   private static final class EmbeddedScreenWidget extends class_339 {
      private final class_437 child;

      private EmbeddedScreenWidget(class_437 child) {
         super(0, 0, 0, 0, class_2561.method_43473());
         this.child = child;
      }

      private void setBounds(int x, int y, int width, int height) {
         // The change is computed before the setters below overwrite field_22758 and field_22759.
         // A repeated call with the same width and height only moves the widget. The first real
         // call, from 0x0, re-inits the child.
         boolean sizeChanged = this.field_22758 != width || this.field_22759 != height;
         this.method_48229(x, y);
         this.method_25358(width);
         this.method_53533(height);

         if (sizeChanged) {
            // hideDoneButton runs right after method_25423, so it acts on the widgets the child
            // holds after that call.
            this.child.method_25423(width, height);
            hideDoneButton(this.child);
         }
      }

      @Override
      protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
         // The translation and the mouse shift use the same offset. With the widget at (20, 40), a
         // mouse at (100, 90) reaches the child as (80, 50) and lines up with what it drew.
         guiGraphics.method_51448().pushMatrix();
         guiGraphics.method_51448().translate(this.method_46426(), this.method_46427());
         this.child.method_25394(guiGraphics, mouseX - this.method_46426(), mouseY - this.method_46427(), partialTick);
         guiGraphics.method_51448().popMatrix();
      }

      @Override
      public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
         // Clicks get the same origin shift as drawing, and the third component of the event is
         // copied unchanged.
         class_11909 adjusted = new class_11909(mouseButtonEvent.comp_4798() - this.method_46426(),
                                                mouseButtonEvent.comp_4799() - this.method_46427(), mouseButtonEvent.comp_4800());
         return this.child.method_25402(adjusted, doubleClick);
      }

      @Override
      public boolean method_25406(class_11909 mouseButtonEvent) {
         class_11909 adjusted = new class_11909(mouseButtonEvent.comp_4798() - this.method_46426(),
                                                mouseButtonEvent.comp_4799() - this.method_46427(), mouseButtonEvent.comp_4800());
         return this.child.method_25406(adjusted);
      }

      @Override
      public boolean method_25403(class_11909 mouseButtonEvent, double dragX, double dragY) {
         class_11909 adjusted = new class_11909(mouseButtonEvent.comp_4798() - this.method_46426(),
                                                mouseButtonEvent.comp_4799() - this.method_46427(), mouseButtonEvent.comp_4800());
         return this.child.method_25403(adjusted, dragX, dragY);
      }

      public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
         // Only the pointer position is shifted; the scroll amounts pass through as given.
         return this.child.method_25401(mouseX - this.method_46426(), mouseY - this.method_46427(), horizontalAmount, verticalAmount);
      }

      public boolean method_25404(class_11908 keyEvent) {
         // Key and character events carry no position, so they are forwarded unchanged.
         return this.child.method_25404(keyEvent);
      }

      public boolean method_25400(class_11905 characterEvent) {
         return this.child.method_25400(characterEvent);
      }

      @Override
      protected void method_47399(class_6382 narrationOutput) {
      }

      private static void hideDoneButton(class_437 child) {
         // The button is found among the child's widgets by its Done message; if none matches,
         // nothing changes.
         for (class_364 listener : child.method_25396()) {
            if (listener instanceof class_4185 doneButton && class_5244.field_24334.equals(doneButton.method_25369())) {
               // The button is made invisible, made inactive and moved far off-screen, so
               // position-based hit tests cannot reach it. Unlike removeCancelButton, the loop
               // handles every match.
               doneButton.field_22764 = false;
               doneButton.field_22763 = false;
               doneButton.method_48229(-10000, -10000);
            }
         }
      }
   }
}
