/*
 * Prints the list of home commands when called with no arguments, and otherwise answers with a
 * too-many-arguments line; unlike the other home subcommands, it checks no permission.
 */
package me.ZalbeTix.Warping.HomesCommands;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;

import org.bukkit.entity.Player;

@CommandInfo(
		description = "Homes commands help",
		aliases = { "help", "h" },
		usage = ""
	)
	
public class Help extends GameCommand {
    public static String prefix = "§7[§3Homes§7]";
    
    public void onCommand(Player p, String[] args) {
        // Any argument at all, e.g. "/whome help x", takes the second branch.
        if (args.length == 0)
        {
        	p.sendMessage("§b---------- §f§lHome System §r§b----------");
        	p.sendMessage("§7/whome go <homename>");
        	p.sendMessage("§7/whome create <homename>");
        	p.sendMessage("§7/whome delete <homename>");
        	p.sendMessage("§7/whome list");
        	p.sendMessage("§7/whome help");
        }
        else if (args.length > 0) {
        	p.sendMessage(prefix + "§7Too many arguments, type /home help.");
        }
    }
}
