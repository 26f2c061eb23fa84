// Stand-in for the game's entry point: makes the client, shows the loading overlay over the title
// screen, then reads one command a line from standard input and prints what happened.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;

import com.google.gson.JsonObject;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1134;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_425;
import net.minecraft.class_433;
import net.minecraft.class_437;

public final class Main {
	private static double mouseX;
	private static double mouseY;
	private static long lastClickMs;

	private Main() {
	}

	public static void main(String[] args) throws IOException {
		String gameDir = "run";
		int width = 854;
		int height = 480;
		String username = "Player";
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--gameDir" -> gameDir = args[i + 1];
				case "--width" -> width = Integer.parseInt(args[i + 1]);
				case "--height" -> height = Integer.parseInt(args[i + 1]);
				case "--username" -> username = args[i + 1];
				default -> {
				}
			}
		}
		class_310 minecraft = start(new File(gameDir), width, height, username);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (minecraft.isRunning() && (line = in.readLine()) != null) {
			if (!line.isBlank()) {
				run(minecraft, line.trim(), System.out);
			}
		}
		System.out.println("stopped");
	}

	/** Makes the client and shows the title screen under the loading overlay. */
	public static class_310 start(File gameDir, int width, int height, String username) {
		class_310 minecraft = new class_310(gameDir, width, height, username);
		minecraft.method_18502(new class_425(minecraft));
		minecraft.method_1507(null);
		return minecraft;
	}

	/** Runs one command line and prints its result. */
	public static void run(class_310 minecraft, String line, PrintStream out) {
		String[] a = line.split("\\s+");
		class_437 screen = minecraft.field_1755;
		try {
			switch (a[0]) {
				case "frame" -> {
					class_332 graphics = frame(minecraft);
					out.println(describe(minecraft));
					graphics.ops.forEach(out::println);
				}
				case "screen" -> {
					out.println(describe(minecraft));
					if (screen != null) {
						for (class_364 child : screen.method_25396()) {
							out.println(child);
						}
					}
				}
				case "click" -> {
					double lastX = mouseX;
					double lastY = mouseY;
					moveMouse(a);
					long now = System.currentTimeMillis();
					boolean doubleClick = now - lastClickMs < 250L && lastX == mouseX && lastY == mouseY;
					lastClickMs = now;
					int button = a.length > 3 ? Integer.parseInt(a[3]) : 0;
					out.println("click " + (screen != null && screen.method_25402(new class_11909(mouseX, mouseY, new class_11910(button, 0)), doubleClick)));
				}
				case "release" -> {
					moveMouse(a);
					out.println("release " + (screen != null && screen.method_25406(new class_11909(mouseX, mouseY, new class_11910(0, 0)))));
				}
				case "drag" -> {
					moveMouse(a);
					out.println("drag " + (screen != null && screen.method_25403(new class_11909(mouseX, mouseY, new class_11910(0, 0)), Double.parseDouble(a[3]), Double.parseDouble(a[4]))));
				}
				case "scroll" -> {
					moveMouse(a);
					out.println("scroll " + (screen != null && screen.method_25401(mouseX, mouseY, 0.0, Double.parseDouble(a[3]))));
				}
				case "key" -> {
					int code = Integer.parseInt(a[1]);
					int mods = a.length > 2 ? Integer.parseInt(a[2]) : 0;
					if (screen != null) {
						out.println("key " + screen.method_25404(new class_11908(code, 0, mods)));
					} else if (code == 256 && minecraft.field_1687 != null) {
						minecraft.method_1507(new class_433(true));
						out.println("key paused");
					} else {
						out.println("key false");
					}
				}
				case "type" -> {
					String text = line.substring(line.indexOf(' ') + 1);
					boolean used = false;
					for (int cp : text.codePoints().toArray()) {
						used |= minecraft.field_1755 != null && minecraft.field_1755.method_25400(new class_11905(cp, 0));
					}
					out.println("type " + used);
				}
				case "wait" -> {
					Thread.sleep(Long.parseLong(a[1]));
					out.println("waited " + a[1]);
				}
				case "tick" -> {
					int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
					for (int i = 0; i < n; i++) {
						if (minecraft.field_1755 != null) {
							minecraft.field_1755.method_25393();
						}
					}
					out.println("ticked " + n);
				}
				case "world" -> {
					String name = line.substring(5).trim();
					if (name.isEmpty()) {
						throw new IllegalArgumentException("usage: world NAME");
					}
					class_32 saves = minecraft.method_1586();
					if (!Files.isDirectory(saves.getLevelPath(name))) {
						JsonObject level = new JsonObject();
						level.addProperty("LevelName", name);
						saves.writeLevel(saves.getLevelPath(name), level);
					}
					minecraft.method_41735().method_57784(name, () -> out.println("world " + name + " could not be opened"));
					out.println(describe(minecraft) + (minecraft.field_1687 != null ? " level open" : ""));
				}
				case "lan" -> {
					int cut = line.lastIndexOf(' ');
					class_1134.announce(line.substring(3, cut).trim(), line.substring(cut + 1));
					out.println("lan " + line.substring(cut + 1));
				}
				case "quit" -> {
					minecraft.method_1592();
					out.println("quit");
				}
				default -> out.println("unknown command: " + a[0]);
			}
		} catch (Exception e) {
			out.println("error: " + e);
		}
	}

	/** Renders one frame: the screen, then the loading overlay over it while it is up. */
	public static class_332 frame(class_310 minecraft) {
		class_332 graphics = new class_332(minecraft.method_22683().method_4486(), minecraft.method_22683().method_4502());
		if (minecraft.field_1755 != null) {
			minecraft.field_1755.method_25394(graphics, (int) mouseX, (int) mouseY, 0.0F);
		}
		if (minecraft.method_18506() != null) {
			minecraft.method_18506().method_25394(graphics, (int) mouseX, (int) mouseY, 0.0F);
		}
		return graphics;
	}

	private static String describe(class_310 minecraft) {
		String screen = minecraft.field_1755 == null ? "none" : minecraft.field_1755.getClass().getName();
		return "screen " + screen + (minecraft.method_18506() != null ? " overlay " + minecraft.method_18506().getClass().getName() : "");
	}

	private static void moveMouse(String[] a) {
		mouseX = Double.parseDouble(a[1]);
		mouseY = Double.parseDouble(a[2]);
	}
}
