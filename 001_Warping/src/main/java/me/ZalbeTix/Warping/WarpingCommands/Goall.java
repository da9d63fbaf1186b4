/*
 * Teleports every online player to a named warp whose data is stored as a YAML file in the
 * plugin's Warps folder. onCommand checks the permission and builds the file path from the single
 * argument. It then confirms through inWarpsFolder that the path stays inside that folder and that
 * the file exists. Finally it reads position, rotation and world from the file, teleports each
 * player and plays an effect when the warp's flag asks for one.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Teleport all Players.", aliases = { "go-all", "goall", "gall" }, usage = "")
public class Goall extends GameCommand {

	public String prefix = "§7[§3Warping§7]";

	// The argument count picks the branch: none prints usage, one performs the teleport, and more
	// than one gets a too-many-arguments reply.
	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.go-all")) {
			p.sendMessage(prefix + "§cYou don't have permission to teleport all Players!");
			return;
		}
		if (args.length == 0) {
			p.sendMessage("§e/warping go-all <warpname>");
		} else if (args.length == 1) {
			final String warp = args[0];
			final File warpFile = new File(
					Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp
							+ ".yml");
			// inWarpsFolder is tested before exists, so a name such as "../x" that resolves
			// outside Warps is reported as missing instead of being loaded.
			if (inWarpsFolder(Main.getPlugin().getDataFolder(), warpFile) && warpFile.exists()) {
				final YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
				// Yaw and pitch are read as strings and parsed to float, while x, y and z are read
				// directly as doubles.
				final String stringYaw = wa.getString("yaw");
				final String stringPitch = wa.getString("pitch");
				final float yaw = Float.parseFloat(stringYaw);
				final float pitch = Float.parseFloat(stringPitch);
				final double x = wa.getDouble("x");
				final double y = wa.getDouble("y");
				final double z = wa.getDouble("z");
				final World w = Bukkit.getServer().getWorld(wa.getString("world"));
				// The same coordinates are used for every player, and the sender is included
				// because getOnlinePlayers returns everyone online.
				for (final Player online : Bukkit.getOnlinePlayers()) {
					online.teleport(new Location(w, x, y, z, yaw, pitch));
					online.sendMessage("§eYou have been teleported by " + p.getName() + " to §6" + warp + "§e.");
					// The Ender-Effect flag is read again from the loaded file for each player,
					// and the effect plays at the player's location after the teleport.
					if (wa.getBoolean("Ender-Effect")) {
						online.playEffect(online.getLocation(), Effect.ENDER_SIGNAL, 10);
					}
				}
				p.sendMessage(prefix
						+ "§7You have theleported all online players to the warp §8" + warp + "§7.");
			} else {
				p.sendMessage(
						prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
			}
		} else if (args.length > 1) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping goall <warpname>");
		}
	}

	// Accepts the file only when its normalized absolute path lies under dataFolder/Warps. For
	// example, warp name "../config" gives .../Warps/../config.yml, which normalizes to
	// .../config.yml and returns false. A path string the platform cannot parse also yields false.
	private static boolean inWarpsFolder(final File dataFolder, final File warpFile) {
		try {
			final Path base = new File(dataFolder, "Warps").toPath().toAbsolutePath().normalize();
			return warpFile.toPath().toAbsolutePath().normalize().startsWith(base);
		} catch (InvalidPathException ex) {
			return false;
		}
	}
}
