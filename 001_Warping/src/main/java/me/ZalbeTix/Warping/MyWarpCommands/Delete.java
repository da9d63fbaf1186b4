/*
 * Removes one of the player's personal warps by deleting UsersWarps/<player name>/<warp>.yml after
 * checking the mywarp.delete permission and the argument count. Only the caller's own folder is
 * searched.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(
description = "Delete a Warp.",
aliases = {"delete","del"},
usage = "<warpname>")
public class Delete extends GameCommand {
	
	public String prefix = "§7[§3MyWarp§7]";
	
	@Override
	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("mywarp.delete")) {
			p.sendMessage(prefix + "§cYou don't have permission to delete warps!");
			return;
		}
		
		if(args.length == 0) {
			p.sendMessage("§e/mywarp delete <warpname>");
		} else if(args.length == 1) {
			String warp = args[0];
			// the warp name becomes a file name, so it must stay inside the player's folder
			if(warp.contains("/") || warp.contains("\\") || warp.contains("..")) {
				// A name with a path separator or ".." gets the same reply as a missing warp, so
				// it is refused without touching the file system.
				p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
				return;
			}
			File Data = new File(Main.getPlugin().getDataFolder() +  File.separator + "UsersWarps");
	        File playerFolder = new File(Data + File.separator + p.getName());
	        File warpsFile = new File(playerFolder, warp + ".yml");
	        // The file's existence decides the reply. A second delete of the same name reports
	        // that the warp doesn't exist.
	        if(warpsFile.exists()) {
	        	warpsFile.delete();
				p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 has been deleted.");
	        } else {
				p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
	        }
		} else if(args.length > 1) {
			p.sendMessage(prefix + "§7Too many arguments, type /mywarp delete <warpname>.");
		}
	}
}
