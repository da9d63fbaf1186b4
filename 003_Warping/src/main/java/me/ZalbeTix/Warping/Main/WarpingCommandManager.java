/*
 * Routes the /warping command to one of twelve sub-command objects in the same way as the /mywarp
 * router: players only, an info panel when no argument is given, then an exact alias lookup
 * through each sub-command's CommandInfo annotation and a call with the first argument removed.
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
	 * Holds each sub-command instance for the executor's lifetime, so whatever state those objects
	 * keep lasts between calls.
	 */
	private ArrayList<GameCommand> cmds;
	public WarpingCommandManager() {
		cmds = new ArrayList<GameCommand>();
		this.cmds.add(new Create());
		this.cmds.add(new Help());
		this.cmds.add(new Delete());
		this.cmds.add(new Go());
		this.cmds.add(new List());
		this.cmds.add(new Info());
		this.cmds.add(new Goall());
		this.cmds.add(new Teleport());
		this.cmds.add(new Setcost());
		this.cmds.add(new Setmsg());
		this.cmds.add(new Active());
		this.cmds.add(new Disactive());
	}
	 
	public String prefix = "§7[§3Warping§7]";
	
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) { 
		// The console and command blocks are not players, so they get only the prefixed refusal;
		// returning true suppresses Bukkit's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + "§cDevi essere un giocatore per eseguire questo comando.");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("warping")) {
			if (args.length == 0) {
				p.sendMessage("§b---------- §f§lWarping §r§b----------");
				p.sendMessage("§bDeveloped by: §7PluginDev");
				p.sendMessage("§bVersion: §71.4");
				p.sendMessage("§bDownload: §7dev.bukkit.org/bukkit-plugins/warping");
				p.sendMessage("§bUsefull Commands:");
				p.sendMessage("§e● §7/warping help");
				p.sendMessage("§e● §7/mywarp help");
				p.sendMessage("§e● §7/home help");
				// Only operators see the extra bug-report note.
				if(p.isOp()){
					p.sendMessage("§cNOTE:§7 Maybe this Version can have BUGS. Report them at dev.bukkit.org/bukkit-plugins/warping");
				}
				return true;
			}
			GameCommand wanted = null;
			
			// The inner break leaves only the alias loop, so the scan goes on over later commands;
			// if two shared an alias, the later one would be chosen.
			for (GameCommand gcmd : this.cmds) {
				CommandInfo info = gcmd.getClass().getAnnotation(CommandInfo.class);
				for (String alias : info.aliases()) {
					if (alias.equals(args[0])) {
						wanted = gcmd;
						break;
					}
				}
			}
			// Unknown first arguments, case variants included, end here with a hint to run
			// /warping help.
			if (wanted == null) {
				p.sendMessage(this.prefix + "§7Nessun comando registrato. Digita /warping help.");
				return true;
			}
			
			ArrayList<String> newArgs = new ArrayList<String>();
			Collections.addAll(newArgs, args);
			// Removing index 0 shifts the rest down, so /warping setcost spawn 50 passes [spawn,
			// 50].
			newArgs.remove(0);
			args = newArgs.toArray(new String[newArgs.size()]);
		
			wanted.onCommand(p, args);
			return true;
		}
		return false;
	}
}
