/*
 * Moves one named online player to a stored warp. The target is looked up by name with
 * Bukkit.getPlayer. With one argument only the player's presence is checked. With two, the warp
 * file is located under Warps and checked with inWarpsFolder and exists. Its position, rotation
 * and world are read, and the target is teleported with messages to both sender and target.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Teleport Players to the warps.", aliases = { "teleport", "tp" }, usage = "")
public class Teleport extends GameCommand {

	public String prefix = "§7[§3Warping§7]";

	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.teleport")) {
			p.sendMessage(prefix + "§cYou don't have permission to teleport Players!");
			return;
		}
		if (args.length == 0) {
			p.sendMessage("§e/warping teleport <player> <warpname>");
		} else if (args.length == 1) {
			// Bukkit.getPlayer returns null when no online player matches the name, which leads to
			// the not-online reply.
			final Player t = Bukkit.getPlayer(args[0]);
			if (t == null) {
				p.sendMessage(prefix + "§7The player §8" + args[0] + " §7is not online.");
				return;
			}
			p.sendMessage(prefix + "§7Choose a Warp name.");
		} else if (args.length == 2) {
			final Player t = Bukkit.getPlayer(args[0]);
			final String warp = args[1];
			final File warpFile = new File(
					Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp
							+ ".yml");
			// The warp is validated before the target, so when the warp is missing and the player
			// is offline, only the missing warp is reported.
			if (!inWarpsFolder(Main.getPlugin().getDataFolder(), warpFile) || !warpFile.exists()) {
				p.sendMessage(
						prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
			} else {
				if (t == null) {
					p.sendMessage(prefix + "§7The player §8" + args[0] + " §7is not online.");
					return;
				}
				final YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
				final String stringYaw = wa.getString("yaw");
				final String stringPitch = wa.getString("pitch");
				// Yaw and pitch are stored as strings and parsed here, while the coordinates are
				// read as doubles.
				final float yaw = Float.parseFloat(stringYaw);
				final float pitch = Float.parseFloat(stringPitch);
				final double x = wa.getDouble("x");
				final double y = wa.getDouble("y");
				final double z = wa.getDouble("z");
				// The world is looked up by its stored name, and the Location is built from that
				// result.
				final World w = Bukkit.getServer().getWorld(wa.getString("world"));
				t.teleport(new Location(w, x, y, z, yaw, pitch));
				// The confirmation repeats args[0] as typed, not the name returned by t.getName().
				p.sendMessage(prefix + "§7You have teleported §8" + args[0]
						+ " §7to the Warp §8" + warp + "§7.");
				t.sendMessage(prefix + "§7You have benn teleported by §8" + p.getName()
						+ " §7to the Warp §8" + warp + "§7.");
			}
		} else if (args.length > 2) {
			p.sendMessage(prefix
					+ "§7Too many arguments, type /warping teleport <player> <warpname>.");
		}
	}

	// Accepts the warp file only when its normalized absolute path starts with the normalized
	// Warps folder path; an unparseable path returns false.
	private static boolean inWarpsFolder(final File dataFolder, final File warpFile) {
		try {
			final Path base = new File(dataFolder, "Warps").toPath().toAbsolutePath().normalize();
			return warpFile.toPath().toAbsolutePath().normalize().startsWith(base);
		} catch (InvalidPathException ex) {
			return false;
		}
	}
}
