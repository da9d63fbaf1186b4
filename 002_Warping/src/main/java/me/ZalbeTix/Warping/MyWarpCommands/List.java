/*
 * Handles the list subcommand by counting the files in the player's warp folder. It prints that
 * count against the configured maximum. It then prints the warp names on one comma-separated line.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(description = "List of the warps.", aliases = {"list", "l"}, usage = "")
public class List extends GameCommand {

    public String prefix = "§7[§3MyWarp§7]";

    @Override
    public void onCommand(Player p, String[] args) {

        if (p.hasPermission("mywarp.list")) {

            if (args.length == 0) {

                // CONFIG; DATAFOLDER & WARPS NUMBER
                int max = Main.getPlugin().getConfig().getInt("max-warps-per-player");
                File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
                File playerFolder = new File(Data + File.separator + p.getName());
                // LIST MYWARPS
                StringBuilder str = new StringBuilder();
                File[] files = playerFolder.listFiles();
                // a player without a warp folder has no warps
                if (files == null) files = new File[0];
                // The count includes every file in the folder, the same figure create compares
                // against the limit.
                int warps = files.length;

                // Both placeholders in the language text are filled: %warps with the file count
                // and %max with the configured limit.
                p.sendMessage(Lang.MYWARP_LIST.get().replaceAll("%warps", warps + "").replaceAll("%max", max + ""));
                p.sendMessage("");

                for (File f : files) {

                    // The separator goes before every name but the first, so files a.yml and b.yml
                    // give "§aa§7, §ab§7".
                    if (str.length() > 0) str.append(", ");

                    // This replace removes every ".yml" anywhere in the name, not only the suffix.
                    str.append("§a" + f.getName().replace(".yml", "") + "§7");

                }

                // With no files the builder is empty, so an empty chat line is sent.
                p.sendMessage(str.toString());

            } else if (args.length > 0) {

                p.sendMessage(prefix + Lang.MYWARP_TOO_MANY_ARGUMENTS.get());

            }

        } else {

            p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());

        }

        return;

    }

}
