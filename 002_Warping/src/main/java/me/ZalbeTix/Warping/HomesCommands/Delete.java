/*
 * Handles the home delete subcommand. After the whomes.delete permission check and the argument
 * count, delete applies the same name check as Create. It resolves UsersHomes/<player>/<name>.yml
 * and removes the file if it is there.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(
		description = "Delete an Home",
		aliases = { "delete", "del" },
		usage = "<homename>"
	)

public class Delete extends GameCommand {
    public static String prefix = "§7[§3Homes§7]";
    
    public void onCommand(final Player p, String[] args) {
        if(!p.hasPermission("whomes.delete")) {
        	p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
    		return;
        }
            // Usage only; a zero-length array matches neither branch below.
            if (args.length == 0) {
                p.sendMessage("§e/home delete|del <homename>");
            }
            if (args.length == 1) {
                this.delete(p, Main.getPlugin(), args);
            }
            else if (args.length > 1) {
                p.sendMessage(prefix + Lang.HOME_TOO_MANY_ARGUMENTS.get());
            }
    }   
    
    private void delete(final Player p, final Plugin plugin, final String[] args) {
        final String home = args[0];
        // Home names must not leave the player's folder
        if (home.contains("/") || home.contains("\\") || home.contains("..")) {
            p.sendMessage(prefix + Lang.INVALID_HOME.get());
            return;
        }
        final File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
        final File playerFolder = new File(Data + File.separator + p.getName());
        final File homeFile = new File(playerFolder + File.separator + home+ ".yml");
        // The boolean from File.delete is not looked at, so HOME_DELETED follows any file that
        // existed.
        if (homeFile.exists()) {
        	homeFile.delete();
            p.sendMessage(prefix + Lang.HOME_DELETED.get());
        }
        else {
            // A missing home reuses INVALID_HOME, the same reply as a rejected name, so the player
            // cannot tell the two cases apart.
            p.sendMessage(prefix + Lang.INVALID_HOME.get());
        }
    }
}
