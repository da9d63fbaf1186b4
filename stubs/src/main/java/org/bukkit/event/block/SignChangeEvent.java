// Stand-in for Bukkit's SignChangeEvent: a player writes the lines of a sign it placed.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent {

	private final Block block;
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		this.block = block;
		this.player = player;
		this.lines = lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlock() {
		return block;
	}
}
