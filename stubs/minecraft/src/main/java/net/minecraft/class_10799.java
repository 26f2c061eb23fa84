// Stand-in for Minecraft's RenderPipelines (class_10799): the named pipelines the GUI draws with.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
	public static final RenderPipeline field_56883 = new RenderPipeline("gui_textured");

	private class_10799() {
	}
}
