/*
 * Bukkit plugin entry point: on enable it requires Vault, looks up Vault's Economy service into
 * the shared static field, writes the default config, registers five listeners and three command
 * executors, and creates the Warps, UsersWarps and UsersHomes folders under the data folder.
 * Without Vault it logs an error and disables itself, so none of that setup runs.
 */
package me.ZalbeTix.Warping.Main;

import java.io.File;
import java.util.logging.Logger;

import me.ZalbeTix.Warping.Listeners.CreatingData;
import me.ZalbeTix.Warping.Listeners.MyWarpInfoSign;
import me.ZalbeTix.Warping.Listeners.MyWarpSign;
import me.ZalbeTix.Warping.Listeners.WarpingInfoSign;
import me.ZalbeTix.Warping.Listeners.WarpingSign;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Shared through the class rather than an instance; stays null when Vault is enabled but no
	 * Economy provider is registered.
	 */
	public static Economy economy = null;
	
	/**
	 * Finds the plugin by the name Warping in the plugin manager, for callers that hold no
	 * instance; the result is null if no plugin of that name is loaded.
	 */
	public static Plugin getPlugin(){
		return Bukkit.getServer().getPluginManager().getPlugin("Warping");
	}
	
	Logger log = getLogger();
	
	/**
	 * These initializers run while the plugin object is constructed, before onEnable is called.
	 */
	PluginManager pm = this.getServer().getPluginManager();	
	PluginDescriptionFile pdf = this.getDescription();
	
	public void onEnable() {
		if (getServer().getPluginManager().isPluginEnabled("Vault")) {
			RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
			if (economyProvider != null) {
				economy = economyProvider.getProvider();
			}
			getLogger().severe("+----------------------------------------+");
			log.info("Version 1.8 ENABLED!");
			log.info("Maybe this Version can have some BUGS to fix!");
			log.info("Report them at dev.bukkit.org/bukkit-plugins/warping");
			getLogger().severe("+----------------------------------------+");
			// Writes config.yml from the bundled default only when none exists, so edits made by
			// server owners survive restarts.
			saveDefaultConfig();
			events();
			commands();
			file();
		} else {
			getLogger().severe("+---------------------------------+");
			getLogger().severe("I need Vault to enable this plugin.");
			getLogger().severe("Download at:");
			getLogger().severe("dev.bukkit.org/bukkit-plugins/vault");
			getLogger().severe("+---------------------------------+");
			Bukkit.getPluginManager().disablePlugin(this);
	    }
	}
	
	private void commands() {
		// getCommand returns null for a name not declared in plugin.yml, so each of these three
		// names must be declared there.
		getCommand("warping").setExecutor(new WarpingCommandManager());
		getCommand("mywarp").setExecutor(new MyWarpCommandManager());
		getCommand("home").setExecutor(new HomesCommandManager());
		
	}

	public void onDisable() {
		log.info("Disabling version "+pdf.getVersion()+"!");
	}
	
	public void events() {
		pm.registerEvents(new CreatingData(this), this);
		pm.registerEvents(new WarpingSign(this), this);
		pm.registerEvents(new WarpingInfoSign(this), this);
		pm.registerEvents(new MyWarpSign(this), this);
		pm.registerEvents(new MyWarpInfoSign(this), this);
	}
	
	public void file() {
		// mkdir creates only the last folder in the path, so each call needs the data folder to
		// exist already; folders that already exist are left untouched.
		File warpsFolder = new File(getDataFolder() + File.separator + "Warps");
		if(!warpsFolder.exists()) {
			try {
		  		log.info("Warps folder created!");
		  		warpsFolder.mkdir();
			    }
			    catch(SecurityException e){
			    	log.info("Warps folder can not be created!");
			    	e.printStackTrace();
			    }
		}
		File playersWarps = new File(getDataFolder() + File.separator + "UsersWarps");
		if(!playersWarps.exists()) {
			try {
		  		log.info("Warps folder created!");
		  		playersWarps.mkdir();
			    }
			    catch(SecurityException e){
			    	log.info("Warps folder can not be created!");
			    	e.printStackTrace();
			    }
		}
		File playerHomes = new File(getDataFolder() + File.separator + "UsersHomes");
		if(!playerHomes.exists()) {
			try {
		  		log.info("Homes folder created!");
		  		playerHomes.mkdir();
			    }
			    catch(SecurityException e){
			    	log.info("Homes folder can not be created!");
			    	e.printStackTrace();
			    }
		}
	}
}
