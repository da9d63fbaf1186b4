/*
 * Shows the warping subcommands, grouped into general commands and warp-editing commands, to a
 * player who holds warping.help. Any extra argument after the subcommand gets a too-many-arguments
 * reply instead.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;

import org.bukkit.entity.Player;

@CommandInfo(description = "Warping help", aliases = { "help", "h" }, usage = "")
public class Help extends GameCommand {

	public String prefix = "§7[§3Warping§7]";

	@Override
	public void onCommand(final Player p, final String[] args) {
		if (!p.hasPermission("warping.help")) {
			p.sendMessage(prefix + "§cYou don't have permission to view the command list!");
			return;
		}
		// The list prints only with zero arguments; the else branch covers every other count
		// because an array length is never negative.
		if (args.length == 0) {
			p.sendMessage("§b---------- §f§lWarping Commands §r§b----------");
			p.sendMessage("§7/warping teleport <player> <warpname>");
			p.sendMessage("§7/warping create <warpname>");
			p.sendMessage("§7/warping delete <warpname>");
			p.sendMessage("§7/warping info <warpname>");
			p.sendMessage("§7/warping go <warpname>");
			p.sendMessage("§7/warping go-all <warpname>");
			p.sendMessage("§7/warping list");
			// A second header separates the commands that change an existing warp's settings from
			// the general ones above.
			p.sendMessage("§b----------- §f§lWarping Editing §r§b-----------");
			p.sendMessage("§7/warping set-cost <warpname> <cost>");
			p.sendMessage("§7/warping set-msg <warpname> <msg>");
			p.sendMessage("§7/warping active|on <warpname>");
			p.sendMessage("§7/warping disactive|off <warpname>");
		} else if (args.length > 0) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping help.");
		}
	}
}
