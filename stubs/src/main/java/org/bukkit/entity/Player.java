// Stand-in for a player on the Minecraft server: what it is told, where it is and what it may do.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(name + ": " + message);
	}

	/** An op has every permission; any other player only the ones granted to it. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print(name + " teleported to " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().print(name + " sees " + effect + " at " + location);
	}
}
