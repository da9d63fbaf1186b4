// Stand-in for Bukkit's PluginCommand: a command of plugin.yml and the executor that the plugin sets on it.
package org.bukkit.command;

public class PluginCommand extends Command {

	/**
	 * Null until setExecutor, unlike Bukkit, where the executor starts as the owning plugin.
	 */
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
