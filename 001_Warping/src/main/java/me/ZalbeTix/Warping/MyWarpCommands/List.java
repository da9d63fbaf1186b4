/*
 * Handles the list subcommand. After a permission check, it reads the caller's own folder under
 * UsersWarps in the plugin data folder. It then sends the entry count against the configured
 * per-player limit, followed by one comma-separated line of names with .yml removed. Any argument
 * is rejected with a usage hint instead.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(description="List of the warps.", aliases={"list", "l"}, usage="")
public class List extends GameCommand
{

    public String prefix = "§7[§3MyWarp§7]";
	
	@Override
	public void onCommand(final Player p, final String[] args) 
	{								
		if (!p.hasPermission("mywarp.list"))
		{
			p.sendMessage(this.prefix + "§cYou don't have permission to show the Warps list!");
		}
		else
		{
			if (args.length == 0) 
			{
				int max = Main.getPlugin().getConfig().getInt("max-warps-per-player");
    			File userWarpsFolder = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
	            File playerFolder = new File(userWarpsFolder + File.separator + p.getName());
	            
	            StringBuilder names = new StringBuilder();
	            File[] files = playerFolder.listFiles();
	            // a player without a warp folder has no warps
	            if (files == null) files = new File[0];
	            
	            // The count is every entry returned for the folder, not only .yml files; e.g.
	            // three files with max-warps-per-player 5 show 3/5.
	            p.sendMessage("§bYour §b§lWarps §r§7(§3" + files.length + "§7/§3" + max + "§7)§b:");
	            p.sendMessage("");
	            
	            for (File f : files) 
	            {
	            	// The separator goes before every name except the first, so three warps print
	            	// as a, b, c with no trailing comma.
	            	if(names.length() > 0) names.append(", ");
	            	
	            	names.append("§a" + f.getName().replace(".yml", "") + "§7");
	            }
	            
	            p.sendMessage(names.toString());
			}
		    
			if (args.length > 0) 
			{
				p.sendMessage(this.prefix + "§7Too many arguments, type /mywarp list");
			  	return;
			}
		}
	}
}
