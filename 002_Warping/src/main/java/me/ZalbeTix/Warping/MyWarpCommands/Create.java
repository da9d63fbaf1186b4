/*
 * Handles the create subcommand. After a permission check and a dispatch on the argument count, it
 * resolves a per-player folder under the plugin's data folder. It then checks that the warp name
 * stays inside that folder and enforces the configured warp limit. Finally it writes the player's
 * current location and a default message into a new YAML file named after the warp. Each outcome
 * is reported to the player in chat, mostly behind the MyWarp prefix.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description = "Create a new Warp.", aliases = {"create", "new"}, usage = "<warpname>")
public class Create extends GameCommand {

    // Chat prefix put before most replies; the usage hint for an empty argument list is sent
    // without it.
    public String prefix = "§7[§3MyWarp§7]";

    @Override
    public void onCommand(Player p, String[] args) {

        if (p.hasPermission("mywarp.create")) {

            if (args.length == 0) {

                p.sendMessage("§e/mywarp create|new <warpname>");

            } else if (args.length == 1) {

                File Data = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
                File playerFolder = new File(Data + File.separator + p.getName());

                //Max Warps from config
                int max = Main.getPlugin().getConfig().getInt("max-warps-per-player");

                String warp = args[0];

                // check file
                File warpsFile = new File(playerFolder, warp + ".yml");

                // This is loaded before the existence check, so for a new warp it is an empty
                // configuration that the set calls below fill in.
                YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpsFile);

                // Rejects names that resolve outside the player's folder, such as one containing a
                // path separator or "..": for "../x" the canonical parent is the UsersWarps
                // folder, not the player folder, so the warp is reported invalid.
                if (!isInFolder(playerFolder, warpsFile)) {

                    p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));

                } else if (playerFolder.listFiles().length < max) {

                    if (!warpsFile.exists()) { //doesn't exist

                        //CREATE - FILE
                        try {
                            // A failure here is only logged; the save that follows still runs and
                            // reports its own error.
                            warpsFile.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //SET DATA
                        wa.set("world", p.getLocation().getWorld().getName());
                        // Position and facing go into separate keys that go and info read back: x,
                        // y and z as doubles, yaw and pitch as floats.
                        wa.set("x", p.getLocation().getX());
                        wa.set("y", p.getLocation().getY());
                        wa.set("z", p.getLocation().getZ());
                        wa.set("yaw", p.getLocation().getYaw());
                        wa.set("pitch", p.getLocation().getPitch());
                        // Default arrival text; its & codes and %warp are only expanded when the
                        // warp is used.
                        wa.set("message", "&eYou are now at warp %warp");

                        //SAVE FILE
                        try {
                            wa.save(warpsFile);

                            // Sent only after save returns, so a failed save never produces the
                            // success message.
                            p.sendMessage(prefix + Lang.MYWARP_CREATED.get().replace("%warp", warp));
                        } catch (Exception e) {
                            e.printStackTrace();
                            p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
                        }

                    } else {

                        // An existing warp of the same name is never overwritten; the player only
                        // gets this notice.
                        String error = Lang.MYWARP_ALREADY_EXISTS.get().replace("%warp", warp);
                        p.sendMessage(prefix + error);

                    }

                } else {

                    // Reached when the folder already holds max or more files, counting every
                    // file, not only .yml ones: with max 5 and five files, a sixth create ends
                    // here.
                    String error = Lang.MYWARP_MAX_WARPS.get().replaceAll("%max", max + "");

                    p.sendMessage(prefix + error);

                }

            } else if (args.length > 1) {

                p.sendMessage(prefix + Lang.MYWARP_TOO_MANY_ARGUMENTS.get());

            }

        } else {

            p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());

        }

    }

    // True only when the file's canonical parent is exactly the folder; an IOException while
    // resolving paths counts as outside.
    private static boolean isInFolder(File folder, File file) {
        try {
            return folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

}
