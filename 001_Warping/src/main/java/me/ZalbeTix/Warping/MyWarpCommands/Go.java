/*
 * Teleports the player to one of their own warps. It reads the warp file that Create wrote,
 * rebuilds a Location from the stored world name, coordinates, yaw and pitch, then sends the
 * warp's message and plays an effect. Only warps in the caller's own UsersWarps folder can be
 * reached.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(
description = "Go to the Warp.",
aliases = {"go","tp"},
usage = "<warpname>")
public class Go extends GameCommand {
	
	public String prefix = "§7[§3MyWarp§7]";
	
	@Override
	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("mywarp.go")) {
			p.sendMessage(prefix + "§cYou don't have permission to teleport the Warps!");
			return;
		}
		
		if(args.length == 0) {
			p.sendMessage("§e/mywarp go <warpname>");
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
		        // Yaw and pitch are read as strings and parsed with Float.parseFloat, because
		        // Location takes floats.
		        String stringYaw = wa.getString("yaw");
		        String stringPitch = wa.getString("pitch");
		        float yaw = Float.parseFloat(stringYaw);
		        float pitch = Float.parseFloat(stringPitch);
		        double x = wa.getDouble("x");
		        double y = wa.getDouble("y");
		        double z = wa.getDouble("z");
		        // The world is resolved by the name stored at creation, so it must be loaded under
		        // the same name now.
		        World w = Bukkit.getServer().getWorld(wa.getString("world"));
		        // Turns '&' into the section sign used for chat formatting, then fills in the warp
		        // name. For example, "&eYou are now at warp %warp" for warp home becomes "§eYou
		        // are now at warp home".
		        String msg = wa.getString("message").replaceAll("&", "§").replace("%warp", warp);
		        p.teleport(new Location(w, x, y, z, yaw, pitch));
				p.sendMessage(msg);
		        // Runs after the teleport, so the effect shows at the destination. The effect is
		        // sent only to this player.
		        p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
	        } else {
				p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
	        }
		} else if(args.length > 1) {
			p.sendMessage(prefix + "§7Too many arguments, type /warping go <warpname>.");
		}
	}
}
