/*
 * Listens for personal warp signs. onSignCreate checks new signs whose first line matches
 * mywarp-teleport-sign: with permission and a second line naming an existing file in
 * UsersWarps/<placer>, it turns the header green. Otherwise it reports an error and, under
 * drop-if-null, breaks the sign. onPlayerInteract treats a right-clicked sign with the green
 * header as a link. It resolves the name in the clicking player's own folder, so one sign sends
 * each player to their own warp of that name.
 */
package me.ZalbeTix.Warping.Listeners;

import java.io.File;

import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MyWarpSign implements Listener {
    /**
     * Set once by the constructor; supplies the data folder and the config for both handlers.
     */
    Main plugin;
    
    public MyWarpSign(final Main plugin) {
        this.plugin = plugin;
    }
    
    static String success = "§7[§aWarping§7]";
    static String error = "§7[§cWarping§7]";
    
    /**
     * False for names containing "/", "\" or "..". Both handlers test this before File.exists, so
     * such a name never reaches the file system.
     */
    private static boolean isPlainName(String warpName) {
        return !(warpName.contains("/") || warpName.contains("\\") || warpName.contains(".."));
    }
    
    @EventHandler
    public void onSignCreate(SignChangeEvent e) {
    	String warpName = e.getLine(1);
    	Player p = e.getPlayer();
    	File Data = new File(this.plugin.getDataFolder() + File.separator + "UsersWarps");
        File playerFolder = new File(Data + File.separator + p.getName());
        // Built before any checks; nothing is read until the name passes isPlainName.
        File warpsFile = new File(playerFolder, warpName+".yml");
        String name = plugin.getConfig().getString("mywarp-teleport-sign");
        // Config names of 13 or more characters are refused. A 12-character name plus the
        // two-character "§a" written below gives a 14-character header.
        if (name.length() < 13){
                // Compared case-insensitively, so the player may type the configured header in any
                // letter case.
                if (e.getLine(0).equalsIgnoreCase(name)) {              	
                		if (!p.hasPermission("mywarp.signcreate")) {
                            p.sendMessage(error + Lang.MYWARP_SIGN_PERMISSION.get());
                            return;
                		}
                		else if (e.getLine(1).isEmpty()) {   
                			p.sendMessage(error + Lang.INVALID_WARP.get());
                			// The red header no longer matches the "§a" header that
                			// onPlayerInteract looks for, so this sign never teleports.
                			e.setLine(0, "§c" + name);
                			return;
                		}
                        if (isPlainName(warpName) && warpsFile.exists()) {     
                        	// The "§a" prefix is what onPlayerInteract matches; writing it turns
                        	// the sign into a working link.
                        	e.setLine(0, "§a" + name);  
                            e.setLine(1, warpName);
                            p.sendMessage(success + Lang.MYWARP_SIGN_CREATED.get());
                            p.playEffect(e.getBlock().getLocation(), Effect.ENDER_SIGNAL, 5);
                        }
                        else if (this.plugin.getConfig().getBoolean("drop-if-null")) {
                            p.sendMessage(error + Lang.INVALID_SIGN_WARP.get());
                            e.getBlock().breakNaturally();
                            p.playEffect(e.getBlock().getLocation(), Effect.SMOKE, 5);
                        }
                        else {
                            p.sendMessage(error + Lang.INVALID_SIGN_WARP.get());
                        }
                }
        }
        else if (e.getLine(0).equalsIgnoreCase(name)) {
        	e.getBlock().breakNaturally();
        	p.sendMessage(error + Lang.SIGN_LENGTH.get());
        }
    }

    
    /**
     * HIGHEST priority runs this after lower-priority listeners; the event is never cancelled
     * here.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEvent e) {
    	Player p = e.getPlayer();
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign) {
            Sign sign = (Sign)e.getClickedBlock().getState();
            File Data = new File(this.plugin.getDataFolder() + File.separator + "UsersWarps");
            // The folder comes from the player who clicks, not the one who placed the sign.
            File playerFolder = new File(Data + File.separator + p.getName());
            String warpName = sign.getLine(1);
            File warpsFile = new File(playerFolder, warpName+".yml");
            String name = plugin.getConfig().getString("mywarp-teleport-sign");
            // Only headers with the "§a" prefix written by onSignCreate match; any other sign is
            // ignored.
            if (sign.getLine(0).equalsIgnoreCase("§a"+ name)) {
            	if (sign.getLine(1).isEmpty()) {
            		p.sendMessage(error + "§cNo warps founded in this Sing...");
            		return;
            	}
            	if (!isPlainName(warpName) || !warpsFile.exists()) {     
            		p.sendMessage(error + "§cWarp " + warpName + " doesn't exist.");
                    return;
            	}	
            	// Without mywarp.sign.use the click ends silently; the "doesn't exist" reply above
            	// still reaches such a player.
            	if (!p.hasPermission("mywarp.sign.use")) {
            		return;
            	}
        		
        		FileConfiguration warpConfig = YamlConfiguration.loadConfiguration(warpsFile);
        		// A warp file without yaw or pitch gives null here, and Float.parseFloat then
        		// throws NullPointerException.
        		String stringYaw = warpConfig.getString("yaw");
            	String stringPitch = warpConfig.getString("pitch");
        		float yaw = Float.parseFloat(stringYaw);
            	float pitch = Float.parseFloat(stringPitch);
            	double x = warpConfig.getDouble("x");
            	double y = warpConfig.getDouble("y");
            	double z = warpConfig.getDouble("z");
            	World w = Bukkit.getServer().getWorld(warpConfig.getString("world"));
            	Location l = new Location(w, x, y, z, yaw, pitch);
            	// The confirmation is sent before the teleport, not after it.
            	p.sendMessage(success + "§aTeleported to §2" + warpName + "§a.");
            	p.teleport(l);                              
            }
            else {
            	return;
            }
        
        }
    }
}
