/*
 * Handles the info subcommand by reading a warp file, but only if the name stays inside the
 * player's folder and the file exists. It prints the stored message, coordinates, rotation and
 * world name one per line. Nothing is written back to the file.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Info of the Warp", aliases = {"info", "i"}, usage = "")
public class Info extends GameCommand {

	public String prefix = "§7[§3MyWarp§7]";

	@Override
	public void onCommand(Player p, String[] args) {

		if (p.hasPermission("mywarp.info")) {

			if (args.length == 0) {

				p.sendMessage("§e/warping info|i <warpname>");

			} else if (args.length == 1) {

				String warp = args[0];

				File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
				File playerFolder = new File(Data + File.separator + p.getName());

				// check file
				File warpsFile = new File(playerFolder, warp + ".yml");

				if (isInFolder(playerFolder, warpsFile) && warpsFile.exists()) {

					YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpsFile);

					// Unlike go, the message is shown as stored, with its & codes and %warp left
					// untranslated.
					String msg = wa.getString("message");
					String stringYaw = wa.getString("yaw");
					String stringPitch = wa.getString("pitch");

					// Parsing to float prints yaw and pitch in the same float form that go uses
					// for the teleport.
					float yaw = Float.parseFloat(stringYaw);
					float pitch = Float.parseFloat(stringPitch);

					double x = wa.getDouble("x");
					double y = wa.getDouble("y");
					double z = wa.getDouble("z");
					// Only the stored world name is shown; no world lookup happens, so the name
					// prints even if no such world is loaded.
					String w = wa.getString("world");

					p.sendMessage("§bInfo Warp §3§l" + warp + "§r§b!");
					p.sendMessage("§7Message§r: " + msg);
					p.sendMessage("");
					p.sendMessage("§7Coordinates§e:");
					p.sendMessage("§eX§7: " + x);
					p.sendMessage("§eY§7: " + y);
					p.sendMessage("§eZ§7: " + z);
					p.sendMessage("§eYaw§7: " + yaw);
					p.sendMessage("§ePitch§7: " + pitch);
					p.sendMessage("§eWorld§7: " + w);

				} else {

					p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));

				}

			} else if (args.length > 1) {

				p.sendMessage(prefix + Lang.MYWARP_TOO_MANY_ARGUMENTS.get());

			}

		} else {

			p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());

		}

	}

	// Same canonical-parent test as the other subcommands; an IOException yields false.
	private static boolean isInFolder(File folder, File file) {
		try {
			return folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
		} catch (IOException e) {
			return false;
		}
	}

}
