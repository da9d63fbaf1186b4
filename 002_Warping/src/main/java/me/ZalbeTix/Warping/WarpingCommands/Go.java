/*
 * Teleports the sender to a stored warp, optionally charging them through the economy. onCommand
 * checks warping.go and then the per-warp node warping.go.<name>, validates the path and
 * existence, and reads the actived flag; inactive warps are reachable only with warping.bypass. tp
 * loads coordinates, rotation, world, cost and message. It either teleports for free or, when
 * enable-economy is on, checks the balance and the cross-world rule before withdrawing and
 * teleporting.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Lang;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Teleport to the Warp", aliases  = "go", usage = "<warpname>")
public class Go extends GameCommand {
	/**
	 * Static because the static tp method also prefixes its messages with it.
	 */
	public static String prefix = "§7[§3Warping§7]";
	
	private static boolean isWarpFile(File dataFolder, File warpFile) {
		try {
			String base = new File(dataFolder, "Warps").getCanonicalPath() + File.separator;
			return warpFile.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	public void onCommand(Player p, String[] args) { 
		if(!p.hasPermission("warping.go")) {
			p.sendMessage(prefix + Lang.COMMAND_NO_PERMISSION.get());
			return;
		}
		if(args.length == 0) {
			p.sendMessage("§e/warping go <warpname>");
			
		}
		else if(args.length == 1) {
			String warp = args[0];
			// The per-warp permission is checked before the file is touched, so a player lacking
			// it gets WARP_NO_PERMISSION even for a name with no file.
			if(!p.hasPermission("warping.go." + warp)) {
				p.sendMessage(prefix + Lang.WARP_NO_PERMISSION.get());
				return;
			}
			
			File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
			
			if(!isWarpFile(Main.getPlugin().getDataFolder(), warpFile) || !warpFile.exists()) {
				p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
				return;
			}
			
			YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
			boolean status= wa.getBoolean("actived");
			
			if(status) {tp(Main.getPlugin(), p, args, warpFile);}
			else {
			if(p.hasPermission("warping.bypass")) {
				p.sendMessage(prefix + Lang.WARP_BYPASS.get());
				tp(Main.getPlugin(), p, args, warpFile);
			}
			else{
				p.sendMessage(prefix + "§cThe warp is not actived. Maybe it can be under maintenance.");
			}
			
			}
		
		}
		else if(args.length > 1) {
			p.sendMessage(prefix + Lang.WARPING_TOO_MANY_ARGUMENTS.get());
		}

	}
	/**
	 * The warpFile parameter is overwritten with a path rebuilt from args[0], which goes through
	 * the same canonical-path check before loading.
	 */
	public static void tp(Plugin plugin, Player p, String[] args, File warpFile) {
		String warp = args[0];
		warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
		if(!isWarpFile(plugin.getDataFolder(), warpFile)) {
			p.sendMessage(prefix + Lang.INVALID_WARP.get().replace("%warp", warp));
			return;
		}
		YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
		
		double x = wa.getDouble("x");
		double y = wa.getDouble("y");
		double z = wa.getDouble("z");
		String stringPitch = wa.getString("pitch");
		String stringYaw = wa.getString("yaw");
		// Yaw and pitch are read as strings and parsed; a warp missing either key hands parseFloat
		// a null, which throws.
		float yaw = Float.parseFloat(stringYaw);
		float pitch = Float.parseFloat(stringPitch);
		World w = Bukkit.getServer().getWorld(wa.getString("world"));
		double costoW = wa.getDouble("cost");
		String message = wa.getString("message");
		if(plugin.getConfig().getBoolean("enable-economy")) {
			double soldiP = Main.economy.getBalance(p);
			
			
			// The balance is read once: with a balance of 5.0 and a cost of 10.0 the player is
			// told they lack money and nothing else happens.
			if(!(soldiP >= costoW)) {
				p.sendMessage(prefix + Lang.NOT_ENOUGH_MONEY.get());
				return;
			}
			
			boolean aw = plugin.getConfig().getBoolean("allow-differents-world");
			
			// The world rule applies only on this economy path. If allow-differents-world is false
			// and the player stands in another world, warping.worldbypass lets them pay and go
			// with an extra notice; otherwise INCORRECT_WORLD ends the command.
			if(!aw) {
				World world = Bukkit.getServer().getWorld(wa.getString("world"));
				if(p.getLocation().getWorld() != world) {
					if(p.hasPermission("warping.worldbypass")) {
						
						
						if(soldiP >= costoW) {
							Main.economy.withdrawPlayer(p, costoW);
							p.teleport(new Location(w, x, y, z, yaw, pitch));
							p.sendMessage(prefix + Lang.WORLD_BYPASS_PERMISSION.get());
							p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
							if(wa.getBoolean("Ender-Effect")) {
								p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
							}
						}
						
						
						return;
						
						}
						else {
							p.sendMessage(prefix + Lang.INCORRECT_WORLD.get());
							return;
						}
					}
				}		
			if(soldiP >= costoW) {
				Main.economy.withdrawPlayer(p, costoW);
				p.teleport(new Location(w, x, y, z, yaw, pitch));
				// & becomes the § colour marker, and %player and %warp are filled in; the Ender
				// effect plays at the player's location after teleporting, that is, at the warp.
				p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
				if(wa.getBoolean("Ender-Effect")) {
					p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
				}
			}
			
		}
		
		else {
			
		// Without economy no cost or world check runs, and the player is teleported directly.
		p.teleport(new Location(w, x, y, z, yaw, pitch));
		p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
		if(wa.getBoolean("Ender-Effect")) {
			p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
		}
		}
	}
	
		
	}
