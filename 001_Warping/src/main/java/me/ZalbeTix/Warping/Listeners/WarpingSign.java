package me.ZalbeTix.Warping.Listeners;

import java.io.File;
import java.io.IOException;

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
	
	Main plugin;
	public WarpingSign(Main plugin) { this.plugin = plugin; }
	
	static String success = "§7[§aWarping§7]";
	static String error = "§7[§cWarping§7]";
	
@EventHandler
public void onSignCreate(SignChangeEvent e){
	String warpName = e.getLine(1);
	File warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warpName + ".yml");
	Player p = e.getPlayer();
	String name = plugin.getConfig().getString("teleport-sign");
		// the colour prefix added below must still fit on the sign line
		if(name.length()<13){
			if(e.getLine(0).equalsIgnoreCase(name)){
				if(!p.hasPermission("warping.signcreate")){
					p.sendMessage(error+"§cYou don't have permission to create this Sign.");
					return;
				}
				if(e.getLine(1).isEmpty()){
					p.sendMessage(error+"§cPut a Warp Name. If you are not sure, type /warping list");
					e.setLine(0,"§c[Warping]");
					return;
				}
				if(warpFile.exists() && isInWarpsFolder(warpFile)){
					e.setLine(0, "§a"+name);
					e.setLine(1, warpName);
					p.sendMessage(success+"§aSign for warp §2"+warpName+" §acreated with success.");
					p.playEffect(e.getBlock().getLocation(),Effect.ENDER_SIGNAL,5);
				}else{
					if(plugin.getConfig().getBoolean("drop-if-null")){
						p.sendMessage(error+"§cWarp "+warpName+" doesn't exist.");
						e.getBlock().breakNaturally();
						p.playEffect(e.getBlock().getLocation(),Effect.SMOKE,5);
					}else{
						p.sendMessage(error+"§cWarp "+warpName+" doesn't exist. Type /warping list");
					}
				}
			}
		}else if(e.getLine(0).equalsIgnoreCase(name)){
			e.getBlock().breakNaturally();
			p.sendMessage(error+"§cWarp Sign can't e create because the length of the String §4teleport-sign §cin config is too big.");
		}
}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e) {	
		Player p = e.getPlayer();
		// Early returns leave every other click alone, and no path in this handler cancels the
		// event.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
		  return; 
		if (!(e.getClickedBlock().getState() instanceof Sign))
		  return;
		
		Sign sign = (Sign)e.getClickedBlock().getState();
		String name = plugin.getConfig().getString("teleport-sign");
		if(sign.getLine(0).equalsIgnoreCase("§a"+name)){
		String warpName = sign.getLine(1);
		File warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warpName + ".yml");
		
		if(sign.getLine(1).isEmpty()){
				p.sendMessage(error+"§cNo warps founded in this Sing...");
				return;
		}
		if(!warpFile.exists() || !isInWarpsFolder(warpFile)){
			p.sendMessage(error+"§cWarp "+warpName+" doesn't exist."); 
			return;
		}else{
			// Needs warping.sign.<warp>, e.g. warping.sign.Spawn for a sign naming Spawn; without
			// it the click does nothing and sends no message.
			if(p.hasPermission("warping.sign."+warpName)){
				FileConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
				String stringYaw = wa.getString("yaw");
				String stringPitch = wa.getString("pitch");
				float yaw = Float.parseFloat(stringYaw);
				float pitch = Float.parseFloat(stringPitch);
				double x = wa.getDouble("x");
				double y = wa.getDouble("y");
				double z = wa.getDouble("z");
				// The world is looked up by the name stored in the warp file.
				World w = Bukkit.getServer().getWorld(wa.getString("world"));    
			 	if(wa.getBoolean("Ender-Effect")){
			 		p.teleport(new Location(w, x, y, z, yaw, pitch));
			 		p.sendMessage(success+"§aTeleported to §2"+warpName+"§a.");
			 		// Played at the player's location after the teleport, so the ender effect
			 		// appears at the destination.
			 		p.playEffect(p.getLocation(),Effect.ENDER_SIGNAL,10);
			 		}else{
			 			p.teleport(new Location(w, x, y, z, yaw, pitch));
			 			p.sendMessage(success+"§aTeleported to §2"+warpName+"§a.");
			 		}
			}
		}
		}
	}
	
	/**
	 * The resolved file must lie strictly inside the Warps folder, so a name that climbs out with
	 * .. is treated as a missing warp.
	 */
	private boolean isInWarpsFolder(File warpFile){
		try {
			String base = new File(plugin.getDataFolder(), "Warps").getCanonicalPath();
			return warpFile.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
