// Stand-in for a block of a Minecraft world: its place and what it holds.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Block {

	private final Location location;
	private BlockState state = new BlockState();

	public Block(Location location) {
		this.location = location;
	}

	public BlockState getState() {
		return state;
	}

	public void setState(BlockState state) {
		this.state = state;
	}

	public Location getLocation() {
		return location;
	}

	public boolean breakNaturally() {
		state = new BlockState();
		Bukkit.getServer().print("sign at " + location + " broken");
		return true;
	}
}
