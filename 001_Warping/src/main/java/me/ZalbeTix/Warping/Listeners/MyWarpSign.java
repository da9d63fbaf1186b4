package me.ZalbeTix.Warping.Listeners;

import java.io.File;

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
	Main plugin;
	
	public MyWarpSign(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * True only when the normalised parent of file equals base; e.g. ../x resolves to
	 * UsersWarps/x.yml and is refused.
	 */
	private static boolean isInside(File base, File file) {
		java.nio.file.Path parent = file.getAbsoluteFile().toPath().normalize().getParent();
		return parent != null && parent.equals(base.getAbsoluteFile().toPath().normalize());
	}
	
	static String success = "§7[§aWarping§7]";
	static String error = "§7[§cWarping§7]";
	
	@EventHandler
	public void onSignCreate(SignChangeEvent e) {
		
		String warpName = e.getLine(1);
		Player p = e.getPlayer();
		
		File Data = new File(plugin.getDataFolder() + File.separator + "UsersWarps");
		File playerFolder = new File(Data + File.separator + p.getName());
		// The file sits in the folder of the player writing the sign, so only their own warps are
		// accepted.
		File warpsFile = new File(playerFolder, warpName + ".yml");
		
		String name = plugin.getConfig().getString("mywarp-teleport-sign");
		if(name.length() < 13) {
			if(e.getLine(0).equalsIgnoreCase(name)) {
				if(!p.hasPermission("mywarp.signcreate")) {
					p.sendMessage(error + "§cYou don't have permission to create this Sign.");
					return;
				}
				if(e.getLine(1).isEmpty()) {
					p.sendMessage(error + "§cPut a Warp Name. If you are not sure, type /MyWarp list");
					e.setLine(0, "§c" + name);
					return;
				}
				if(isInside(playerFolder, warpsFile) && warpsFile.exists()) {
					e.setLine(0, "§a" + name);
					e.setLine(1, warpName);
					p.sendMessage(success + "§aSign for MyWarp §2" + warpName + " §acreated with success.");
					p.playEffect(e.getBlock().getLocation(), Effect.ENDER_SIGNAL, 5);
				}
				else {
					// With drop-if-null set, the sign block is broken and dropped. Otherwise the
					// sign keeps its unmarked first line and is ignored on click.
					if(plugin.getConfig().getBoolean("drop-if-null")) {
						p.sendMessage(error + "§cWarp " + warpName + " doesn't exist.");
						e.getBlock().breakNaturally();
						p.playEffect(e.getBlock().getLocation(), Effect.SMOKE, 5);
					}
					else {
						p.sendMessage(error + "§cWarp " + warpName + " doesn't exist. Type /warping list");
					}
				}
			}
		}
		else if(e.getLine(0).equalsIgnoreCase(name)) {
			e.getBlock().breakNaturally();
			p.sendMessage(error + "§cWarp Sign can't e create because the length of the String §4teleport-sign §cin config is too big.");
		}
	}
	
	/**
	 * Runs after listeners with lower priorities for the same event.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getState() instanceof Sign){
            	Sign sign = (Sign) e.getClickedBlock().getState();
            	
            	File Data = new File(plugin.getDataFolder() + File.separator + "UsersWarps");
            	// The warp is looked up for the player who clicks, not the one who made the sign.
            	File playerFolder = new File(Data + File.separator + p.getName());
            	
            	String warpName = sign.getLine(1);
            	File warpsFile = new File(playerFolder, warpName + ".yml");
            	
            	String name = plugin.getConfig().getString("mywarp-teleport-sign");
            	// Only the green code plus the configured name matches, so red or unmarked signs
            	// are ignored.
            	if(sign.getLine(0).equalsIgnoreCase("§a" + name)) {
            		if(sign.getLine(1).isEmpty()) {
            			p.sendMessage(error + "§cNo warps founded in this Sing...");
            			return;
            		}
            		// Escaping names and missing files are refused before the file is loaded.
            		if(!isInside(playerFolder, warpsFile) || !warpsFile.exists()) {
            			p.sendMessage(error + "§cWarp " + warpName + " doesn't exist.");
            			return;
            		}
            		// Permission is checked after the existence checks, so a player without it
            		// gets no reply at all for a valid sign.
            		if(p.hasPermission("mywarp.sign.use")) {
            			
            		FileConfiguration wa = YamlConfiguration.loadConfiguration(warpsFile);
            		
            		// Yaw and pitch are parsed from their text form; a missing key makes
            		// Float.parseFloat throw before any teleport.
            		String stringYaw = wa.getString("yaw");
            		String stringPitch = wa.getString("pitch");
            		float yaw = Float.parseFloat(stringYaw);
            		float pitch = Float.parseFloat(stringPitch);
           		
            		double x = wa.getDouble("x");
            		double y = wa.getDouble("y");
            		double z = wa.getDouble("z");

            		// The world is looked up on the server by the name saved in the warp file.
            		World w = Bukkit.getServer().getWorld(wa.getString("world"));
            		Location l = new Location(w, x, y, z, yaw, pitch);
            		
            		// The confirmation is sent before the teleport call, not after it.
            		p.sendMessage(success + "§aTeleported to §2" + warpName + "§a.");
            		p.teleport(l);
            		}
            	}
            }
        }
	}
}
