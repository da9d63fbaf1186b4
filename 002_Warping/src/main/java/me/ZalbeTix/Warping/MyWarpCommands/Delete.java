/*
 * Handles the delete subcommand by building the same per-player warp path as create. It removes
 * the YAML file when the name resolves inside the player's folder and the file exists. Otherwise
 * it reports the warp as invalid.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(description = "Delete a Warp.", aliases = {"delete", "del"}, usage = "<warpname>")
public class Delete extends GameCommand {

    public String prefix = "§7[§3MyWarp§7]";

    @Override
    public void onCommand(Player p, String[] args) {

        if (p.hasPermission("mywarp.delete")) {

            if (args.length == 0) {

                p.sendMessage("§e/mywarp delete|del <warpname>");

            } else if (args.length == 1) {

                String warp = args[0];

                File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
                File playerFolder = new File(Data + File.separator + p.getName());

                // check file
                File warpsFile = new File(playerFolder, warp + ".yml");

                // Both tests must pass, so a missing file and a name escaping the folder get the
                // same invalid-warp reply.
                if (isInFolder(playerFolder, warpsFile) && warpsFile.exists()) {

                    warpsFile.delete();

                    // The %warp placeholder in the language text is replaced with the name exactly
                    // as the player typed it.
                    p.sendMessage(prefix + Lang.MYWARP_DELETED.get().replace("%warp", warp));

                } else {

                    p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));

                }

            } else if (args.length > 1) {

                p.sendMessage(prefix + Lang.MYWARP_TOO_MANY_ARGUMENTS.get());

            }

        } else {

            p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());

        }

    }

    // Same canonical-parent test as the other subcommands; an IOException yields false.
    private static boolean isInFolder(File folder, File file) {
        try {
            return folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

}
