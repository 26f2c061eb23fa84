/*
 * Plays a 90-frame image sequence at 30 frames per second, then draws a black overlay whose alpha
 * falls to zero over 500 ms and hands off to the screen from the supplier. Wall-clock time since
 * the first render, not the render count, picks the frame, which is loaded into one reused texture
 * id and drawn letterboxed on black. init reads frame 0 only for its size and finishes at once if
 * that fails. Input first jumps the clock to the midpoint, and a second input finishes.
 */
package elvifen.screen;

import java.io.InputStream;
import java.util.Optional;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * A simple full-screen intro player that walks through numbered frame textures
 * (intro_000.png ...). After the last frame and a short fade it calls the provided
 * {@link Supplier} to obtain the next screen and switches the active screen.
 */
@Environment(EnvType.CLIENT)
public final class IntroScreen extends class_437 {
    private static final String FRAME_PATH_FORMAT = "elvifen:textures/intro/intro_%03d.png";
    private static final int FRAME_COUNT = 90;
    private static final int FPS = 30;
    /**
     * Integer division gives 33 ms, so the 90 frames take 2970 ms rather than exactly 3 s.
     */
    private static final int FRAME_MS = 1000 / FPS;
    private static final int FADE_OUT_MS = 500;

    private static final class_2960 INTRO_RUNTIME_ID = class_2960.method_60654("elvifen:intro_frame");

    private final Supplier<class_437> nextScreen;
    /**
     * -1 means not started; the clock starts on the first render or the first skip, whichever
     * comes first, so time before the first draw uses up no frames.
     */
    private long startMs = -1;
    private boolean finished = false;
    private boolean hasFrames = true;

    // dimensions of the intro images (loaded from frame 0)
    private int introWidth = 1920;
    private int introHeight = 1080;

    // currently loaded frame path
    private class_2960 currentFrameId;

    // skip logic: 0 = no skip yet, 1 = already jumped to halfway
    private int skipStage = 0;
    private long fadeStartMs = -1;

    public IntroScreen(Supplier<class_437> nextScreen) {
        super(class_2561.method_43470("Intro"));
        this.nextScreen = nextScreen;
    }

    @Override
    protected void method_25426() {
        if (this.field_22787 == null) {
            return;
        }
        // If frame 0 cannot be found or decoded, finish runs from here and render never draws a
        // frame.
        this.hasFrames = this.loadIntroInfo();
        if (!this.hasFrames) {
            finish();
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (this.finished || !this.hasFrames) {
            return;
        }

        if (this.startMs < 0) {
            this.startMs = System.currentTimeMillis();
        }
        long elapsed = System.currentTimeMillis() - this.startMs;
        // For example, 1000 ms elapsed / 33 gives frame 30; at 2970 ms the frame is 90, which
        // equals FRAME_COUNT, and the fade starts.
        int frame = (int) (elapsed / FRAME_MS);

        if (frame >= FRAME_COUNT) {
            // all frames played — start the fade-out if not already fading
            if (this.fadeStartMs < 0) {
                this.fadeStartMs = System.currentTimeMillis();
            }
            long fadeElapsed = System.currentTimeMillis() - this.fadeStartMs;
            if (fadeElapsed >= FADE_OUT_MS) {
                finish();
                return;
            }
            // fade black overlay
            float alpha = 1.0f - Math.min(1.0f, fadeElapsed / (float) FADE_OUT_MS);
            // alpha runs from 1 to 0. At 250 ms into the fade it is 0.5, (int) 127.5 = 127,
            // shifted into the top byte as 0x7F000000, which is half-opaque black. No frame is
            // drawn under it.
            int black = ((int) (alpha * 255)) << 24;
            guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, black);
            return;
        }

        // Frame numbers are zero-padded to three digits, so 7 becomes intro_007.png; a missing
        // frame just skips that draw.
        class_2960 frameId = class_2960.method_60654(String.format(FRAME_PATH_FORMAT, frame));
        class_2960 renderId = ensureFrameTexture(frameId);
        if (renderId == null) {
            return;
        }

        // scale to fit screen while preserving aspect (uses 16:9-ish by default)
        int srcW = this.introWidth > 0 ? this.introWidth : this.field_22789;
        int srcH = this.introHeight > 0 ? this.introHeight : this.field_22790;
        // The smaller ratio makes the whole image fit. A 1920x1080 source on a 960x720 screen
        // gives min(0.5, 0.667) = 0.5, so the image is drawn at 960x540 with drawY = 90 and black
        // bands above and below.
        float baseScale = Math.min((float) this.field_22789 / srcW, (float) this.field_22790 / srcH);
        float scale = baseScale;
        int targetW = Math.round(srcW * scale);
        int targetH = Math.round(srcH * scale);
        if (targetW < 1 || targetH < 1) {
            scale = baseScale;
            targetW = Math.max(1, Math.round(srcW * scale));
            targetH = Math.max(1, Math.round(srcH * scale));
        }
        
        int drawX = (this.field_22789 - targetW) / 2;
        int drawY = (this.field_22790 - targetH) / 2;

        // clear to black then draw frame
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        guiGraphics.method_25290(class_10799.field_56883, renderId, drawX, drawY, 0.0f, 0.0f, targetW, targetH, targetW, targetH);
    }

