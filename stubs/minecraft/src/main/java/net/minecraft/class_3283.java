// Stand-in for Minecraft's PackRepository (class_3283): the resource packs there are (the built-in one,
// then each folder or zip in resourcepacks/) and which of them are on.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_3283 {
	private final File packDir;
	private final List<String> selected;

	public class_3283(File packDir, List<String> selected) {
		this.packDir = packDir;
		this.selected = new ArrayList<>(selected);
	}

	public List<String> available() {
		String[] names = packDir.list();
		return Stream.concat(Stream.of("vanilla"), names == null ? Stream.empty() : Stream.of(names).sorted().map(name -> "file/" + name)).toList();
	}

	public List<String> selected() {
		return selected;
	}

	public void setSelected(List<String> ids) {
		selected.clear();
		selected.addAll(ids);
	}
}
