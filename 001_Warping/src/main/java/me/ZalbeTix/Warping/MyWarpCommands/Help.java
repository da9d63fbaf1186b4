/*
 * Lists the /mywarp subcommands to a player who has the warping.help permission.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;

import org.bukkit.entity.Player;

@CommandInfo(
description = "MyWarp help",
aliases = {"help","h"},
usage = "")
public class Help extends GameCommand {
	
	public String prefix = "§7[§3MyWarp§7]";
	
	@Override
	public void onCommand(Player p, String[] args) {
		// The permission checked is warping.help, so the /warping and /mywarp help lists share one
		// node.
		if(!p.hasPermission("warping.help")) {
			p.sendMessage(prefix + "§cYou don't have permission to view the command list!");
			return;
		}
		
		if(args.length == 0) {
			p.sendMessage("§b---------- §f§lMyWarp Commands §r§b----------");
			p.sendMessage("§7/mywarp create <warpname>");
			p.sendMessage("§7/mywarp delete <warpname>");
			p.sendMessage("§7/mywarp info <warpname>");
			p.sendMessage("§7/mywarp go <warpname>");
			p.sendMessage("§7/mywarp list");
			p.sendMessage("§7/mywarp set-msg <warpname> <msg>");
		} else if(args.length > 0) {
			p.sendMessage(prefix + "§7Too many arguments, type /mywarp help.");
		}
	}
}
