/*
 * Sends mouse clicks and the Escape key to whichever dropdown is expanded, at the head of the
 * target's handlers, so an open list consumes the event and the original handler does not run.
 * Both injections share shouldApply, which requires the settings flag and a CustomSettingsScreen
 * as class_310.method_1551().field_1755. OptionDropdownWidget is checked before
 * SodiumOptionDropdownWidget, and the first expanded one found takes the event.
 */
package elvifen.mixin.client;

import elvifen.config.ElviFenConfigManager;
import elvifen.screen.CustomSettingsScreen;
import elvifen.widget.OptionDropdownWidget;
import elvifen.widget.SodiumOptionDropdownWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_4069;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4069.class)
@Environment(EnvType.CLIENT)
public interface ContainerEventHandlerDropdownMixin {

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void elvifen$dropdownMouseClicked(
            class_11909 click,
            boolean doubled,
            CallbackInfoReturnable<Boolean> cir
    ) {
        Object self = this;
        if (!(self instanceof class_437 screen)) {
            return;
        }
        // Any class_437 that is not field_1755 returns here, so the click is handled once, and the
        // cast to CustomSettingsScreen below holds once shouldApply passes.
        if (class_310.method_1551().field_1755 != screen) {
            return;
        }
        if (!shouldApply()) {
            return;
        }
        // The dropdowns lie in the active tab, whose clicks are shifted up by its top.
        int top = ((CustomSettingsScreen) screen).getContentTop();
        // Only the comp_4799 component is shifted by top; e.g. top 32 turns 100 into 68. The other
        // two components are copied unchanged.
        click = new class_11909(click.comp_4798(), click.comp_4799() - top, click.comp_4800());
        var expanded = OptionDropdownWidget.getExpandedDropdown();
        // Setting true on cir cancels the original handler, so the click is consumed wherever it
        // lands while a list is open.
        if (expanded != null && expanded.isExpanded()) {
            expanded.method_25402(click, doubled);
            cir.setReturnValue(true);
            return;
        }
        var sodiumExpanded = SodiumOptionDropdownWidget.getExpandedDropdown();
        if (sodiumExpanded != null && sodiumExpanded.isExpanded()) {
            sodiumExpanded.method_25402(click, doubled);
            cir.setReturnValue(true);
        }
    }

    /**
     * Unlike mouseClicked, there is no check here that the instance is field_1755; shouldApply
     * alone gates it.
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void elvifen$dropdownKeyPressed(
            class_11908 keyEvent,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!shouldApply()) {
            return;
        }

        // Other keys fall through; when a dropdown is open, Escape only collapses it and the
        // original keyPressed does not run.
        if (keyEvent.comp_4795() != GLFW.GLFW_KEY_ESCAPE) {
            return;
        }

        var expanded = OptionDropdownWidget.getExpandedDropdown();
        if (expanded != null && expanded.isExpanded()) {
            expanded.collapse();
            cir.setReturnValue(true);
            return;
        }

        var sodiumExpanded = SodiumOptionDropdownWidget.getExpandedDropdown();
        if (sodiumExpanded != null && sodiumExpanded.isExpanded()) {
            sodiumExpanded.collapse();
            cir.setReturnValue(true);
        }
    }

    /**
     * Read on every event, so toggling the setting takes effect at once.
     */
    private boolean shouldApply() {
        if (!ElviFenConfigManager.isSettingsEnabled()) {
            return false;
        }

        return class_310.method_1551().field_1755 instanceof CustomSettingsScreen;
    }
}
