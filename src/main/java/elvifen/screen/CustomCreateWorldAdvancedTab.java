/*
 * Supplies a tab titled "Advanced" that holds two full-width widgets, labelled "Data Packs" and
 * "Experiments". The constructor builds both with zero bounds and stores them in the list that
 * method_48612 hands to the caller. method_48611 later sets their real position and size from the
 * rectangle it is given. When clicked, each widget reads the config from the screen's ui state and
 * passes it to the matching accessor method on the screen.
 */
package elvifen.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import elvifen.mixin.client.CreateWorldScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_525;
import net.minecraft.class_7712;
import net.minecraft.class_8030;
import net.minecraft.class_8087;
import net.minecraft.class_8100;

@Environment(EnvType.CLIENT)
public class CustomCreateWorldAdvancedTab implements class_8087 {
   private final class_525 screen;
   private final class_8100 uiState;
   private final List<class_339> widgets = new ArrayList<>();
   private final class_4185 dataPacksButton;
   private final class_4185 experimentsButton;

   public CustomCreateWorldAdvancedTab(class_525 screen) {
      this.screen = screen;
      // The ui state is fetched once, here. The click handlers read from it only when clicked, so
      // they see the state as it stands at that moment.
      this.uiState = ((CreateWorldScreenAccessor)screen).elvifen$getUiState();

      // The bounds are zeroed placeholders that method_48611 replaces before the widgets are laid
      // out.
      this.dataPacksButton = class_4185.method_46430(class_2561.method_43470("Data Packs"), button -> this.openDataPacks())
         .method_46434(0, 0, 0, 0)
         .method_46431();

      this.experimentsButton = class_4185.method_46430(class_2561.method_43470("Experiments"), button -> this.openExperiments())
         .method_46434(0, 0, 0, 0)
         .method_46431();

      // The order of insertion is the order in which method_48612 passes the widgets to its
      // consumer.
      this.widgets.add(this.dataPacksButton);
      this.widgets.add(this.experimentsButton);
   }

   @Override
   public class_2561 method_48610() {
      return class_2561.method_43470("Advanced");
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
      int padding = 16;
      // The content is capped at 720 wide and centred. For a rect 1000 wide, the width is min(720,
      // 968) = 720 and contentX is x + 140. For a rect 300 wide, the width is 268 and contentX is
      // x + 16.
      int contentWidth = Math.min(720, rect.comp_1196() - padding * 2);
      int contentX = rect.method_49620() + (rect.comp_1196() - contentWidth) / 2;
      int buttonHeight = 30;
      int gap = 12;

      int buttonY = rect.method_49618() + padding;

      this.dataPacksButton.method_48229(contentX, buttonY);
      this.dataPacksButton.method_25358(contentWidth);
      this.dataPacksButton.method_53533(buttonHeight);

      // The second widget sits one height plus one gap below the first, at buttonY + 42.
      this.experimentsButton.method_48229(contentX, buttonY + buttonHeight + gap);
      this.experimentsButton.method_25358(contentWidth);
      this.experimentsButton.method_53533(buttonHeight);
   }

   private void openDataPacks() {
      class_7712 config = this.uiState.method_48728().comp_1030();
      ((CreateWorldScreenAccessor)this.screen).elvifen$openDataPackSelectionScreen(config);
   }

   private void openExperiments() {
      class_7712 config = this.uiState.method_48728().comp_1030();
      ((CreateWorldScreenAccessor)this.screen).elvifen$openExperimentsScreen(config);
   }
}
