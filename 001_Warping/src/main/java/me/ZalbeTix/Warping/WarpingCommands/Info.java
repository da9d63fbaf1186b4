/*
 * Prints everything stored in one warp's YAML file to the requesting player. After the permission
 * check, the single argument becomes a file name under the Warps folder. inWarpsFolder and an
 * existence check guard the read. The creator, cost, message, effect and activation flags, the
 * player's own per-warp permission and the coordinates are then sent line by line.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Info of the Warp", aliases = { "info", "i" }, usage = "")
public class Info extends GameCommand {

	public String prefix = "§7[§3Warping§7]";

	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.info")) {
			p.sendMessage(prefix + "§cYou don't have permission to see the info of the Warps!");
			return;
		}
		if (args.length == 0) {
			p.sendMessage("§e/warping info <warpname>");
		} else if (args.length == 1) {
			final String warp = args[0];
			final File warpFile = new File(
					Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp
							+ ".yml");
			// A failed folder check and a missing file give the same "doesn't exist" reply, so a
			// name that resolves outside Warps looks the same as an unknown warp.
			if (!inWarpsFolder(Main.getPlugin().getDataFolder(), warpFile) || !warpFile.exists()) {
				p.sendMessage(
						prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
			} else {
				final YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
				final String stringYaw = wa.getString("yaw");
				final String stringPitch = wa.getString("pitch");
				final float yaw = Float.parseFloat(stringYaw);
				final float pitch = Float.parseFloat(stringPitch);
				final double x = wa.getDouble("x");
				final double y = wa.getDouble("y");
				final double z = wa.getDouble("z");
				final String creator = wa.getString("creator");
				String w = wa.getString("world");
				boolean effect = wa.getBoolean("Ender-Effect");
				double cost = wa.getDouble("cost");
				String msg = wa.getString("message");
				boolean status = wa.getBoolean("actived");
				p.sendMessage("§7Creator: §a" + creator);
				p.sendMessage("§7Cost: §a$" + cost);
				// Ampersands in the stored message become section signs so colour codes typed with
				// & display in colour; for example, "&aHi" shows as green "Hi".
				p.sendMessage("§7Message: §a: " + msg.replaceAll("&", "§"));
				if (effect) {
					p.sendMessage("§7Ender Effect:§a Yes");
				} else {
					p.sendMessage("§7Ender Effect:§c Nope");
				}
				if (status) {
					p.sendMessage("§7Actived:§a Yes");
				} else {
					p.sendMessage("§7Actived:§c Nope");
				}
				// Checks the per-warp node warping.go.<name>, the same node List uses to colour
				// names, and reports whether this player holds it.
				if (p.hasPermission("warping.go." + warp)) {
					p.sendMessage("§7Permission:§a Yes");
				} else {
					p.sendMessage("§7Permission:§c Nope");
				}
				p.sendMessage("");
				p.sendMessage("§7Coordinates:");
				p.sendMessage("§eX§7: " + x);
				p.sendMessage("§eY§7: " + y);
				p.sendMessage("§eZ§7: " + z);
				// Yaw and pitch show the float values parsed from the stored strings, and the
				// world is shown as its stored name without loading the world.
				p.sendMessage("§eYaw§7: " + yaw);
				p.sendMessage("§ePitch§7: " + pitch);
				p.sendMessage("§eWorld§7: " + w);
			}
		} else if (args.length > 1) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping info <warpname>.");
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
