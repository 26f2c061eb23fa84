// Stand-in for Minecraft's GuiGraphics (class_332): records what is drawn instead of rasterising it.
// Each op carries its coordinates after the pose's translate and scale.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Each draw call only appends an Op, holding the pose-transformed position and the scaled size, to
 * ops; Minecraft's GuiGraphics renders it instead, and here pipelines, UV offsets and texture
 * sizes are ignored.
 */
public class class_332 {
	/** One recorded draw: kind is fill, text, texture, sprite, item, scissor, unscissor, tooltip or cursor. */
	public record Op(String kind, String what, int x, int y, int w, int h, int color) {
		@Override
		public String toString() {
			return kind + " " + what + " " + x + " " + y + " " + w + " " + h + " #" + String.format("%08X", color);
		}
	}

	public final List<Op> ops = new ArrayList<>();
	private final int guiWidth;
	private final int guiHeight;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public class_332(int guiWidth, int guiHeight) {
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
	}

	protected void record(String kind, String what, int x, int y, int w, int h, int color) {
		Vector2f at = pose.transformPosition(new Vector2f(x, y));
		ops.add(new Op(kind, what, Math.round(at.x), Math.round(at.y), Math.round(w * pose.m00()), Math.round(h * pose.m11()), color));
	}

	public int method_51421() {
		return guiWidth;
	}

	public int method_51443() {
		return guiHeight;
	}

	public Matrix3x2fStack method_51448() {
		return pose;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		record("fill", "", Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color);
	}

	public void method_25303(class_327 font, String text, int x, int y, int color) {
		record("text", '"' + text + '"', x, y, font.method_1727(text), font.field_2000, color);
	}

	public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
		method_25303(font, text.getString(), x, y, color);
	}

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		method_25303(font, text.getString(), centerX - font.method_27525(text) / 2, y, color);
	}

	public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		record("texture", texture.toString(), x, y, width, height, -1);
	}

	public void method_25291(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
		record("texture", texture.toString(), x, y, width, height, color);
	}

	public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		// The shadow flag is ignored here, while Minecraft's GuiGraphics draws a drop shadow when
		// it is true.
		method_25303(font, text.getString(), x, y, color);
	}

	/** Text cut into lines of at most width pixels, one under the other. */
	public void method_51440(class_327 font, class_5348 text, int x, int y, int width, int color, boolean shadow) {
		// Lines break after a fixed count of characters, width divided by the width of m, not at
		// spaces as Minecraft's word wrapping does.
		int perLine = Math.max(1, width / font.method_1727("m"));
		for (String rest = text.getString(); !rest.isEmpty(); rest = rest.substring(Math.min(perLine, rest.length())), y += font.field_2000) {
			method_25303(font, rest.substring(0, Math.min(perLine, rest.length())), x, y, color);
		}
	}

	/** A tooltip at the mouse: its lines joined by " | ". */
	public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
		record("tooltip", String.join(" | ", lines.stream().map(class_2561::getString).toList()), x, y, lines.stream().mapToInt(font::method_27525).max().orElse(0), lines.size() * font.field_2000, -1);
	}

	public void method_51438(class_327 font, class_2561 text, int x, int y) {
		method_51434(font, List.of(text), x, y);
	}

	public void method_74037(class_11876 cursor) {
		record("cursor", cursor.name(), 0, 0, 0, 0, 0);
	}

	public void method_51427(class_1799 stack, int x, int y) {
		record("item", stack.toString(), x, y, 16, 16, -1);
	}

	/** An item with a seed for its model; drawn as method_51427 draws it. */
	public void method_51428(class_1799 stack, int x, int y, int seed) {
		method_51427(stack, x, y);
	}

	/** An item without its holder's effects; drawn as method_51427 draws it. */
	public void method_51445(class_1799 stack, int x, int y) {
		method_51427(stack, x, y);
	}

	public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
		record("sprite", sprite.toString(), x, y, width, height, -1);
	}

	public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
		record("sprite", sprite.toString(), x, y, width, height, color);
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		record("scissor", "", x1, y1, x2 - x1, y2 - y1, 0);
	}

	public void method_44380() {
		record("unscissor", "", 0, 0, 0, 0, 0);
	}
}
