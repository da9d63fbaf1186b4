/*
 * Handles the go subcommand by loading the named warp's YAML file from the player's folder. It
 * rebuilds a Location from the stored world name, coordinates, yaw and pitch, and teleports the
 * player there. It then sends the warp's message and plays an effect. Names that resolve outside
 * the folder, or that have no file, get the invalid-warp reply.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Go to the Warp.", aliases = {"go", "tp"}, usage = "<warpname>")
public class Go extends GameCommand {

    public String prefix = "§7[§3MyWarp§7]";

    @Override
    public void onCommand(Player p, String[] args) {

        if (p.hasPermission("mywarp.go")) {

            if (args.length == 0) {

                p.sendMessage("§e/mywarp go|tp <warpname>");

            } else if (args.length == 1) {

                String warp = args[0];

                File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
                File playerFolder = new File(Data + File.separator + p.getName());

                // check file
                File warpsFile = new File(playerFolder, warp + ".yml");

                if (isInFolder(playerFolder, warpsFile) && warpsFile.exists()) {

                    YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpsFile);

                    // Yaw and pitch are read as text and parsed to floats, the type Location takes
                    // for rotation.
                    String stringYaw = wa.getString("yaw");
                    String stringPitch = wa.getString("pitch");

                    float yaw = Float.parseFloat(stringYaw);
                    float pitch = Float.parseFloat(stringPitch);

                    double x = wa.getDouble("x");
                    double y = wa.getDouble("y");
                    double z = wa.getDouble("z");
                    // The world is looked up by the name saved when the warp was created.
                    World w = Bukkit.getServer().getWorld(wa.getString("world"));
                    // & becomes the § color marker before %warp is filled in, so "&eYou are now at
                    // warp %warp" for warp home becomes "§eYou are now at warp home".
                    String msg = wa.getString("message").replaceAll("&", "§").replace("%warp", warp);

                    p.teleport(new Location(w, x, y, z, yaw, pitch));
                    p.sendMessage(msg);
                    // This runs after teleport, so the effect plays at the arrival point; 10 is
                    // passed as the effect's data value.
                    p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);

                } else {

                    p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));

                }

            } else if (args.length > 1) {

                p.sendMessage(prefix + Lang.HOME_TOO_MANY_ARGUMENTS.get());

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
