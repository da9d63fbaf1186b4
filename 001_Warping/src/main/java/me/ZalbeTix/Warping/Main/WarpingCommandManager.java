/*
 * Dispatches /warping subcommands in the same way as the /mywarp manager, but with a larger set of
 * twelve commands. These include the ones for public warps, teleporting, costs and enabling or
 * disabling. A player with no arguments gets a banner that also points to /home help. Any other
 * input is matched by alias against each command's @CommandInfo, and the first argument is removed
 * before the chosen command runs.
 */
package me.ZalbeTix.Warping.Main;

import java.util.ArrayList;
import java.util.Collections;

import me.ZalbeTix.Warping.WarpingCommands.Active;
import me.ZalbeTix.Warping.WarpingCommands.Create;
import me.ZalbeTix.Warping.WarpingCommands.Delete;
import me.ZalbeTix.Warping.WarpingCommands.Disactive;
import me.ZalbeTix.Warping.WarpingCommands.Go;
import me.ZalbeTix.Warping.WarpingCommands.Goall;
import me.ZalbeTix.Warping.WarpingCommands.Help;
import me.ZalbeTix.Warping.WarpingCommands.Info;
import me.ZalbeTix.Warping.WarpingCommands.List;
import me.ZalbeTix.Warping.WarpingCommands.Setcost;
import me.ZalbeTix.Warping.WarpingCommands.Setmsg;
import me.ZalbeTix.Warping.WarpingCommands.Teleport;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpingCommandManager implements CommandExecutor {
	
	/**
	 * Filled once in the constructor. Order decides which command wins if aliases overlap.
	 */
	private ArrayList<GameCommand> cmds;
	public WarpingCommandManager() {
		cmds = new ArrayList<GameCommand>();
		cmds.add(new Create());
		cmds.add(new Help());
		cmds.add(new Delete());
		cmds.add(new Go());
		cmds.add(new List());
		cmds.add(new Info());
		cmds.add(new Goall());
		cmds.add(new Teleport());
		cmds.add(new Setcost());
		cmds.add(new Setmsg());
		cmds.add(new Active());
		cmds.add(new Disactive());
	}
	
	public String prefix = "§7[§3Warping§7]";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lbl,
			String[] args) {
		// The later cast to Player requires this check, so console and command-block senders get a
		// message and the method returns true.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + "§cDevi essere un giocatore per eseguire questo comando.");
			return true;
		}
		
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("warping")) {
			// With no arguments the banner is shown, which also keeps args[0] from being read on
			// an empty array.
			if(args.length == 0) {
				p.sendMessage("§b---------- §f§lWarping §r§b----------");
				p.sendMessage("§bDeveloped by: §7Alex Doe");
				p.sendMessage("§bVersion: §71.3");
				p.sendMessage("§bDownload: §7downloads.example/warping");
				p.sendMessage("§bUsefull Commands:");
				p.sendMessage("§e● §7/warping help");
				p.sendMessage("§e● §7/mywarp help");
				p.sendMessage("§e● §7/home help");
				return true;
			}
			// find the subcommand whose @CommandInfo aliases match the first argument
			GameCommand wanted = null;
			// Every class in cmds needs the @CommandInfo annotation, because getAnnotation returns
			// null without it and info is used directly.
			for(GameCommand gcmd : cmds) {
				CommandInfo info = gcmd.getClass().getAnnotation(CommandInfo.class);
				for(String alias : info.aliases()) {
					if(alias.equals(args[0])) {
						wanted = gcmd;
						// This leaves only the inner alias loop. The scan goes on through the
						// remaining commands, so a later command with the same alias would replace
						// an earlier match.
						break;
					}
				}
			}
			
			if(wanted == null) {
				p.sendMessage(prefix + "§7Nessun comando registrato. Digita /warping help.");
				return true;
			}
			
			// Copies the array into a list to remove the subcommand name. For example,
			// ["setcost","spawn","50"] reaches Setcost as ["spawn","50"].
			ArrayList<String> newArgs = new ArrayList<String>();
			Collections.addAll(newArgs, args);
			newArgs.remove(0);
			
			args = newArgs.toArray(new String[newArgs.size()]);
			
			wanted.onCommand(p, args);
			return true;	
		}
		// Only a different command name gets here. Every /warping input is answered above with
		// true, so Bukkit never prints a usage line for it.
		return false;
	}
}
