// Stand-in for the server's plugin class loader: each load of the plugin gets classes of its own, as on a
// server, while the server's classes (this stand-in's and Java's) are shared with it.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;

import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends ClassLoader {

	final PluginDescriptionFile description;
	JavaPlugin plugin;

	public PluginClassLoader(ClassLoader parent, PluginDescriptionFile description) {
		super(parent);
		this.description = description;
	}

	/** Creates the plugin's main class. */
	public JavaPlugin load() {
		try {
			return (JavaPlugin) loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load " + description.getMain(), e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			Class<?> shared = getParent().loadClass(name);
			if (shared.getClassLoader() != getParent() || shared.getProtectionDomain().getCodeSource()
					.equals(JavaPlugin.class.getProtectionDomain().getCodeSource())) {
				return shared;
			}
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				byte[] bytes = in.readAllBytes();
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
