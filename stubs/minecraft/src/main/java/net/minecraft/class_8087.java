// Stand-in for Minecraft's Tab (class_8087): one page of a tabbed screen, with its title and widgets.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8087 {
	class_2561 method_48610();

	class_2561 method_71245();

	void method_48612(Consumer<class_339> visitor);

	void method_48611(class_8030 area);
}
