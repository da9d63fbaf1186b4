/*
 * Stores the player's current location as a named personal warp. Each warp is a YAML file at
 * UsersWarps/<player name>/<warp>.yml holding the world name, coordinates, yaw, pitch and a
 * message template. The command checks the mywarp.create permission, the name, the per-player
 * limit from config and whether the name is already taken before it writes. Go, Info and Delete
 * locate the same file in the same way.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(
description = "Create a new Warp.",
aliases = {"create","c"},
usage = "<warpname>")
public class Create extends GameCommand {
	
	public String prefix = "§7[§3MyWarp§7]";
	
	@Override
	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("mywarp.create")) {
			p.sendMessage(prefix + "§cYou don't have permission to create warps!");
			return;
		}
		
		if(args.length == 0) {
			p.sendMessage("§e/mywarp create <warpname>");
		} else if(args.length == 1) {
			// Folders are keyed by the player's name, so warps stay with the name and not with any
			// other player identity.
			File Data = new File(Main.getPlugin().getDataFolder() +  File.separator + "UsersWarps");
	        File playerFolder = new File(Data + File.separator + p.getName());
	        // getInt returns 0 when the key is missing, and then no warp can be created.
	        int max = Main.getPlugin().getConfig().getInt("max-warps-per-player");
	        String warp = args[0];
	        // the warp name becomes a file name, so it must stay inside the player's folder
	        if(warp.contains("/") || warp.contains("\\") || warp.contains("..")) {
	        	p.sendMessage(prefix + "§7Invalid warp name.");
	        	return;
	        }
	        // The name check above runs before this File is built from the name.
	        File warpsFile = new File(playerFolder, warp + ".yml");
	        // Counts every entry in the folder. With max 3 and three files present, a fourth
	        // create is refused even for a new name.
	        if(playerFolder.listFiles().length < max) {
	        if(!warpsFile.exists()) {
	            try {
	            	// If createNewFile throws, the trace is printed and the code still loads and
	            	// saves. A failure that lasts is then reported by the save step.
	            	warpsFile.createNewFile();
	            } catch(Exception e) {
	                e.printStackTrace();
	            }
	            // Loading the newly created empty file gives an empty configuration for the keys
	            // below.
	            YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpsFile);
		        wa.set("world", p.getLocation().getWorld().getName());
		        wa.set("x", p.getLocation().getX());
		        wa.set("y", p.getLocation().getY());
		        wa.set("z", p.getLocation().getZ());
		        wa.set("yaw", p.getLocation().getYaw());
		        wa.set("pitch", p.getLocation().getPitch());
		        // The '&' code and the %warp placeholder stay raw here; Go turns them into chat
		        // formatting and the warp name when the message is sent.
		        wa.set("message", "&eYou are now at warp %warp");
	            try {
	                wa.save(warpsFile);
	                p.sendMessage(prefix + "§7The personal warp §8" + warp + " §7has been created!");
	            } catch(Exception e) {
	                e.printStackTrace();
	                p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
	            }
	        } else {
	        	p.sendMessage(prefix + "§7The warp §8" + warp + " §7already exist.");
	        }
	    } else {
	    	p.sendMessage(prefix + "§7The max warps you can set are§8 " + max + "§7!");
	    }
		} else if(args.length > 1) {
			p.sendMessage(prefix + "§7Too many arguments, type /mywarp create <warpname>.");
		}
	}
}
