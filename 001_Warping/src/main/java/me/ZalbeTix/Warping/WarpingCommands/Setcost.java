/*
 * Stores a numeric cost in a warp's YAML file. With one argument, check only reports whether the
 * warp exists and prompts for a cost. With two arguments, the warp file is located and the cost is
 * parsed as a double. The cost is then written under the "cost" key, the file is saved and the
 * player is told the result. Every file lookup passes through inWarpsFolder before the existence
 * check.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Set the Warp's cost", aliases = { "set-cost", "setcost", "sc" }, usage = "")
public class Setcost extends GameCommand {

	public String prefix = "§7[§3Warping§7]";

	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.set-cost")) {
			p.sendMessage(prefix + "§cYou don't have permission to set the costs of the Warps!");
			return;
		}
		if (args.length == 0) {
			p.sendMessage("§e/warping set-cost <warpname> <cost>");
		} else if (args.length == 1) {
			// A single argument is only validated and answered; nothing is written to the file.
			check(Main.getPlugin(), args, p);
		} else if (args.length == 2) {
			final String warp = args[0];
			final File warpFile = new File(
					Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp
							+ ".yml");
			if (inWarpsFolder(Main.getPlugin().getDataFolder(), warpFile) && warpFile.exists()) {
				final YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
				// The initial zero is never stored, because a parse failure returns before set.
				// For example, "12.5" becomes 12.5 and "-3" becomes -3.0.
				double cost = 0;
				try {
					cost = Double.parseDouble(args[1]);
				} catch (NumberFormatException ex) {
					p.sendMessage(prefix + "§7Put a valid number!");
					return;
				}
				// set changes only the in-memory configuration; the file changes only if save
				// succeeds.
				wa.set("cost", cost);
				try {
					wa.save(warpFile);
				} catch (IOException e) {
					// On a save failure the error goes to the plugin logger at info level and to
					// the player, and the success message is skipped.
					Main.getPlugin().getLogger().info("Error while saving the file " + warp + ".yml!");
					p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
					return;
				}
				p.sendMessage(prefix
						+ "§7You setted the cost of the Warp §8" + warp + " §7to§8$ " + cost + "§7!");
			} else {
				p.sendMessage(
						prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
			}
		} else if (args.length > 2) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping set-cost <warpname> <cost>");
		}
	}

	// Repeats the path and existence test of the two-argument branch, so the prompt and the
	// "doesn't exist" reply match what a later set-cost would find.
	public void check(final Plugin plugin, final String[] args, final Player p) {
		final String warp = args[0];
		final File warpFile = new File(
				Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp
						+ ".yml");
		if (inWarpsFolder(Main.getPlugin().getDataFolder(), warpFile) && warpFile.exists()) {
			p.sendMessage(prefix + "§7Choose a cost for the warp §8" + warp + "§7.");
		} else {
			p.sendMessage(
					prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
		}
	}

	// Returns true only when the normalized absolute warp path starts with the normalized Warps
	// folder path; an unparseable path returns false.
	private static boolean inWarpsFolder(final File dataFolder, final File warpFile) {
		try {
			final Path base = new File(dataFolder, "Warps").toPath().toAbsolutePath().normalize();
			return warpFile.toPath().toAbsolutePath().normalize().startsWith(base);
		} catch (InvalidPathException ex) {
			return false;
		}
	}
}
