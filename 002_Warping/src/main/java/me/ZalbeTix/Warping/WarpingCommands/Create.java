/*
 * Records the player's current position as a named warp stored in a YAML file under Warps. After
 * the warping.create permission and argument checks, an existing file is either rewritten or
 * refused, depending on the overwrite-warps config option. A new name gets a fresh file with a
 * default cost, welcome message and active flag. Both paths write the keys world, x, y, z, yaw,
 * pitch, Ender-Effect and creator, which the teleport commands read back.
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

@CommandInfo(description = "Create a new Warp", aliases  = {"create", "new"}, usage = "<warpname>")
public class Create extends GameCommand {
		public String prefix = "§7[§3Warping§7]";
		
		// Accepts only files whose canonical path lies inside the Warps folder; a name like "../x"
		// resolves outside it and is turned away, as is any path whose resolution throws.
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
			if(!p.hasPermission("warping.create")) {
				p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
				return;
			}
			
			if(args.length == 0) {
				p.sendMessage("§e/warping create|new <warpname>");
			}
			
			if(args.length == 1) {
				String warp = args[0];
				
				File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
				if(!isWarpFile(Main.getPlugin().getDataFolder(), warpFile)) {
					p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
					return;
				}
			
			if(warpFile.exists()) {
					if(Main.getPlugin().getConfig().getBoolean("overwrite-warps")) {
						
						// On overwrite the old cost, message and actived values are read first and
						// written back, so only position, creator and Ender-Effect change;
						// Ender-Effect is reset to true even if it was off before.
						YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
						double cost = wa.getDouble("cost");
						String msg =wa.getString("message");
						boolean status = wa.getBoolean("actived");
						
					
					wa.set("world", p.getLocation().getWorld().getName());
					wa.set("x", p.getLocation().getX());
					wa.set("y", p.getLocation().getY());
					wa.set("z", p.getLocation().getZ());
					wa.set("yaw", p.getLocation().getYaw());
					wa.set("pitch", p.getLocation().getPitch());
					wa.set("Ender-Effect", true);
					wa.set("creator", p.getName());
					wa.set("cost", cost);
					wa.set("message", msg);
					wa.set("actived", status);
					
					try {
						
						wa.save(warpFile);
					} catch (IOException e) {
						
						e.printStackTrace();
						p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
						return;
					}
						
					p.sendMessage(prefix + Lang.WARP_OVERWRITTEN.get().replace("%warp", warp));
						return;
					}
					else {
						p.sendMessage(prefix + Lang.WARP_ALREADY_EXISTS.get().replace("%warp", warp));
						return;
					}
				}
			else {
			// If creation throws, the error is only logged; execution still goes on to load and
			// save, and only a failing save sends an error to the player.
			try {
				warpFile.createNewFile(); 
				
				
			} catch (Exception e) {
				Main.getPlugin().getLogger().info("Unable to create the warp " + warp + "!");
				e.printStackTrace();
				
			}
			
			
			YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
			
			
			wa.set("world", p.getLocation().getWorld().getName());
			wa.set("x", p.getLocation().getX());
			wa.set("y", p.getLocation().getY());
			wa.set("z", p.getLocation().getZ());
			wa.set("yaw", p.getLocation().getYaw());
			wa.set("pitch", p.getLocation().getPitch());
			wa.set("Ender-Effect", true);
			wa.set("creator", p.getName());
			// New warps start free and active, with a message whose %player and %warp placeholders
			// and & colour codes are filled in by the go command at teleport time.
			wa.set("cost", 0.0);
			String msg = "&7Welcome &2%player &7to the Warp &b%warp&7!";
			wa.set("message", msg);
			wa.set("actived", true);
			
			try {
				
				wa.save(warpFile);
				p.sendMessage(prefix + Lang.WARP_CREATED.get().replace("%warp", warp));
			} catch (Exception e) {
				e.printStackTrace();
				p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
			}
		 }
			
			
			}
			else if(args.length > 1) {
				p.sendMessage(prefix + Lang.WARPING_TOO_MANY_ARGUMENTS.get());
			
			}
			
		}
	}