    @Override
    public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
        return handleSkip();
    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        return handleSkip();
    }

    private boolean loadIntroInfo() {
        if (this.field_22787 == null) {
            return false;
        }
        class_2960 frameId = class_2960.method_60654(String.format(FRAME_PATH_FORMAT, 0));
        try {
            Optional<class_3298> resource = this.field_22787.method_1478().method_14486(frameId);
            if (resource.isEmpty()) {
                return false;
            }
            try (InputStream input = resource.get().method_14482()) {
                class_1011 image = class_1011.method_4309(input);
                this.introWidth = image.method_4307();
                this.introHeight = image.method_4323();
                image.close();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every frame shares INTRO_RUNTIME_ID. An image is decoded and registered only when frameId
     * differs from currentFrameId, so repeated renders of one frame reuse the upload.
     * currentFrameId is set only after registration succeeds, so a failed load is tried again on
     * the next render.
     */
    private class_2960 ensureFrameTexture(class_2960 frameId) {
        if (this.field_22787 == null) {
            return null;
        }

        // only reload if frame changed
        if (frameId.equals(this.currentFrameId)) {
            return INTRO_RUNTIME_ID;
        }

        try {
            Optional<class_3298> resource = this.field_22787.method_1478().method_14486(frameId);
            if (resource.isEmpty()) {
                return null;
            }
            try (InputStream input = resource.get().method_14482()) {
                class_1011 image = class_1011.method_4309(input);
                class_1043 texture = new class_1043(() -> "intro_frame", image);
                texture.method_4524();
                this.field_22787.method_1531().method_4616(INTRO_RUNTIME_ID, texture);
                this.currentFrameId = frameId;
                return INTRO_RUNTIME_ID;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    private void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        // Falls back to class_310.method_1551() when field_22787 is null. finished is set first,
        // so any later call returns at once and the supplier runs once.
        class_310 minecraft = this.field_22787 != null ? this.field_22787 : class_310.method_1551();
        if (minecraft != null && this.nextScreen != null) {
            minecraft.method_1507(this.nextScreen.get());
        }
    }

    /**
     * Every click and key press counts as a skip and is reported as handled, whatever the button
     * or key.
     */
    private boolean handleSkip() {
        if (this.finished) {
            return true;
        }

        // halfway frame index
        int halfWayFrame = FRAME_COUNT / 2;
        // 45 * 33 = 1485 ms. The first skip moves startMs back so that elapsed equals this value,
        // landing on frame 45 at the next render; a first skip made after that point rewinds
        // playback to frame 45.
        long halfWayMs = halfWayFrame * (long) FRAME_MS;

        // start timer if not started
        if (this.startMs < 0) {
            this.startMs = System.currentTimeMillis();
        }

        if (this.skipStage == 0) {
            // first skip: jump to halfway
            this.skipStage = 1;
            // advance start time so that current elapsed == halfWayMs
            this.startMs = System.currentTimeMillis() - halfWayMs;
            return true;
        }

        // second skip: finish immediately
        finish();
        return true;
    }
}
