/*
 * Plays a numbered PNG frame sequence in place of the target's render output, at most once per run
 * of the client. On each render call it first reads frame 0 to learn the source size and starts a
 * wall-clock timer. It then polls the mouse and keyboard for a skip and picks the frame index from
 * the elapsed time. That frame goes into one shared dynamic texture and is drawn scaled and
 * centred, and the original render is cancelled. All state is static and shared by every instance
 * of the target, and once the finished flag is set every later call falls through to the original
 * rendering.
 */
package elvifen.mixin.client;

import java.io.InputStream;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_425;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_425.class)
public class LoadingOverlayIntroMixin {

    /**
     * Formatted with a zero-padded three-digit index, so frame 7 maps to intro_007.png and the
     * sequence runs from intro_000 to intro_089.
     */
    @Unique
    private static final String INTRO_PATH_FORMAT = "elvifen:textures/intro/intro_%03d.png";
    @Unique
    private static final int INTRO_FRAME_COUNT = 90;
    @Unique
    private static final int INTRO_FPS = 30;
    /**
     * Integer division makes this 33 rather than 33.33, so the 90 frames end after 2970 ms instead
     * of 3000.
     */
    @Unique
    private static final int INTRO_FRAME_MS = 1000 / INTRO_FPS;
    /**
     * Every frame is uploaded under this single id, so the whole intro occupies one registered
     * texture.
     */
    @Unique
    private static final class_2960 INTRO_RUNTIME_ID = class_2960.method_60654("elvifen:intro_frame");

    /**
     * Becomes true only after frame 0 was read; until then every render call retries the lookup.
     */
    @Unique
    private static boolean elvifen$introChecked = false;
    @Unique
    private static boolean elvifen$introHasFrames = true;
    @Unique
    private static boolean elvifen$introFinished = false;
    /**
     * -1 means the timer has not started; it starts on the first call after frame 0 is found.
     */
    @Unique
    private static long elvifen$introStartMs = -1L;
    /**
     * Size of frame 0, used for aspect fitting; 0 means unknown, and the screen size is used
     * instead.
     */
    @Unique
    private static int elvifen$introWidth = 0;
    @Unique
    private static int elvifen$introHeight = 0;
    @Unique
    private static class_2960 elvifen$currentFrameId = null;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void elvifen$renderIntro(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // After a time-out or a skip, every later call leaves the original render untouched.
        if (elvifen$introFinished) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft == null) {
            return;
        }

        // A missing or unreadable frame 0 returns without cancelling, so the original render runs
        // this call and the check repeats next call.
        if (!elvifen$introChecked) {
            if (!elvifen$loadIntroInfo(minecraft)) {
                return;
            }
            elvifen$introChecked = true;
        }

        if (elvifen$introStartMs < 0) {
            elvifen$introStartMs = System.currentTimeMillis();
        }

        // Input is polled before a frame is chosen, so a press ends the intro at once and this
        // call already renders normally.
        if (elvifen$shouldSkipIntro(minecraft)) {
            elvifen$introFinished = true;
            return;
        }

        long elapsed = System.currentTimeMillis() - elvifen$introStartMs;
        // Example: 1000 ms elapsed / 33 gives frame 30, read from intro_030.png; at 2970 ms the
        // index reaches 90 and the intro ends.
        int frame = (int) (elapsed / INTRO_FRAME_MS);
        if (frame >= INTRO_FRAME_COUNT) {
            elvifen$introFinished = true;
            return;
        }

        class_2960 frameId = class_2960.method_60654(String.format(INTRO_PATH_FORMAT, frame));
        class_2960 renderId = elvifen$ensureFrameTexture(minecraft, frameId);
        // A frame that cannot be loaded skips drawing for this call only and lets the original
        // render run.
        if (renderId == null) {
            return;
        }

