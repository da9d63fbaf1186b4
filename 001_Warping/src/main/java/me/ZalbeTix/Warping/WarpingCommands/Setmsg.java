/*
 * Saves a free-text message in a warp's YAML file. All arguments after the warp name are joined
 * with spaces, trimmed and stored under "message". With one argument, check only confirms the warp
 * exists. prefix is static here because the static check method uses it.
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

@CommandInfo(description = "Set the Warp's message", aliases = { "set-msg", "setmsg", "sm" }, usage = "")
public class Setmsg extends GameCommand {

	public static String prefix = "§7[§3Warping§7]";

	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.set-msg")) {
			p.sendMessage(prefix + "§cYou don't have permission to set the messages of the Warps!");
			return;
		}
		if (args.length == 0) {
			p.sendMessage("§e/warping set-msg <warpname> <msg>");
		} else if (args.length == 1) {
			check(p, args, Main.getPlugin());
		} else if (args.length >= 2) {
			final String warp = args[0];
			final File warpFile = new File(
					Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp
							+ ".yml");
			// Returning early means the load and save below run only for an existing warp file
			// inside Warps.
			if (!inWarpsFolder(Main.getPlugin().getDataFolder(), warpFile) || !warpFile.exists()) {
				p.sendMessage(
						prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
				return;
			}
			final YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
			StringBuilder x = new StringBuilder();
			// Each word gets a trailing space. For example, args {"spawn","&aWelcome","home"}
			// builds "&aWelcome home ", which trim turns into "&aWelcome home".
			for (int i = 1; i < args.length; i++)
				x.append(args[i] + " ");
			String message = x.toString();
			// The stored text keeps its & codes; they become section signs only for display, here
			// and in Info.
			wa.set("message", message.trim());
			try {
				wa.save(warpFile);
			} catch (IOException e) {
				// On failure the stack trace is printed and the player is told, and the success
				// lines are skipped.
				e.printStackTrace();
				p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
				return;
			}
			p.sendMessage(prefix + "§7Message successfull set!");
			p.sendMessage("§a(§f" + message.trim().replaceAll("&", "§") + "§a)");
		}
	}

	// Takes the data folder from the plugin argument, so it can be called statically with
	// whichever plugin instance the caller holds.
	public static void check(final Player p, final String[] args, final Plugin plugin) {
		final String warp = args[0];
		final File warpFile = new File(
				plugin.getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
		if (inWarpsFolder(plugin.getDataFolder(), warpFile) && warpFile.exists()) {
			p.sendMessage(prefix + "§7Choose a message for the warp §8" + warp + "§7.");
		} else {
			p.sendMessage(
					prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
		}
	}

	// Returns true only when the normalized absolute warp path starts with the normalized Warps
	// folder path, and false when the path cannot be parsed.
	private static boolean inWarpsFolder(final File dataFolder, final File warpFile) {
		try {
			final Path base = new File(dataFolder, "Warps").toPath().toAbsolutePath().normalize();
			return warpFile.toPath().toAbsolutePath().normalize().startsWith(base);
		} catch (InvalidPathException ex) {
			return false;
		}
	}
}
