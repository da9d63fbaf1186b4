/*
 * Supplies the plugin's chat messages: each constant holds a built-in English default, and get()
 * returns the text stored under the constant's key in a YAML language file, falling back to that
 * default, with '&' colour codes turned into chat colours. Each constant loads its own copy of the
 * file when the enum is first used, so the plugin instance must already exist by then.
 * Placeholders such as %warp, %player or %max stay in the returned text for the caller to replace.
 */
package me.ZalbeTix.Warping.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Lang {
	
	//Commands
	COMMAND_NO_PERMISSION("&cYou do not have permission for that command!"),
	UNKNOWN_ERROR("&cAn unknown error has happened!"),
	PLAYER_ONLY_COMMAND("&cThis command can be performed only by players!"),
	HOME_TOO_MANY_ARGUMENTS("&eToo many arguments, type /whome help."),
	WARPING_TOO_MANY_ARGUMENTS("&eToo many arguments, type /warping help."),
	MYWARP_TOO_MANY_ARGUMENTS("&eToo many arguments, type /mywarp help."),

	//WARPS
	WARP_ACTIVE("&7Warp &6%warp&7 activated!"),
	WARP_DISABLE("&7Warp &6%warp&7 disabled!"),
	WARP_ALREADY_ACTIVE("&7Warp &6%warp &7is already actived!"),
	WARP_ALREADY_DISABLED("&7Warp &6%warp &7is already disabled!"), 
	INVALID_WARP("&7Warp does not exists."),
	WARP_BYPASS("&7You teleported also if this warp is disabled."),
	WARP_NO_PERMISSION("&7You do not have enough permission to teleport to this warp."),
	NOT_ENOUGH_MONEY("&7You don't have enough money to use this warp."),
	INCORRECT_WORLD("&7Sorry, you can not warp because you are in a different world."),
	WORLD_BYPASS_PERMISSION("&7You have the permission to bypass worlds restriction and you have been teleported."),
	WARP_ALREADY_EXISTS("&7Warp %warp already exists."),
	WARP_CREATED("&7Warp &6%warp &7created!"),
	WARP_DELETED("&7Warp &6%warp &7deleted!"),
	WARP_OVERWRITTEN("&7Warp &6%warp &7has been changed in your current position."),
	WARP_GOALL("&7You teleported all players to the warp &6%warp"),
	WARP_GOALL_PLAYERS("&7You have been teleported by &6%player &7to the warp &6%warp&7."),
	NO_WARP_SET("&bThere are no warps set at the moment."),
	WARP_LIST("&7There are &b&l%warps &r&7Warps set:"), 
	INVALID_NUMBER("&7Put a valid number."),
	
	COST_SET("&7You set the cost of the Warp &6%warp &7to &6$%cost&6."),
	INVALID_COST("&7Choose a cost for this warp."),
	
	MESSAGE_SET("&7Message successful set for the warp &6%warp&7."),
	INVALID_MESSAGE("&7Choose a message for this warp."),
	INVALID_PLAYER("&7Choose a valid player"),
	
	TELEPORT_MESSAGE("&7You teleported &6%player&7 to the warp &6%warp&7."),
	TELEPORT_MESSAGE_TO_TARGET("&7You were been teleported by &6%player&7 to the warp &6%warp&7."),
	
	//MyWarps
	MYWARP_CREATED("&7Personal Warp &6%warp &7created!"),
	MYWARP_DELETED("&7Personal Warp &6%warp &7deleted!"),
	MYWARP_ALREADY_EXISTS("&7The personal warp &6%warp&7 already exists."),
	MYWARP_MAX_WARPS("&7The max number of Personal Warps you can set is &a%max&r."),
	MYWARP_LIST("&bYour &b&lWarps &r&7(&3%warps&7/§3%max§7)&b:"),
	
	//HOMES
	INVALID_HOME("&7Home does not exist."),
	HOME_LIST_MESSAGE("&bYour &b&lHomes &r&7"),
	HOME_SET("&7Home set!"),
	HOME_ALREADY_EXISTS("&7Home already exists."),
	HOME_DELETED("&7Home deleted."),
	
	//Signs
	WARP_SIGN_CREATED("&aWarp created with success!"),
	MYWARP_SIGN_CREATED("&aPersonal Warp created with success!"),
	WARPING_SIGN_PERMISSION("&cYou can't create Warp signs!"),
	MYWARP_SIGN_PERMISSION("&cYou can't create Personal Warp signs!"),
	INVALID_SIGN_WARP("&cThis warp does not exist. Type /warping|mywarp list!"),
	
	SIGN_LENGTH("&cWarp Sign can't Be create because the length of the String §4teleport-sign §cin config is too big.");
	
	/**
	 * Built-in text used when the language file has no entry for this constant's key.
	 */
	private String def;
	/**
	 * Name of the language file as read from the plugin config when the enum is initialised; later
	 * changes to "language-file" are not seen until the enum is loaded again.
	 */
	private String fileName;
	private File configFile;
	/**
	 * Per-constant copy of the parsed language file, so reloading one constant does not refresh
	 * the others.
	 */
	private FileConfiguration config;
	private Main plugin;
	
	/**
	 * Runs once per constant during enum initialisation: the file is copied out of the plugin jar
	 * if absent, then parsed.
	 */
	Lang(String def){
		this.def = def;
		this.plugin = Main.getPlugin(Main.class);
		this.fileName = plugin.getConfig().getString("language-file", "language.yml");
		this.configFile = new File(plugin.getDataFolder(), fileName);
		this.saveDefault();
		this.reload();
	}
	
	/**
	 * Re-reads the file only for this constant, replacing its config object.
	 */
	public void reload(){
		config = YamlConfiguration.loadConfiguration(configFile);
	}
	private void saveDefault(){
		// saveResource is called with replace set to false, so a language file the server owner
		// edited is never overwritten.
		if(!configFile.exists())
			this.plugin.saveResource(fileName, false);
	}
	
	/**
	 * Derives the YAML key from the constant name, e.g. WARP_ALREADY_EXISTS becomes
	 * "warp-already-exists".
	 */
	public String getKey(){
		return this.name().toLowerCase().replace("_", "-");
	}
	
	/**
	 * Looks up the key, using def when the key is missing.
	 */
	public String get(){
		String value = config.getString(this.getKey(), def);
		if(value == null)
			value = "&c[missing lang data]";
		
		// Converts '&' codes to chat colour codes, e.g. "&7Home set!" becomes grey "Home set!".
		return ChatColor.translateAlternateColorCodes('&', value);
	}
	
}
