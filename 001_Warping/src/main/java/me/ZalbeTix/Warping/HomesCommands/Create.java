/*
 * Handles the home create subcommand. After the permission and argument-count checks, it builds
 * UsersHomes/<player name>/<home>.yml under the plugin data folder. It rejects names that would
 * escape that folder, enforces the configured home limit, and writes the player's current world,
 * coordinates, yaw and pitch into a new YAML file. Go, Delete and List use the same folder layout,
 * and Go reads back the keys written here.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Creates a new Home",
			 aliases = "create",
			 usage = "<homename>")
public class Create extends GameCommand {
	/**
	 * Sent directly in front of each reply text, with colour codes and no trailing space.
	 */
	public static String prefix = "§7[§3Homes§7]";
	@Override
    public void onCommand(Player p, String[] args) {
		
        if(p.hasPermission("homes.create")) {
        	// A count of 0 only prints the usage line, because it matches neither of the later
        	// branches.
        	if(args.length == 0) {
            	p.sendMessage("§e/home create <homename>");
            }
            if(args.length == 1) {
            	create(p, Main.getPlugin(), args);
            }
            else if(args.length > 1) {
       		 	p.sendMessage(prefix + "§7Too many arguments, type /home create <homename>.");
       	 	}
        }
        else {
       	 	p.sendMessage(prefix + "§cYou don't have permission to create homes!");
        }
    }
    private void create(Player p, Plugin plugin, String[] args) {
    	// The name is checked for containment before the limit check, so an escaping name is
    	// refused before the folder is even listed.
    	String home = args[0];
    	
    	File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
		File playerFolder = new File(Data + File.separator + p.getName());
		File homeFile = new File(playerFolder + File.separator + home + ".yml");
		// Example: the name ../x resolves to UsersHomes/x.yml, whose parent is UsersHomes and not
		// the player's folder, so it is refused. A name like a/b gives the parent <player>/a and
		// is refused too.
		if(!isInside(playerFolder, homeFile)) {
			p.sendMessage(prefix + "§7The home name §8" + home + " §7is not valid.");
			return;
		}
	
		// getInt gives 0 when the key is absent, so no file count can pass the test below.
		int max = Main.getPlugin().getConfig().getInt("max-homes-per-player");
		// Counts every entry in the player's folder, .yml or not; with max 3 and three files
		// present the create is refused. CreatingData makes this folder when the player joins.
		if(playerFolder.listFiles().length < max) {
			
			// An existing home of the same name is never overwritten.
			if(!homeFile.exists()) {
				try {
					// A failure here is only printed; loading, filling and saving still run
					// afterwards.
					homeFile.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				} 
				YamlConfiguration wa = YamlConfiguration.loadConfiguration(homeFile);
				// The keys world, x, y, z, yaw and pitch are exactly the ones Go reads back when
				// teleporting.
				wa.set("world", p.getLocation().getWorld().getName());
				wa.set("x", p.getLocation().getX());

		        wa.set("y", p.getLocation().getY());
		        wa.set("z", p.getLocation().getZ());
		        wa.set("yaw", p.getLocation().getYaw());
		        wa.set("pitch", p.getLocation().getPitch());
				try {
			        // The confirmation is sent only if save returns without throwing.
			        wa.save(homeFile);
			        p.sendMessage(prefix + "§7The home §8"+ home + " §7has been set!");
		        }
		        catch (Exception e) {
		            e.printStackTrace();
		            p.sendMessage(prefix + "§cError while saving the file " + home + ".yml!");
		        }
			}
			else {
				p.sendMessage(prefix + "§7The home §8" + home + " §7already exist.");
			}
			
		}
		else {
			p.sendMessage(prefix + "§7The max number of homes you can set are§8 " + max + "§7!");
		}
    }
    /**
     * True only when the normalised parent of file is exactly base, so the home file must sit
     * directly in the player's folder and not in a subfolder or outside it.
     */
    private static boolean isInside(File base, File file) {
    	java.nio.file.Path parent = file.getAbsoluteFile().toPath().normalize().getParent();
    	return parent != null && parent.equals(base.getAbsoluteFile().toPath().normalize());
    }
}
