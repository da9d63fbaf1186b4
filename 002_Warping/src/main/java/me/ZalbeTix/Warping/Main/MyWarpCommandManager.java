package me.ZalbeTix.Warping.Main;

import java.util.ArrayList;
import java.util.Collections;

import me.ZalbeTix.Warping.MyWarpCommands.Create;
import me.ZalbeTix.Warping.MyWarpCommands.Delete;
import me.ZalbeTix.Warping.MyWarpCommands.Go;
import me.ZalbeTix.Warping.MyWarpCommands.Help;
import me.ZalbeTix.Warping.MyWarpCommands.Info;
import me.ZalbeTix.Warping.MyWarpCommands.List;
import me.ZalbeTix.Warping.MyWarpCommands.Setmsg;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /mywarp. A bare /mywarp prints the info page; otherwise the first argument selects
 * a subcommand by alias.
 */
public class MyWarpCommandManager implements CommandExecutor {

	private ArrayList<GameCommand> cmds;
	//I create all the commands in the plugin here:
	public MyWarpCommandManager() {
		cmds = new ArrayList<GameCommand>();
		cmds.add(new me.ZalbeTix.Warping.MyWarpCommands.Create());
		cmds.add(new me.ZalbeTix.Warping.MyWarpCommands.Help());
		cmds.add(new Delete());
		cmds.add(new Go());
		cmds.add(new List());
		cmds.add(new Info());
		cmds.add(new Setmsg());
	}

	//aliases are saved in the CommandInfo class. when a player uses a command that is
	//not in the main class, we will check the command's aliases to see if they are what
	//the player used. if they are, we execute this command and return.
	//If the command isn't found, an error is sent to the player.
	public String prefix = "§7[§3MyWarp§7]";
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(prefix + Lang.PLAYER_ONLY_COMMAND.get());
			return true;
		}

		Player p = (Player) sender;

		// Only the command named mywarp is handled. Other names return false, letting Bukkit print
		// the usage text.
		if(cmd.getName().equalsIgnoreCase("mywarp")){
			if(args.length == 0){
				p.sendMessage("§b---------- §f§lWarping §r§b----------");
				p.sendMessage("§bDeveloped by: §7Torvik");
				p.sendMessage("§bVersion: §72.0");
				p.sendMessage("§bDownload: §7plugins.example/warping");
				p.sendMessage("§bUsefull Commands:");
				p.sendMessage("§e● §7/warping help - Alias: /wp");
				p.sendMessage("§e● §7/mywarp help - Alias: /mywp");
				p.sendMessage("§e● §7/whome help - Alias: /wh");
				return true;
			}
			//Aliases:
			GameCommand wanted = null;
			for(GameCommand gcmd : cmds){
				// Each class in cmds needs @CommandInfo, or info is null and reading its aliases
				// throws.
				CommandInfo info = gcmd.getClass().getAnnotation(CommandInfo.class);
				for(String alias : info.aliases()){
					// The match is case sensitive. break exits only the inner loop, so with a
					// shared alias the last matching command in cmds wins.
					if(alias.equals(args[0])){
						wanted = gcmd;
						break;
					}
				} 
			}  
			if(wanted == null){
				p.sendMessage(prefix + "§7No command registered. Type /mywarp help.");
				return true;
			}

			// The alias is removed before dispatch: ["x", "a"] becomes ["a"], and a lone alias
			// leaves an empty array.
			ArrayList<String> newArgs = new ArrayList<String>();
			Collections.addAll(newArgs, args);
			newArgs.remove(0);
			args = newArgs.toArray(new String[newArgs.size()]);
			wanted.onCommand(p, args);
			return true;
		}
		return false;
	}
}