        // Fit the frame into the screen while keeping its aspect ratio
        int screenW = guiGraphics.method_51421();
        int screenH = guiGraphics.method_51443();
        int srcW = elvifen$introWidth > 0 ? elvifen$introWidth : screenW;
        int srcH = elvifen$introHeight > 0 ? elvifen$introHeight : screenH;
        // Example: a 640x360 screen and a 1000x1000 frame give scale min(0.64, 0.36) = 0.36, so
        // the frame is drawn at 360x360 with x = 140 and y = 0.
        float scale = Math.min((float) screenW / srcW, (float) screenH / srcH);
        int targetW = Math.round(srcW * scale);
        int targetH = Math.round(srcH * scale);
        if (targetW < 1 || targetH < 1) {
            targetW = Math.max(1, Math.round(srcW * scale));
            targetH = Math.max(1, Math.round(srcH * scale));
        }
        int drawX = (screenW - targetW) / 2;
        int drawY = (screenH - targetH) / 2;

        // This full-screen call comes before the frame draw, so the area outside the centred frame
        // is covered as well.
        guiGraphics.method_25294(0, 0, screenW, screenH, -16777216);
        guiGraphics.method_25290(class_10799.field_56883, renderId, drawX, drawY, 0.0F, 0.0F, targetW, targetH, targetW, targetH);

        // Cancelling only here suppresses the original render solely on calls that actually drew a
        // frame.
        ci.cancel();
    }

    /**
     * Reads frame 0 to record the intro size. It returns true only when the resource exists and
     * its stream could be read into a class_1011, and any exception turns into false.
     */
    @Unique
    private static boolean elvifen$loadIntroInfo(class_310 minecraft) {
        class_2960 frameId = class_2960.method_60654(String.format(INTRO_PATH_FORMAT, 0));
        try {
            Optional<class_3298> resource = minecraft.method_1478().method_14486(frameId);
            if (resource.isPresent()) {
                try (InputStream input = resource.get().method_14482()) {
                    class_1011 image = class_1011.method_4309(input);
                    elvifen$introWidth = image.method_4307();
                    elvifen$introHeight = image.method_4323();
                    image.close();
                    elvifen$introHasFrames = true;
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        elvifen$introHasFrames = false;
        return false;
    }

    /**
     * Reloads the given frame on every call and pushes it into the texture registered under
     * INTRO_RUNTIME_ID. It returns that fixed id, not frameId, for drawing, or null when the
     * resource is absent or any step throws.
     */
    @Unique
    private static class_2960 elvifen$ensureFrameTexture(class_310 minecraft, class_2960 frameId) {
        try {
            Optional<class_3298> resource = minecraft.method_1478().method_14486(frameId);
            if (resource.isEmpty()) {
                return null;
            }

            // Reuse one dynamic texture and swap its pixels for each frame
            try (InputStream input = resource.get().method_14482()) {
                class_1011 image = class_1011.method_4309(input);
                class_1044 existing = minecraft.method_1531().method_4619(INTRO_RUNTIME_ID);
                // Later frames reuse the registered class_1043 by swapping in the new image and
                // calling method_4524 again; only the first frame creates and registers it.
                if (existing instanceof class_1043 dyn) {
                    dyn.method_4526(image);
                    dyn.method_4524();
                } else {
                    class_1043 texture = new class_1043(() -> "intro_frame", image);
                    texture.method_4524();
                    minecraft.method_1531().method_4616(INTRO_RUNTIME_ID, texture);
                }
                elvifen$currentFrameId = frameId;
                return INTRO_RUNTIME_ID;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * True while any of the three mouse buttons or any key in the scanned range is held. A zero
     * window handle leaves nothing to poll, so the intro is never skipped in that case.
     */
    @Unique
    private static boolean elvifen$shouldSkipIntro(class_310 minecraft) {
        long window = minecraft.method_22683().method_4490();
        if (window == 0L) {
            return false;
        }

        if (GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS
            || GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS
            || GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_MIDDLE) == GLFW.GLFW_PRESS) {
            return true;
        }

        // Any pressed key in the GLFW key code range skips the intro
        for (int key = GLFW.GLFW_KEY_SPACE; key <= GLFW.GLFW_KEY_LAST; key++) {
            if (GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS) {
                return true;
            }
        }

        return false;
    }
}
