// Stand-in for Bukkit's Plugin: what the server and other classes ask of a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	File getDataFolder();

	FileConfiguration getConfig();

	Logger getLogger();

	void onDisable();
}
