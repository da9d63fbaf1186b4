// Stand-in for the Minecraft server: its worlds, online players, blocks, plugin manager and services,
// kept in memory, with what it tells players and does to them printed as lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private final CommandSender console = message -> print("CONSOLE: " + message);

	/** A server working in folder (plugins/NAME lies under it) that prints to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		createWorld("world");
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World createWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public File getFolder() {
		return folder;
	}

	public void print(String line) {
		out.println(line);
	}

	/** The player joins (again), at world 0 64 0 the first time. */
	public Player join(String name) {
		Player player = players.computeIfAbsent(name.toLowerCase(),
				key -> new Player(name, new Location(getWorld("world"), 0, 64, 0, 0, 0)));
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** The player places a sign at x y z of its world and writes the lines on it. */
	public void placeSign(Player player, int x, int y, int z, String... lines) {
		Block block = getBlock(player.getLocation().getWorld(), x, y, z);
		block.setState(new Sign(lines));
		SignChangeEvent event = new SignChangeEvent(block, player, lines);
		pluginManager.callEvent(event);
		if (block.getState() instanceof Sign) {
			for (int i = 0; i < lines.length; i++) {
				lines[i] = event.getLine(i);
			}
			block.setState(new Sign(lines));
			print("sign at " + block.getLocation() + ": " + String.join(" | ", lines));
		}
	}

	/** The player right-clicks the block at x y z of its world. */
	public void click(Player player, int x, int y, int z) {
		Block block = getBlock(player.getLocation().getWorld(), x, y, z);
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
	}

	private Block getBlock(World world, int x, int y, int z) {
		return blocks.computeIfAbsent(world.getName() + " " + x + " " + y + " " + z,
				key -> new Block(new Location(world, x, y, z, 0, 0)));
	}
}
