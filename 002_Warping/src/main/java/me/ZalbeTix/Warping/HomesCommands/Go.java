/*
 * Handles the home teleport subcommand. onCommand checks permission and argument count, builds
 * UsersHomes/<player>/<name>.yml, and calls tp only when the name is plain and the file exists. tp
 * is public static and repeats the name check and path building on its own. It then loads the
 * YAML, reads the coordinates plus the yaw and pitch strings, looks the world up by name and
 * teleports the player.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(
		description = "Teleport to the Home",
		aliases = { "go", "tp" },
		usage = "<homename>"
	)

	public class Go extends GameCommand {
	    public static String prefix = "§7[§3Homes§7]";
	    
	    public void onCommand(final Player p, String[] args) {
	        if(!p.hasPermission("whomes.go")) {
	        	p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
	    		return;
	        }
	            if (args.length == 0) {
	                p.sendMessage("§e/home tp <homename>");
	            } else if (args.length == 1) {
	            	
	            	String home = args[0];
	            	File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
	            	File playerFolder = new File(Data + File.separator + p.getName());
	            	File homeFile = new File(playerFolder + File.separator + home + ".yml");
	            	// Name and existence are tested together, so a name containing "/" and a home
	            	// that does not exist both get INVALID_HOME.
	            	if (home.contains("/") || home.contains("\\") || home.contains("..") || !homeFile.exists()) {
	            		p.sendMessage(prefix + Lang.INVALID_HOME.get());
	            	}   else {
	            		tp(Main.getPlugin(),p, args, homeFile);
	            }
	            	}
	            else if (args.length > 1) {
	                p.sendMessage(prefix + Lang.HOME_TOO_MANY_ARGUMENTS.get());
	            }
	    }
	    
	    // The homeFile argument is replaced by a path rebuilt from args[0] and the player's name,
	    // so args must hold at least one element.
	    public static void tp(final Plugin plugin, final Player p, final String[] args, File homeFile) {
	    	String home = args[0];
	    	// Home names must not leave the player's folder
	    	if (home.contains("/") || home.contains("\\") || home.contains("..")) {
	    		p.sendMessage(prefix + Lang.INVALID_HOME.get());
	    		return;
	    	}
	    	File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
	        final File playerFolder = new File(Data + File.separator + p.getName());
	        homeFile = new File(playerFolder + File.separator + home+ ".yml");
	        FileConfiguration homeConfig = YamlConfiguration.loadConfiguration(homeFile);
	        double x = homeConfig.getDouble("x");
	        double y = homeConfig.getDouble("y");
	        double z = homeConfig.getDouble("z");
	        // Float.parseFloat throws NullPointerException when a home file lacks the yaw or pitch
	        // key, since getString then returns null.
	        String stringPitch = homeConfig.getString("pitch");
	        String stringYaw = homeConfig.getString("yaw");
	        float yaw = Float.parseFloat(stringYaw);
	        float pitch = Float.parseFloat(stringPitch);
	        // getWorld returns null when no loaded world has the stored name, and the Location is
	        // then built with that null world.
	        World w = Bukkit.getServer().getWorld(homeConfig.getString("world"));
	        p.teleport(new Location(w, x, y, z, yaw, pitch));
	        p.sendMessage(prefix + "§7You have been teleported to your home §6" + home + "§7!");
	    }
	}
