/*
 * Handles the help subcommand by listing the MyWarp command forms in chat. It takes no arguments
 * and checks its own permission node before printing.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;

import org.bukkit.entity.Player;

@CommandInfo(description = "MyWarp help", aliases = {"help", "h"}, usage = "")
public class Help extends GameCommand {

    public String prefix = "§7[§3MyWarp§7]";

    @Override
    public void onCommand(Player p, String[] args) {

        if (p.hasPermission("warping.help")) {

            if (args.length == 0) {

                // The § codes set colors and bold for the header; each following line shows one
                // subcommand form.
                p.sendMessage("§b---------- §f§lMyWarp Commands §r§b----------");
                p.sendMessage("§7/mywarp create <warpname>");
                p.sendMessage("§7/mywarp delete <warpname>");
                p.sendMessage("§7/mywarp info <warpname>");
                p.sendMessage("§7/mywarp go <warpname>");
                p.sendMessage("§7/mywarp list");
                p.sendMessage("§7/mywarp set-msg <warpname> <msg>");

            } else if (args.length > 0) {

                // Any argument at all, even a single one, gets the too-many-arguments reply
                // instead of the list.
                p.sendMessage(prefix + Lang.MYWARP_TOO_MANY_ARGUMENTS.get());

            }

        } else {

            p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());

        }

    }

}
