/*
 * Handles the home delete subcommand. With the homes.delete permission and exactly one name, it
 * removes UsersHomes/<player name>/<home>.yml if that path lies directly in the player's folder
 * and the file exists. An escaping name or a missing file gets the same doesn't-exist reply.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Delete an Home",
			 aliases = {"delete", "del"},
			 usage = "<homename>")
public class Delete extends GameCommand  {
    
	public static String prefix = "§7[§3Homes§7]";
	
	@Override
	public void onCommand(Player p, String[] args) {
		
		 if(p.hasPermission("homes.delete")) {
			 // Zero arguments only prints usage, because the count matches neither later branch.
			 if(args.length == 0) {
	            	p.sendMessage("§e/home delete <homename>");
	         }
	        if(args.length == 1) {
	            	delete(p, Main.getPlugin(), args);
        	 }
        	 else if(args.length > 1) {
        		 p.sendMessage(prefix + "§7Too many arguments, type /home delete <homename>.");
        	 }
		 }
		 else {
			 p.sendMessage(prefix + "§cYou don't have permission to delete homes!");
		 }
    }
	private void delete(Player p, Plugin plugin, String[] args) {
			
			String home = args[0];
	    	
	    	File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
			File playerFolder = new File(Data + File.separator + p.getName());
			File homeFile = new File(playerFolder + File.separator + home + ".yml");
			
			// Containment is tested first, so a name like ../x is reported as missing and no file
			// outside the player's folder is touched.
			if(isInside(playerFolder, homeFile) && homeFile.exists()) {
				homeFile.delete();
				p.sendMessage(prefix + "§7The Home §8" + home + "§7 has been deleted.");
			}
			else {
				p.sendMessage(prefix + "§7The Home §8" + home + "§7 doesn't exist.");
			}
	 }
	// Same test as in Create: the normalised parent of file must equal base itself.
	private static boolean isInside(File base, File file) {
		java.nio.file.Path parent = file.getAbsoluteFile().toPath().normalize().getParent();
		return parent != null && parent.equals(base.getAbsoluteFile().toPath().normalize());
	}
}
