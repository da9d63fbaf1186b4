/*
 * Lists the warp file names found in the Warps folder after printing a legend from warpList. Each
 * name is green when the player holds warping.go.<name> and red otherwise.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(description = "List of the Warps", aliases = { "list", "l" }, usage = "")
public class List extends GameCommand {

	public String prefix = "§7[§3Warping§7]";

	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.list")) {
			p.sendMessage(prefix + "§cYou don't have permission to view the list of the Warps!");
			return;
		}
		if (args.length == 0) {
			final File warpFile = new File(
					Main.getPlugin().getDataFolder() + File.separator + "Warps");
			final StringBuilder str = new StringBuilder();
			// The legend is sent before the folder contents are checked, so it also appears above
			// the "no warp set" reply.
			warpList(p);
			final String[] warps = warpFile.list();
			if (warpFile.listFiles().length == 0) {
				p.sendMessage("§7There are no warp set.");
				return;
			}
			// The count is the number of entries in the folder, including any entry that is not a
			// .yml file.
			p.sendMessage("§7There are §b" + warps.length + " §7setted Warps:");
			for (final File f : warpFile.listFiles()) {
				if (str.length() > 0) {
					str.append(", ");
				}
				// replace removes every ".yml" occurrence in the name, not only a trailing one;
				// for example, "spawn.yml" shows as "spawn".
				if (p.hasPermission("warping.go." + f.getName().replace(".yml", ""))) {
					str.append("§a" + f.getName().replace(".yml", "") + "§7");
				} else {
					str.append("§c" + f.getName().replace(".yml", "") + "§7");
				}
			}
			p.sendMessage(str.toString());
			return;
		} else if (args.length > 0) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping list");
		}
	}

	// Sends only the header and colour legend; it is static, so it can be called without an
	// instance.
	public static void warpList(final Player p) {
		p.sendMessage("§b---------- §f§lWarps §r§b----------");
		p.sendMessage("§7►§aGREEN§7: Allowed.");
		p.sendMessage("§7►§cRED§7: Not allowed.");
		p.sendMessage("");
	}
}
