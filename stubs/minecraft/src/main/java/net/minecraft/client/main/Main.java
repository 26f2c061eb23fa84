// Stand-in for the game's entry point: makes the client, shows the loading overlay over the title
// screen, then reads one command a line from standard input and prints what happened.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.class_1134;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1277;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1714;
import net.minecraft.class_1718;
import net.minecraft.class_1720;
import net.minecraft.class_1730;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_3917;
import net.minecraft.class_4069;
import net.minecraft.class_425;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_479;
import net.minecraft.class_481;
import net.minecraft.class_486;
import net.minecraft.class_489;
import net.minecraft.class_490;
import net.minecraft.class_5421;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Draws only when a frame or wait command asks, unlike the game's continuous render loop. run
 * dispatches on the first word of each line and turns any exception into a printed "error:" line,
 * so the loop carries on. The cursor position and the last click sit in static fields shared by
 * every command. A release, drag or scroll therefore moves the cursor that later frames and the
 * next click's double-click check see.
 */
public final class Main {
	private static double mouseX;
	private static double mouseY;
	private static long lastClickMs;
	private static class_437 lastClickScreen;

	private Main() {
	}

	public static void main(String[] args) throws IOException {
		String gameDir = "run";
		int width = 854;
		int height = 480;
		String username = "Player";
		// Reads options strictly as name-value pairs and keeps only four of them. A bare flag such
		// as the game's --demo would shift every later pair.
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
							// A container that is not a widget itself, such as a tab bar, is listed by its widgets.
							(child instanceof class_4069 parent && !(child instanceof class_339) ? parent.method_25396() : List.of(child)).forEach(out::println);
						}
					}
					if (screen instanceof class_465<?> container) {
						container.method_17577().field_7761.forEach(out::println);
					}
				}
				case "click" -> {
					double lastX = mouseX;
					double lastY = mouseY;
					moveMouse(a);
					long now = System.currentTimeMillis();
					boolean doubleClick = now - lastClickMs < 250L && lastX == mouseX && lastY == mouseY && screen == lastClickScreen;
					lastClickMs = now;
					lastClickScreen = screen;
					int button = a.length > 3 ? Integer.parseInt(a[3]) : 0;
					// The modifier keys are held down while the click is handled.
					class_3675.heldMods = a.length > 4 ? Integer.parseInt(a[4]) : 0;
					try {
						out.println("click " + (screen != null && screen.method_25402(new class_11909(mouseX, mouseY, new class_11910(button, class_3675.heldMods)), doubleClick)));
					} finally {
						class_3675.heldMods = 0;
					}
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
					if (code == 292 && minecraft.field_1687 != null) {
						minecraft.field_1705.debug.shown = !minecraft.field_1705.debug.shown;
						out.println("key debug " + minecraft.field_1705.debug.shown);
					} else if (screen != null) {
						out.println("key " + screen.method_25404(new class_11908(code, 0, mods)));
					} else if (code == 256 && minecraft.field_1687 != null) {
						minecraft.method_1507(new class_433(true));
						out.println("key paused");
					} else if (code >= 49 && code <= 57 && minecraft.field_1724 != null) {
						minecraft.field_1724.method_31548().selectSlot(code - 49);
						out.println("key slot " + (code - 49));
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
					// The game keeps drawing while time passes: a frame every 50 ms, not printed.
					long end = System.currentTimeMillis() + Long.parseLong(a[1]);
					while (System.currentTimeMillis() < end) {
						frame(minecraft);
						Thread.sleep(Math.min(50L, Math.max(1L, end - System.currentTimeMillis())));
					}
					out.println("waited " + a[1]);
				}
				case "tick" -> {
					int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
					for (int i = 0; i < n; i++) {
						if (minecraft.field_1755 != null) {
							minecraft.field_1755.method_25393();
						}
						// The level ticks too: the furnace behind an open furnace screen burns and cooks.
						if (minecraft.field_1755 instanceof class_465<?> container && container.method_17577() instanceof class_1720 furnace) {
							furnace.tick();
						}
						if (minecraft.field_1687 != null) {
							minecraft.field_1687.tickTime();
							minecraft.field_1724.tickEffects();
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
				case "open" -> {
					class_746 player = minecraft.field_1724;
					if (player == null) {
						throw new IllegalStateException("no player");
					}
					class_1661 inventory = player.method_31548();
					int rows = a.length > 2 ? Integer.parseInt(a[2]) : 3;
					minecraft.method_1507(switch (a[1]) {
						case "inventory" -> new class_490(player);
						case "creative" -> new class_481(player);
						case "chest" -> new class_476(new class_1707(class_3917.CHEST, 1, inventory, new class_1277(rows * 9), rows), inventory, class_2561.method_43471("container.chest"));
						case "enderchest" -> new class_476(new class_1707(class_3917.CHEST, 1, inventory, new class_1730(), 3), inventory, class_2561.method_43471("container.enderchest"));
						case "crafting" -> new class_479(new class_1714(1, inventory), inventory, class_2561.method_43471("container.crafting"));
						case "furnace" -> new class_489<>(new class_1720(class_3917.FURNACE, null, null, class_5421.field_25764, 1, inventory), inventory, class_2561.method_43471("container.furnace"));
						case "enchanting" -> new class_486(new class_1718(1, inventory), inventory, class_2561.method_43471("container.enchant"));
						default -> throw new IllegalArgumentException("usage: open inventory|creative|chest ROWS|enderchest|crafting|furnace|enchanting");
					});
					out.println(describe(minecraft));
				}
				case "give" -> {
					class_1792 item = class_1802.byId(a[2]);
					if (minecraft.field_1724 == null || item == null) {
						throw new IllegalArgumentException(item == null ? "unknown item " + a[2] : "no player");
					}
					int named = List.of("feet", "legs", "chest", "head", "offhand").indexOf(a[1]);
					int slot = named >= 0 ? 36 + named : Integer.parseInt(a[1]);
					class_1799 stack = new class_1799(item, a.length > 3 ? Integer.parseInt(a[3]) : 1);
					if (a.length > 4) {
						stack.method_7974(Integer.parseInt(a[4]));
					}
					minecraft.field_1724.method_31548().method_5447(slot, stack);
					out.println("gave " + slot + " " + stack);
				}
				case "effect" -> {
					class_6880<class_1291> effect = class_1291.byId(a[1]);
					if (minecraft.field_1724 == null || effect == null) {
						throw new IllegalArgumentException(effect == null ? "unknown effect " + a[1] : "no player");
					}
					int ticks = a[2].equals("infinite") ? -1 : Integer.parseInt(a[2]) * 20;
					minecraft.field_1724.method_6092(new class_1293(effect, ticks));
					out.println("effect " + a[1] + " " + ticks);
				}
				case "xp" -> {
					if (minecraft.field_1724 == null) {
						throw new IllegalArgumentException("no player");
					}
					minecraft.field_1724.field_7520 = Integer.parseInt(a[1]);
					minecraft.field_1724.field_7510 = Float.parseFloat(a[2]);
					out.println("xp " + a[1] + " " + a[2]);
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
		// Draws the HUD only when no screen is open, and draws no world, whereas the game draws
		// the HUD behind open screens too. The debug overlay is drawn separately here, on top of
		// any screen, while the game draws it as part of the HUD.
		if (minecraft.field_1687 != null) {
			if (minecraft.field_1755 == null) {
				minecraft.field_1705.method_1753(graphics, new class_9779());
			}
			if (minecraft.field_1705.debug.shown) {
				minecraft.field_1705.debug.method_1781(graphics);
			}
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
