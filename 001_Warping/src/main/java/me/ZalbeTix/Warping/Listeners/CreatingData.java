/*
 * On each player join, makes sure the per-player folders UsersWarps/<name> and UsersHomes/<name>
 * exist under the plugin data folder. The home commands and both warp sign listeners read and
 * write these folders. mkdir creates only the last path level, so it succeeds only when the
 * UsersWarps or UsersHomes root already exists.
 */
package me.ZalbeTix.Warping.Listeners;

import java.io.File;

import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CreatingData implements Listener {
	Main plugin;
	public CreatingData(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		File warpsRoot = new File(plugin.getDataFolder() + File.separator + "UsersWarps");
		File playerWarpsFolder = new File(warpsRoot + File.separator + p.getName());
		
		if (!playerWarpsFolder.exists()) {
		  try{
			  // The created message is printed before mkdir and does not depend on its boolean
			  // result; only a SecurityException leads to the second message.
			  System.out.print(p.getName() + "'s Folder created!");
		      playerWarpsFolder.mkdir();
		    } 
		    catch(SecurityException error){
		    	System.out.print(p.getName() + "'s Folder not created! See the errors!");
		      error.printStackTrace();
		    }        
		 }
		
		File homesRoot = new File(plugin.getDataFolder() + File.separator + "UsersHomes");
		File playerHomesFolder = new File(homesRoot + File.separator + p.getName());
		
		// Same steps as for the warps folder, applied to the homes folder that Create, Delete, Go
		// and List use.
		if (!playerHomesFolder.exists()) {
			try{
				System.out.print(p.getName() + "'s Folder created!");
				playerHomesFolder.mkdir();
			} 
				catch(SecurityException error){
				System.out.print(p.getName() + "'s Folder not created! See the errors!");
			      error.printStackTrace();
			    }        
			 }
	}
}
