/*
 * Handles the home create subcommand. onCommand checks the whomes.create permission and the
 * argument count, then hands the single name to create. create refuses names with path separators
 * or "..", and checks the number of files already in UsersHomes/<player> against
 * max-homes-per-player. It then writes the player's current world, x, y, z, yaw and pitch to a new
 * <name>.yml. Go reads these same keys back from that path, and List lists the folder.
 */
package me.ZalbeTix.Warping.HomesCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(
		description = "Creates a new Home",
		aliases = { "create", "new" },
		usage = "<homename>"
	)

public class Create extends GameCommand {
    // Prefix put before most replies; the § pairs are Minecraft color codes.
    public static String prefix = "§7[§3Homes§7]";
    
    // A zero-length array only prints usage: the next check is a separate if, and the else-if
    // after it is skipped as well.
    public void onCommand(final Player p, String[] args) {
        if(!p.hasPermission("whomes.create")) {
        	p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
    		return;
        }
            if (args.length == 0) {
                p.sendMessage("§e/home create|new <homename>");
            }
            if (args.length == 1) {
                this.create(p, Main.getPlugin(), args);
            }
            else if (args.length > 1) {
                p.sendMessage(prefix + Lang.HOME_TOO_MANY_ARGUMENTS.get());
            }
    }
    
    private void create(final Player p, final Plugin plugin, final String[] args) {
        final String home = args[0];
        // Home names must not leave the player's folder
        if (home.contains("/") || home.contains("\\") || home.contains("..")) {
            p.sendMessage(prefix + Lang.INVALID_HOME.get());
            return;
        }
        final File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
        final File playerFolder = new File(Data + File.separator + p.getName());
        final File homeFile = new File(playerFolder + File.separator + home+ ".yml");
        // The limit is compared with the raw entry count of the folder, and any file there counts.
        // For example, with max 3 a player holding two homes may create a third but not a fourth.
        final int max = Main.getPlugin().getConfig().getInt("max-homes-per-player");
        if (playerFolder.listFiles().length < max) {
        // An existing home of the same name is never overwritten; the player gets
        // HOME_ALREADY_EXISTS instead.
        if (!homeFile.exists()) {
            try {
                homeFile.createNewFile();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // If createNewFile threw, the trace is printed and the code still loads and saves. Any
            // failure at save time reaches the player through the catch below.
            final FileConfiguration homeConfig = YamlConfiguration.loadConfiguration(homeFile);
            homeConfig.set("world", p.getLocation().getWorld().getName());
            homeConfig.set("x", p.getLocation().getX());
            homeConfig.set("y", p.getLocation().getY());
            homeConfig.set("z", p.getLocation().getZ());
            // Yaw and pitch are stored as floats; Go reads them back as strings and parses them
            // with Float.parseFloat.
            homeConfig.set("yaw", p.getLocation().getYaw());
            homeConfig.set("pitch", p.getLocation().getPitch());
            try {
                homeConfig.save(homeFile);
                p.sendMessage(prefix + Lang.HOME_SET.get());
            }
            catch (Exception e) {
                e.printStackTrace();
                p.sendMessage(prefix + "§cError while saving the file " + home + ".yml!");
            }
        }
        else {
            p.sendMessage(prefix + Lang.HOME_ALREADY_EXISTS.get());
        }
        }
        else
        {
        	p.sendMessage(prefix + "§7The max number of homes you can set is§6 " + max + "§7!");
        }
    }
}
