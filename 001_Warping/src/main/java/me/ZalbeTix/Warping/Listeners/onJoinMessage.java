/*
 * Greets each joining player when message-on-join is enabled. It uses the configured message after
 * replacing & with §, %player with the player's name and %warps with the number of entries in
 * UsersWarps/<player name>.
 */
package me.ZalbeTix.Warping.Listeners;

import java.io.File;

import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinMessage implements Listener {
	
	Main plugin;
	
	public onJoinMessage(Main instance){
		this.plugin=instance;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(plugin.getConfig().getBoolean("message-on-join")){
			String pn = p.getName();
			File Data = new File(plugin.getDataFolder()+File.separator+"UsersWarps");
			File playerFolder = new File(Data + File.separator + p.getName());
			// listFiles counts every entry in the folder, whatever its extension.
			File[] playerWarps = playerFolder.listFiles();
			// a player without a warp folder has no warps
			int nwarp = playerWarps == null ? 0 : playerWarps.length;
			String warps = String.valueOf(nwarp);
			p.sendMessage(plugin.getConfig().getString("message").replaceAll("&", "§").replaceAll("%player",pn).replaceAll("%warps", warps));
		}
	}

}
