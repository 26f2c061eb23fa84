// Stand-in for Minecraft's ServerList (class_641): the stored servers, saved in the game folder as servers.json,
// an array of {"name", "ip", "icon"} with the icon as base64 PNG bytes.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class class_641 {
	private final Path file;
	private final List<class_642> servers = new ArrayList<>();

	public class_641(class_310 minecraft) {
		this.file = minecraft.field_1697.toPath().resolve("servers.json");
	}

	/** Reads the file again; a missing or unreadable one gives an empty list. */
	public void method_2981() {
		servers.clear();
		if (!Files.exists(file)) {
			return;
		}
		try {
			for (JsonElement element : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
				JsonObject entry = element.getAsJsonObject();
				class_642 server = new class_642(entry.get("name").getAsString(), entry.get("ip").getAsString(), class_642.class_8678.field_45611);
				if (entry.has("icon")) {
					server.setIconBytes(Base64.getDecoder().decode(entry.get("icon").getAsString()));
				}
				servers.add(server);
			}
		} catch (Exception e) {
			LogUtils.getLogger().error("Couldn't load server list", e);
		}
	}

	public void method_2987() {
		JsonArray array = new JsonArray();
		for (class_642 server : servers) {
			JsonObject entry = new JsonObject();
			entry.addProperty("name", server.field_3752);
			entry.addProperty("ip", server.field_3761);
			if (server.method_49306() != null) {
				entry.addProperty("icon", Base64.getEncoder().encodeToString(server.method_49306()));
			}
			array.add(entry);
		}
		try {
			Files.writeString(file, array.toString());
		} catch (IOException e) {
			LogUtils.getLogger().error("Couldn't save server list", e);
		}
	}

	public class_642 method_2982(int index) {
		return servers.get(index);
	}

	public int method_2984() {
		return servers.size();
	}

	/** Adds a server to the list; a hidden one (joined without being listed) is not kept. */
	public void method_2988(class_642 server, boolean hidden) {
		if (!hidden) {
			servers.add(server);
		}
	}

	public void method_2983(class_642 server) {
		servers.remove(server);
	}
}
