// Stand-in for Bukkit's JavaPlugin: a plugin's description, data folder (plugins/NAME), config.yml,
// resources, commands and logger, all given by the time the plugin's own fields are set.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private final Server server = Bukkit.getServer();
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginDescriptionFile description;
	private final File dataFolder;
	private FileConfiguration config;

	public JavaPlugin() {
		PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
		loader.plugin = this;
		description = loader.description;
		dataFolder = new File(server.getFolder(), "plugins" + File.separator + description.getName());
		description.getCommands().forEach((name, aliases) -> {
			PluginCommand command = new PluginCommand(name);
			commands.put(name, command);
			aliases.forEach(alias -> commands.put(alias, command));
		});
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				server.print("[" + description.getName() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace();
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		// Before the plugin is constructed this gives null, where Bukkit throws
		// IllegalStateException.
		return clazz.cast(((PluginClassLoader) clazz.getClassLoader()).plugin);
	}

	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** plugins/NAME/config.yml, or the jar's config.yml until saveDefaultConfig copies it there. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			// Unlike Bukkit, the jar's config.yml serves only when the file is missing, not as
			// defaults for keys the file lacks, and a jar without one throws here.
			config = file.exists() ? YamlConfiguration.loadConfiguration(file) : YamlConfiguration.loadConfiguration(
					new InputStreamReader(getClass().getClassLoader().getResourceAsStream("config.yml"), StandardCharsets.UTF_8));
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies a resource of the jar into the data folder; throws where the jar lacks it. */
	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			}
			file.getParentFile().mkdirs();
			// An existing file is skipped without the warning Bukkit logs.
			if (replace || !file.exists()) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			// Bukkit logs a failed copy instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	/** The command of plugin.yml with that name or alias; null for any other. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
