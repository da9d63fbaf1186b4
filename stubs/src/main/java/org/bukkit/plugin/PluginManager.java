// Stand-in for Bukkit's PluginManager, with the server's part: it loads and enables the plugin that is on
// the class path, runs its commands as they are typed and gives events to its listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class PluginManager {

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final Server server;
	private final List<Handler> handlers = new ArrayList<>();
	private JavaPlugin plugin;
	private boolean enabled;

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads the plugin whose plugin.yml is on the class path, with classes of its own, and enables it. */
	public Plugin load() {
		ClassLoader parent = getClass().getClassLoader();
		PluginDescriptionFile description = new PluginDescriptionFile(parent.getResourceAsStream("plugin.yml"));
		plugin = new PluginClassLoader(parent, description).load();
		enabled = true;
		plugin.onEnable();
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugin != null && plugin.getDescription().getName().equals(name) ? plugin : null;
	}

	/** Vault is enabled while an economy is registered. */
	public boolean isPluginEnabled(String name) {
		if (name.equals("Vault")) {
			return server.getServicesManager().getRegistration(Economy.class) != null;
		}
		return enabled && getPlugin(name) != null;
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled) {
			enabled = false;
			plugin.onDisable();
		}
	}

	/**
	 * The plugin argument is ignored; Bukkit ties these handlers to it and drops them when it is
	 * disabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(handler.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/** Gives the event to every handler that takes it, lowest priority first, while the plugin is enabled. */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (enabled && handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Runs "name args" or "alias args", typed by the sender, through the executor set on that command, and sends
	 * the command's usage where the executor returns false. */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = plugin == null ? null : plugin.getCommand(words[0]);
		if (!enabled || command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				// Sent as written in plugin.yml; Bukkit first replaces <command> with the typed
				// label.
				sender.sendMessage(plugin.getDescription().getUsage(command.getName()));
			}
		} catch (RuntimeException e) {
			plugin.getLogger().log(Level.SEVERE, "Unhandled exception executing /" + commandLine, e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
