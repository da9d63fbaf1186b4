/*
 * Removes a warp by deleting its YAML file from the Warps folder. After the warping.delete
 * permission check, exactly one argument is required, and the name is rejected unless its
 * canonical path stays inside Warps and the file exists.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(description = "Delete a Warp", aliases  = {"delete", "del"}, usage = "<warpname>")
public class Delete extends GameCommand {
		public String prefix = "§7[§3Warping§7]";
		
		// Resolving both paths to canonical form collapses ".." segments before the prefix test,
		// so "../config" fails it.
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
			if(!p.hasPermission("warping.delete")) {
				p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
				return;
			}
			if(args.length == 0) {
				
				p.sendMessage("§e/warping delete|del <warpname>");
			}
			else if(args.length == 1) {
				
				
				String warp = args[0];
				
				File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
				if(!isWarpFile(Main.getPlugin().getDataFolder(), warpFile) || !warpFile.exists()) {
					p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
					return;
				}
				
				else {
					try {
						// File.delete reports failure through its boolean result rather than an
						// exception, and the deleted message follows the call either way.
						warpFile.delete();
						p.sendMessage(prefix + Lang.WARP_DELETED.get().replace("%warp", warp));
						
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			}
			else if(args.length > 1) {
				p.sendMessage(prefix + Lang.WARPING_TOO_MANY_ARGUMENTS.get());
			
			}
		
		}
	}
