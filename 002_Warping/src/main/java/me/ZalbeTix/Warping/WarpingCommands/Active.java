/*
 * Switches a stored warp on by setting its "actived" flag to true in the warp's YAML file under
 * the plugin's Warps folder. onCommand checks the warping.active permission and the argument
 * count, then hands the single warp name to active. active resolves and validates the file path,
 * loads the file and saves it back only when the flag was false.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Active Warps.", aliases  = {"active", "act", "on"}, usage = "<warpname>")
public class Active extends GameCommand {
	public static String prefix = "§7[§3Warping§7]";
	
	// Compares canonical paths, so ".." segments are collapsed before the prefix test: "../config"
	// resolves to the data folder's config.yml, which does not start with the Warps path plus a
	// separator, and is rejected. An IOException during resolution also counts as rejection.
	private static boolean isWarpFile(File dataFolder, File warpFile) {
		try {
			String base = new File(dataFolder, "Warps").getCanonicalPath() + File.separator;
			return warpFile.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	public void onCommand(Player p, String[] args) { 
		
		if(!p.hasPermission("warping.active")) {
			p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
			return;
		}
		
		if(args.length == 0) {
			p.sendMessage("§e/warping active|on|act <warpname>");
		}
		
		else if(args.length == 1) {
			active(args, p);
		}
		
		else if(args.length > 1) {
			p.sendMessage(prefix + Lang.WARPING_TOO_MANY_ARGUMENTS.get());
		}	
		
	}
		
	public void active(String[] args, Player p) {
		String warp = args[0];
		
		File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
		if(!isWarpFile(Main.getPlugin().getDataFolder(), warpFile)) {
			p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
			return;
		}
		YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
		// A missing file is turned away here, before any save, so no new warp file is written for
		// an unknown name.
		if(!warpFile.exists()) {
			p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
			return;
		}
		
		
		// getBoolean yields false when the key is absent, so a warp without the flag is treated as
		// inactive and gets activated.
		if(!wa.getBoolean("actived")) {
			wa.set("actived", true);


			
			try {
				wa.save(warpFile);
				p.sendMessage(prefix + Lang.WARP_ACTIVE.get().replace("%warp", warp));
				
			} catch (IOException e) {
				Main.getPlugin().getLogger().info("Error while saving the file "  + warp +".yml!");
				p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
			}
		
		
		}
		else {
			p.sendMessage(prefix + Lang.WARP_ALREADY_ACTIVE.get().replace("%warp", warp));
		}
	}
	
}
