/*
 * Handles the home go subcommand. With the homes.go permission and one name, it checks that
 * UsersHomes/<player name>/<home>.yml lies directly in the player's folder and exists. tp then
 * reads the stored world, coordinates, yaw and pitch and teleports the player there. tp is public
 * and static and repeats the containment check on its own, but not the existence check.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Teleport to the Home",
		 	 aliases = "go",
		 	 usage = "<homename>")
public class Go extends GameCommand {
	
	public static String prefix = "§7[§3Homes§7]";
	
	@Override
    public void onCommand(Player p, String[] args) {
		if(p.hasPermission("homes.go")) {
			if(args.length == 0) {
	            	p.sendMessage("§e/home go <homename>");
	         }
			else if(args.length == 1) {
	        		String home = args[0];
	            	
	            	File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
	        		File playerFolder = new File(Data + File.separator + p.getName());
	        		File homeFile = new File(playerFolder + File.separator + home + ".yml");
	        		
	        		// An escaping name and a missing file get the same reply.
	        		if(!isInside(playerFolder, homeFile) || !homeFile.exists()) {
	        			p.sendMessage(prefix + "§7The home §8" + home + "§7 doesn't exist.");
	        		}
	        		else {
	        			tp(Main.getPlugin(), p, args, homeFile);
	        		}
	    	 }
		     else if(args.length > 1) {
		       		p.sendMessage(prefix + "§7Too many arguments, type /home go <homename>.");
		     }
			}
		else {
			p.sendMessage(prefix + "§cYou don't have permission to teleport to the Home!");
		}
	}

		/**
		 * The homeFile argument is replaced by a path rebuilt from args[0] and the player's name,
		 * so args[0] alone decides which file is read.
		 */
		public static void tp(Plugin plugin, Player p, String[] args, File homeFile) {
			String home = args[0];
			
			File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
			File playerFolder = new File(Data + File.separator + p.getName());
        	homeFile = new File(playerFolder + File.separator + home + ".yml");
        	
        	if(!isInside(playerFolder, homeFile)) {
        		p.sendMessage(prefix + "§7The home §8" + home + "§7 doesn't exist.");
        		return;
        	}
        	
			YamlConfiguration wa = YamlConfiguration.loadConfiguration(homeFile);
	            
	        // getDouble gives 0 for an absent key, so a missing coordinate places the player at 0
	        // on that axis.
	        double x = wa.getDouble("x");
	        double y = wa.getDouble("y");
	        double z = wa.getDouble("z");
	            
	        // Yaw and pitch are read as text and then parsed; Float.parseFloat throws if either
	        // key is missing.
	        String stringPitch = wa.getString("pitch");
	        String stringYaw = wa.getString("yaw");
	            
	       	float yaw = Float.parseFloat(stringYaw);
	       	float pitch = Float.parseFloat(stringPitch);
	            
	       	// The world is looked up on the server by the name saved in the file.
	       	World w = Bukkit.getServer().getWorld(wa.getString("world"));
	       	p.teleport(new Location(w, x, y, z, yaw, pitch)); 
	       	p.sendMessage(prefix + "§7You have been teleported to your home §6" + home + "§7!");
		}

		/**
		 * True only when the normalised parent of file equals base, so names containing ../ or a
		 * subfolder are refused.
		 */
		private static boolean isInside(File base, File file) {
			java.nio.file.Path parent = file.getAbsoluteFile().toPath().normalize().getParent();
			return parent != null && parent.equals(base.getAbsoluteFile().toPath().normalize());
		}

}
