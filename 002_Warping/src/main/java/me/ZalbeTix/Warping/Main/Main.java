/*
 * Starts the plugin: on enable it writes the default config, binds the three command roots to
 * their dispatchers, registers the four listeners, makes the data folders, and then looks up a
 * Vault economy. The provider is kept in a static field that other code can read; if none is
 * registered, the plugin disables itself after everything else has already been set up.
 */
package me.ZalbeTix.Warping.Main;

import java.io.File;
import java.util.logging.Logger;

import me.ZalbeTix.Warping.Listeners.CreatingData;
import me.ZalbeTix.Warping.Listeners.MyWarpSign;
import me.ZalbeTix.Warping.Listeners.WarpingSign;
import me.ZalbeTix.Warping.Listeners.onJoinMessage;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	//Vault intregration
	public static Economy economy = null;

	//Plugin
	public static Plugin getPlugin(){
		// Looks the plugin up by its registered name, so the result is null if it is not loaded as
		// "Warping".
		return Bukkit.getServer().getPluginManager().getPlugin("Warping");
	}

	//Setup Economy
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		// Returns true only when Vault has a registered Economy provider.
		return (economy != null);
	}



	Logger log = getLogger();
	PluginManager pm = getServer().getPluginManager();
	PluginDescriptionFile pdf = getDescription();

	//Plugin startup

	@Override
	public void onEnable() {

		//Config
		saveDefaultConfig();
		//Commands
		commands();
		//Events
		events();
		//Folders
		file();

		/**Economy**/
		if (!setupEconomy() ) {
			// Commands, listeners and folders are already set up at this point; disabling undoes
			// them through the plugin manager.
			getLogger().severe("I need Vault to run this plugin.");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}

	//Commands
	private void commands(){
		// Each name must be declared in plugin.yml, otherwise getCommand returns null.
		getCommand("warping").setExecutor(new WarpingCommandManager());
		getCommand("mywarp").setExecutor(new MyWarpCommandManager());
		getCommand("whome").setExecutor(new HomesCommandManager());
	}

	//Plugin shutdown
	@Override
	public void onDisable() {

	}

	public void events(){
		pm.registerEvents(new CreatingData(this), this);
		pm.registerEvents(new onJoinMessage(this), this);
		pm.registerEvents(new WarpingSign(this), this);
		pm.registerEvents(new MyWarpSign(this), this);
	}

	/**
	 * Runs after saveDefaultConfig, which has already created the data folder, so mkdir, which
	 * makes only the last path level, can succeed; its boolean result is not checked.
	 */
	public void file(){
		//Warps:
		File Data = new File(getDataFolder()+ File.separator + "Warps");
		if(!Data.exists()){
			try{
				log.info("Warps folder created!");
				Data.mkdir();
			}catch(SecurityException e){
				log.info("Warps folder can not be created!");
				e.printStackTrace();
			}}
		//Users Warps:
		File playersWarps = new File(getDataFolder()+ File.separator + "UsersWarps");
		if(!playersWarps.exists()){
			try{
				log.info("Warps folder created!");
				playersWarps.mkdir();
			}catch(SecurityException e){
				log.info("Warps folder can not be created!");
				e.printStackTrace();
			}
		}
		//Players Homes
		File playerHomes = new File(getDataFolder()+File.separator+"UsersHomes");
		if(!playerHomes.exists()){
			try{
				log.info("Homes folder created!");
				playerHomes.mkdir();
			}catch(SecurityException e){
				log.info("Homes folder can not be created!");
				e.printStackTrace();
			}
		}
	}
}
