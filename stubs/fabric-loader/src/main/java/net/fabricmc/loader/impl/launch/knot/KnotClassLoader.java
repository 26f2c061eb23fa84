// Stand-in for Fabric Loader: the child-first class loader that runs game and mod classes through Mixin.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClassLoader extends URLClassLoader {
	private static final String[] PARENT_FIRST = {
		"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
		"org.slf4j.", "org.junit.", "org.opentest4j.", "org.lwjgl.", "net.fabricmc.loader.", "net.fabricmc.api."
	};

	static {
		registerAsParallelCapable();
	}

	private volatile IMixinTransformer transformer;

	KnotClassLoader(URL[] classPath, ClassLoader parent) {
		super("knot", classPath, parent);
	}

	void setTransformer(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	static boolean isParentFirst(String name) {
		if (name.startsWith("org.spongepowered.asm.synthetic.")) {
			return false;
		}
		for (String prefix : PARENT_FIRST) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				c = isParentFirst(name) ? getParent().loadClass(name) : findClass(name);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	/**
	 * Defines the class from its bytes on the class path after Mixin has transformed them; a class
	 * with no bytes there may be one Mixin generates (its synthetic Args classes). Mixin's errors
	 * are not caught: they make the class load fail.
	 */
	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		byte[] bytes = readClass(name);
		IMixinTransformer t = transformer;
		if (t != null) {
			bytes = t.transformClassBytes(name, name, bytes);
		}
		if (bytes == null) {
			throw new ClassNotFoundException(name);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}

	/** The untransformed bytes of a class from this loader's own class path, or null. */
	byte[] readClass(String name) {
		URL url = findResource(name.replace('.', '/') + ".class");
		if (url == null) {
			return null;
		}
		try (InputStream in = url.openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read " + url, e);
		}
	}
}
