/*
 * Teleports every online player, the sender included, to a named warp. After the warping.go-all
 * permission and argument checks, the warp file is path-validated and loaded. Its coordinates,
 * rotation and world are read once and reused for each player in the loop. Cost, the actived flag
 * and per-warp permissions are not consulted here, unlike the single-player go command.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Teleport all Players.", aliases  = "go-all", usage = "")
public class Goall extends GameCommand {
		public String prefix = "§7[§3Warping§7]";
		
		/**
		 * Rejects any name whose canonical file path falls outside the Warps folder, for example
		 * "../config", and treats resolution errors as rejection.
		 */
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
			if(!p.hasPermission("warping.go-all")) {
				p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
				return;
			}
			
			if(args.length == 0) {
				p.sendMessage("§e/warping go-all <warpname>");
			}
			
			else if(args.length == 1) {
				String warp = args[0];
				File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
				if(!isWarpFile(Main.getPlugin().getDataFolder(), warpFile)) {
					p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
					return;
				}
			
				if(warpFile.exists()) {
					YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
					
					String stringYaw = wa.getString("yaw");
					String stringPitch = wa.getString("pitch");
					// As in go, a missing yaw or pitch key leaves null for parseFloat, which
					// throws before anyone is moved.
					float yaw = Float.parseFloat(stringYaw);
					float pitch = Float.parseFloat(stringPitch);
					double x = wa.getDouble("x");
					double y = wa.getDouble("y");
					double z = wa.getDouble("z");
					World w = Bukkit.getServer().getWorld(wa.getString("world"));
					
					
					
					for(Player online : Bukkit.getOnlinePlayers()) {
						online.teleport(new Location(w, x, y, z, yaw, pitch));
						// Each player is told who moved them: %player is replaced with the
						// sender's name, not the recipient's.
						online.sendMessage(Lang.WARP_GOALL_PLAYERS.get().replace("%warp", warp).replaceAll("%player", p.getName()));
						if(wa.getBoolean("Ender-Effect")) {
							online.playEffect(online.getLocation(), Effect.ENDER_SIGNAL, 10);
						}
					}
					
					// The sender gets a separate confirmation once the loop has moved everyone.
					p.sendMessage(prefix + Lang.WARP_GOALL.get().replace("%warp", warp));
					
				}
				else {
					p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
				}
			}
			else if(args.length > 1) {
				p.sendMessage(prefix + Lang.WARPING_TOO_MANY_ARGUMENTS.get());
			
			}
			
		
		}
	
		
	}
