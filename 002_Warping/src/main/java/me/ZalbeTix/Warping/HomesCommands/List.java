/*
 * Lists a player's homes. onCommand checks whomes.list and that no arguments were given. list
 * reads the entries of UsersHomes/<player> and prints a header with their count against
 * max-homes-per-player. It then prints the names with ".yml" removed, joined on one
 * comma-separated line.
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
		description = "List of extisting Homes.",
		aliases = { "list", "l" },
		usage = ""
	)

public class List extends GameCommand {
    public static String prefix = "§7[§3Homes§7]";
    
    public void onCommand(final Player p, String[] args) {
        if(!p.hasPermission("whomes.list")) {
        	p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
    		return;
        }
        if (args.length == 0) {
            this.list(Main.getPlugin(), p);
        }
        else if (args.length > 0) {
            p.sendMessage(prefix + Lang.HOME_TOO_MANY_ARGUMENTS.get());
        }
    }
    
    private void list(final Plugin plugin, final Player p) {
        final File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersHomes");
        final File playerFolder = new File(Data + File.separator + p.getName());
        final int max = Main.getPlugin().getConfig().getInt("max-homes-per-player");
        final StringBuilder homeNames = new StringBuilder();
        File[] listFiles = playerFolder.listFiles();
        // a player without a homes folder has no homes
        if (listFiles == null) listFiles = new File[0];
        // The count is the raw number of folder entries, the same measure Create uses for its
        // limit. For example, two files with max 5 gives "(2/5)".
        p.sendMessage(Lang.HOME_LIST_MESSAGE.get() + " (§3" + listFiles.length + "§7/§3" + max + "§7)§b:");
        p.sendMessage("");
        for (final File file : listFiles) {
            // The comma goes before every name except the first, so files a.yml, b.yml and c.yml
            // give "a, b, c" (each wrapped in color codes).
            if (homeNames.length() > 0) {
                homeNames.append(", ");
            }
            // replace strips every ".yml" in the name, not only a trailing one.
            homeNames.append("§a" + file.getName().replace(".yml", "") + "§7");
        }
        p.sendMessage(homeNames.toString());
        }

}
