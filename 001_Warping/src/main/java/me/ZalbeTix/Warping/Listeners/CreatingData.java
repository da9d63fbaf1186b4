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
		
		File Data1 = new File(plugin.getDataFolder() + File.separator + "UsersWarps");
		File playerFolder1 = new File(Data1 + File.separator + p.getName());
		
		if (!playerFolder1.exists()) {
		  try{
			  System.out.print(p.getName() + "'s Folder created!");
		      playerFolder1.mkdir();
		    } 
		    catch(SecurityException error){
		    	System.out.print(p.getName() + "'s Folder not created! See the errors!");
		      error.printStackTrace();
		    }        
		 }
		
		File Data2 = new File(plugin.getDataFolder() + File.separator + "UsersHomes");
		File playerFolder2 = new File(Data2 + File.separator + p.getName());
		
		if (!playerFolder2.exists()) {
			try{
				System.out.print(p.getName() + "'s Folder created!");
				playerFolder2.mkdir();
			} 
				catch(SecurityException error){
				System.out.print(p.getName() + "'s Folder not created! See the errors!");
			      error.printStackTrace();
			    }        
			 }
	}
}
