/*
 * Listens for server-wide warp signs. It works like MyWarpSign, but every warp is looked up in the
 * shared Warps folder. Each sign needs the permission warping.sign.<name> to use. An Ender-Effect
 * flag stored in the warp's own file adds an effect on arrival. onSignCreate turns a valid header
 * green, and onPlayerInteract acts only on signs with that green header.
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

public class WarpingSign implements Listener {
    /**
     * Set once by the constructor; supplies the data folder and the config for both handlers.
     */
    Main plugin;
    
    public WarpingSign(final Main plugin) {
        this.plugin = plugin;
    }
    
    static String success = "§7[§aWarping§7]";
    static String error = "§7[§cWarping§7]";
    
    /**
     * False for names containing "/", "\" or "..". Both handlers test it before File.exists, so
     * such a name never reaches the file system.
     */
    private static boolean isPlainName(String warpName) {
        return !(warpName.contains("/") || warpName.contains("\\") || warpName.contains(".."));
    }
    
    @EventHandler
    public void onSignCreate(SignChangeEvent e) {
    	String warpName = e.getLine(1);
    	// One Warps folder is shared by all players, unlike the per-player folders of MyWarpSign.
    	File warpFile = new File(this.plugin.getDataFolder() + File.separator + "Warps" + File.separator  + warpName+".yml");
    	Player p = e.getPlayer();
        String name = plugin.getConfig().getString("teleport-sign");
        // Config names of 13 or more characters are refused. A 12-character name plus "§a" gives a
        // 14-character header.
        if (name.length() < 13){
                if (e.getLine(0).equalsIgnoreCase(name)) {              	
                		if (!p.hasPermission("warping.signcreate")) {
                            p.sendMessage(error + Lang.WARPING_SIGN_PERMISSION.get());
                            return;
                		}
                		else if (e.getLine(1).isEmpty()) {   
                			p.sendMessage(error + Lang.INVALID_WARP.get());
                			// The red header is the fixed text "[Warping]" whatever teleport-sign
                			// holds, and it never matches the green header checked on click.
                			e.setLine(0, "§c[Warping]");
                			return;
                		}
                        if (isPlainName(warpName) && warpFile.exists()) {     
                        	// The "§a" prefix marks the sign as active for onPlayerInteract.
                        	e.setLine(0, "§a" + name);  
                            e.setLine(1, warpName);
                            p.sendMessage(success + Lang.WARP_SIGN_CREATED.get());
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
     * HIGHEST priority runs this after lower-priority listeners; the event is never cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEvent e) {
    	Player p = e.getPlayer();
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign) {
            Sign sign = (Sign)e.getClickedBlock().getState();
            String name = plugin.getConfig().getString("teleport-sign");
            // Case-insensitive match on the green header written by onSignCreate.
            if (sign.getLine(0).equalsIgnoreCase("§a"+ name)) {
            	String warpName = sign.getLine(1);
            	File warpFile = new File(this.plugin.getDataFolder() + File.separator + "Warps" + File.separator  + warpName+".yml");
            	if (sign.getLine(1).isEmpty()) {
            		p.sendMessage(error + "§cNo warps founded in this Sing...");
            		return;
            	}
            	// The name check runs first, so File.exists is reached only by plain names.
            	if (!isPlainName(warpName) || !warpFile.exists()) {     
            		p.sendMessage(error + "§cWarp " + warpName + " doesn't exist.");
                    return;
            	}	
            	// The permission is per warp, so a sign for warp "spawn" needs warping.sign.spawn.
            	// Without it the click does nothing and sends no message.
            	if (!p.hasPermission("warping.sign." + warpName)) {
            		return;
            	}
        		
        		FileConfiguration warpConfig = YamlConfiguration.loadConfiguration(warpFile);
        		// Float.parseFloat throws NullPointerException when the warp file lacks yaw or
        		// pitch.
        		String stringYaw = warpConfig.getString("yaw");
            	String stringPitch = warpConfig.getString("pitch");
        		float yaw = Float.parseFloat(stringYaw);
            	float pitch = Float.parseFloat(stringPitch);
            	double x = warpConfig.getDouble("x");
            	double y = warpConfig.getDouble("y");
            	double z = warpConfig.getDouble("z");
            	World w = Bukkit.getServer().getWorld(warpConfig.getString("world"));
                // Ender-Effect is read from the warp's own file. In both branches the teleport and
                // the message are the same.
                if (warpConfig.getBoolean("Ender-Effect")) {	
                	p.teleport(new Location(w, x, y, z, yaw, pitch));
	            	p.sendMessage(success + "§aTeleported to §2" + warpName + "§a.");
	            	// Played at the player's location after the teleport, so it shows at the
	            	// destination.
	            	p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);  
                }
                else {
                	p.teleport(new Location(w, x, y, z, yaw, pitch));
	            	p.sendMessage(success + "§aTeleported to §2" + warpName + "§a.");   
                }
            }       
        }
    }
}
