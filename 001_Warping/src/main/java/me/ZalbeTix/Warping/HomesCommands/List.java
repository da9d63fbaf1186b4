/*
 * Handles the home list subcommand. With the homes.list permission and no arguments, it reads the
 * player's UsersHomes folder and shows the entry count against max-homes-per-player. It then joins
 * the file names, with .yml removed, into one comma-separated line.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "List of extisting Homes.",
			 aliases = {"list", "l"},
			 usage = "")
public class List extends GameCommand {
	public static String prefix = "§7[§3Homes§7]";
	@Override
    public void onCommand(Player p, String[] args) {
       
		if(p.hasPermission("homes.list")) {
			if(args.length == 0) {
	            	list(Main.getPlugin(), p );
	        }
			else if(args.length > 0) {
	       		p.sendMessage(prefix + "§7Too many arguments, type /home list.");
	        }
		}
		else {
       	 	p.sendMessage(prefix + "§cYou don't have permission to create homes!");
        }
	}
	private void list(Plugin plugin, Player p) {
		File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
		File playerFolder = new File(Data + File.separator + p.getName());
		
		int max = Main.getPlugin().getConfig().getInt("max-homes-per-player");
		
		StringBuilder str = new StringBuilder();
		// listFiles gives null when the folder does not exist, which the next line turns into an
		// empty list.
		File[] files = playerFolder.listFiles();
		// a player without a homes folder has no homes
		if(files == null) files = new File[0];
		
		// The count covers every entry in the folder, the same count Create tests against the
		// limit.
		p.sendMessage("§bYour §b§lHomes §r§7(§3" + files.length + "§7/§3" + max + "§7)§b:");
		p.sendMessage("");
		
		for(File f: files) {
			// A separator goes before every name but the first, giving for example a, b, c.
			if(str.length() > 0) {
				str.append(", ");
			}
			// replace removes every .yml in the name, not only the ending, so a.yml.yml is shown
			// as a.
			str.append("§a" + f.getName().replace(".yml", "") + "§7");
		}
		p.sendMessage(str.toString());
	}
}
