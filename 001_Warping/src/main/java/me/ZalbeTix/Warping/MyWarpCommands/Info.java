/*
 * Shows the stored details of one of the caller's personal warps. It reads the same
 * UsersWarps/<player name>/<warp>.yml file that Create writes and prints its message, coordinates,
 * yaw, pitch and world name without teleporting. It requires the mywarp.info permission.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(
description = "Info of the Warp",
aliases = {"info","i"},
usage = "")
public class Info extends GameCommand {
	
	public String prefix = "§7[§3MyWarp§7]";
	
	@Override
	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("mywarp.info")) {
			p.sendMessage(prefix + "§cYou don't have permission to see the info of the Warps!");
			return;
		}
		
		if(args.length == 0) {
			p.sendMessage("§e/warping info <warpname>");
		} else if(args.length == 1) {
			String warp = args[0];
			// the warp name becomes a file name, so it must stay inside the player's folder
			if(warp.contains("/") || warp.contains("\\") || warp.contains("..")) {
				p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
				return;
			}
			File Data = new File(Main.getPlugin().getDataFolder() +  File.separator + "UsersWarps");
	        File playerFolder = new File(Data + File.separator + p.getName());
	        File warpsFile = new File(playerFolder, warp + ".yml");
	        if(warpsFile.exists()) {
		        YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpsFile);
		        // Shown raw, without the '&' conversion or %warp replacement that Go applies, so
		        // the player sees the template as stored.
		        String msg = wa.getString("message");
				String stringYaw = wa.getString("yaw");
				String stringPitch = wa.getString("pitch");
				// Parsing to float makes yaw and pitch print in Java's float form, for example
				// 90.0.
				float yaw = Float.parseFloat(stringYaw);
				float pitch = Float.parseFloat(stringPitch);
				double x = wa.getDouble("x");
				double y = wa.getDouble("y");
				double z = wa.getDouble("z");
				// Only the stored name is printed and the world is not looked up, so this works
				// even if that world isn't loaded.
				String w =  wa.getString("world");
				p.sendMessage("§bInfo Warp §3§l" + warp + "§r§b!");
				p.sendMessage("§7Message§a: " + msg);
				p.sendMessage("");
				p.sendMessage("§7Coordinates§e:");
				p.sendMessage("§eX§7: " + x);
				p.sendMessage("§eY§7: " + y);
				p.sendMessage("§eZ§7: " + z);
				p.sendMessage("§eYaw§7: " + yaw);
				p.sendMessage("§ePitch§7: " + pitch);
				p.sendMessage("§eWorld§7: " + w);
	        } else {
				p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
	        }
		} else if(args.length > 1) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping info <warpname>.");
		}
	}
}
