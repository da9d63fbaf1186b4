package me.ZalbeTix.Warping.Listeners;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Effect;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class WarpingInfoSign implements Listener {
	
	Main plugin;
	public WarpingInfoSign(Main plugin) { this.plugin = plugin; }
	
	static String success = "§7[§aWarping§7]";
	static String error = "§7[§cWarping§7]";
	
@EventHandler
public void onSignCreate(SignChangeEvent e){
	String warpName = e.getLine(1);
	File warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warpName + ".yml");
	Player p = e.getPlayer();
	String name = plugin.getConfig().getString("info-sign");
		// the colour prefix added below must still fit on the sign line
		if(name.length()<13){
			if(e.getLine(0).equalsIgnoreCase(name)){
				if(!p.hasPermission("warping.infosigncreate")){
					p.sendMessage(error+"§cYou don't have permission to create this Sign.");
					return;
				}
				if(e.getLine(1).isEmpty()){
					p.sendMessage(error+"§cPut a Warp Name. If you are not sure, type /warping list");
					// Marks the sign red so onPlayerInteract, which looks only for the green
					// prefix, will not recognise it.
					e.setLine(0,"§c"+name);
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
						// breakNaturally removes the sign block and drops it as an item, so the
						// player gets the sign back.
						e.getBlock().breakNaturally();
						p.playEffect(e.getBlock().getLocation(),Effect.SMOKE,5);
					}else{
						p.sendMessage(error+"§cWarp "+warpName+" doesn't exist. Type /warping list");
					}
				}
			}
		}
}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e) {	
		String name = plugin.getConfig().getString("info-sign");
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK){
		  if (e.getClickedBlock().getState() instanceof Sign){
		  Sign sign = (Sign)e.getClickedBlock().getState();
		  // Only signs completed by onSignCreate carry the §a prefix before the configured text,
		  // so a plain sign with that text is ignored.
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
					info(p,sign);
				}
		  }
		 }
		}
	}
	
	public void info(Player p, Sign sign){
		String warpName = sign.getLine(1);
		File warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warpName + ".yml");
		// info is public and resolves the path again itself, so it runs its own folder check
		// instead of relying on the caller's.
		if(!isInWarpsFolder(warpFile)){
			return;
		}
    	YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
    	String stringYaw = wa.getString("yaw");
		String stringPitch = wa.getString("pitch");
		float yaw = Float.parseFloat(stringYaw);
		float pitch = Float.parseFloat(stringPitch);
		double x = wa.getDouble("x");
		double y = wa.getDouble("y");
		double z = wa.getDouble("z");
		String creator = wa.getString("creator");
		String w = wa.getString("world");
		boolean effect = wa.getBoolean("Ender-Effect");
		double cost = wa.getDouble("cost");
		String msg = wa.getString("message");
		// A warp file without a message key gets the default greeting written back to disk, so
		// later views read the stored value; a failed save is only printed and the default is
		// still shown.
		if(!wa.isSet("message")){
			wa.set("message", "&bWelcome &2%player &bto the Warp &b%warp!");
			msg = wa.getString("message");
			try {
				wa.save(warpFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		p.sendMessage("§7Creator: §a"+creator);
		p.sendMessage("§7Cost: §a$"+cost);
		// Turns & colour codes into §, e.g. &bWelcome becomes §bWelcome; %player and %warp are
		// shown as written, not substituted.
		p.sendMessage("§7Message: §a: "+msg.replaceAll("&", "§"));
		if(effect){
			p.sendMessage("§7Ender Effect:§a Yes");
		}else{
			p.sendMessage("§7Ender Effect:§c Nope");
		}
		if(p.hasPermission("warping.go."+warpName)){
			p.sendMessage("§7Permission:§a Yes");
		}else{
			p.sendMessage("§7Permission:§c Nope");
		}
		p.sendMessage("");
		p.sendMessage("§7Coordinates:");
		p.sendMessage("§eX§7: "+x);
		p.sendMessage("§eY§7: "+y);
		p.sendMessage("§eZ§7: "+z);
		p.sendMessage("§eYaw§7: "+yaw);
		p.sendMessage("§ePitch§7: "+pitch);
		p.sendMessage("§eWorld§7: "+w);
	}
	
	/**
	 * Compares canonical paths so .. and symlinks are resolved first: a line of ../config resolves
	 * to the data folder's config.yml and fails. The appended separator stops a sibling such as
	 * WarpsOld from passing the prefix test, and any IOException counts as outside.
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
