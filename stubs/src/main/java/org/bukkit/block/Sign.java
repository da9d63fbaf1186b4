// Stand-in for Bukkit's Sign: the state of a block that holds a sign, with its lines.
package org.bukkit.block;

public class Sign extends BlockState {

	private final String[] lines;

	public Sign(String... lines) {
		this.lines = lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}
}
