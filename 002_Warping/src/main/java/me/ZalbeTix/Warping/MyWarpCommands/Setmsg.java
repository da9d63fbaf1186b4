/*
 * Handles the set-msg subcommand. With one argument it only explains what is missing, through
 * check. With two or more it joins everything after the warp name into a message, stores it in the
 * warp's YAML file and echoes it back with color codes applied. The stored text keeps its & codes,
 * which go translates when the warp is used.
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
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Set the Warp's message", aliases = {"set-msg", "setmsg", "sm"}, usage = "")
public class Setmsg extends GameCommand {

	// Static so the static check method can use it.
	public static String prefix = "§7[§3MyWarp§7]";

	@Override
	public void onCommand(Player p, String[] args) {

		if (p.hasPermission("mywarp.set-msg")) {

			if (args.length == 0) {

				p.sendMessage("§e/mywarp set-msg <warpname> <msg>");

			} else if (args.length == 1) {

				// One argument means the message is missing; check decides whether to say that or
				// that the warp itself is invalid.
				check(p, args, Main.getPlugin());

			} else if (args.length >= 2) {

				String warp = args[0];

				File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
				File playerFolder = new File(Data + File.separator + p.getName());
				File warpFile = new File(playerFolder + File.separator + warp + ".yml");
				YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);

				if (isInFolder(playerFolder, warpFile) && warpFile.exists()) {

					StringBuilder x = new StringBuilder();
					// Starts at 1 to skip the warp name: args home, &aWelcome, back build
					// "&aWelcome back ", and trim then drops the trailing space.
					for (int i = 1; i < args.length; i++) {

						x.append(args[i] + " ");

					}

					String message = x.toString();

					wa.set("message", message.trim());

					try {
						// On failure the method returns before the success lines, so the player
						// sees only the error.
						wa.save(warpFile);
					} catch (IOException e) {
						e.printStackTrace();
						p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
						return;
					}

					p.sendMessage(prefix + Lang.MESSAGE_SET.get().replace("%warp", warp));
					// Only this echo is color-translated; the saved value keeps its & codes.
					p.sendMessage("§a(§f" + message.trim().replaceAll("&", "§") + "§a)");

				} else {

					p.sendMessage(prefix + "§7The Warp §6" + warp + "§7 doesn't exist.");
					return;

				}

			} else if (args.length > 0) {

				p.sendMessage(prefix + Lang.MYWARP_TOO_MANY_ARGUMENTS.get());

			}

		} else {

			p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());

		}

	}

	// Resolves the same file path as onCommand, but from the plugin passed in, and only reports;
	// it changes no file.
	public static void check(Player p, String[] args, Plugin plugin) {

		// if the warp exists, the message argument is missing
		String warp = args[0];
		File Data = new File(plugin.getDataFolder() + File.separator + "UsersWarps");
		File playerFolder = new File(Data + File.separator + p.getName());
		File warpFile = new File(playerFolder + File.separator + warp + ".yml");

		if (isInFolder(playerFolder, warpFile) && warpFile.exists()) {

			p.sendMessage(prefix + Lang.INVALID_MESSAGE.get());

		} else {

			p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));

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
