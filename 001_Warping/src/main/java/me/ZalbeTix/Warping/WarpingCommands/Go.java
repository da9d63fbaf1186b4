/*
 * Implements go, which teleports the caller to a server-wide warp stored in Warps/<name>.yml.
 * onCommand checks warping.go and the per-warp node warping.go.<name>, then confirms the file
 * exists inside the Warps folder. It calls tp when the warp's actived flag is true or the player
 * holds warping.bypass. tp reads coordinates, rotation, world, cost and message from the file.
 * With enable-economy on, it charges the cost through Main.economy and applies
 * allow-differents-world before teleporting.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description = "Teleport to the Warp", aliases = "go", usage = "<warpname>")
public class Go extends GameCommand
{

    public static String prefix = "§7[§3Warping§7]";

    private static boolean isInside(File folder, File file)
    {
        try
        {
            return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

	@Override
	public void onCommand(final Player p, final String[] args) 
	{
		if(!p.hasPermission("warping.go"))
		{
			p.sendMessage(this.prefix + "§cYou don't have permission to teleport to the Warps!");
			return;
		}
		else if(args.length == 0)
		{
			p.sendMessage("§e/warping go <warpname>");
			return;
		}
		else if(args.length == 1)
		{
			String warp = args[0];
        	
			// The per-warp node is checked before any file access, so even a missing warp needs
			// warping.go.<name> to get the does-not-exist reply.
			if(!p.hasPermission("warping.go." + warp))
			{
				p.sendMessage(this.prefix + "§cYou don't have permission to teleport to the Warp §8" + warp + "§7!");
				return;
			}
	        	
			File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
				
			boolean exist;
			if(warpFile.exists() && isInside(new File(Main.getPlugin().getDataFolder() + File.separator + "Warps"), warpFile))
			{
		    	exist = true;
			}
			else
			{
				exist = false;
			}
	        
			if(!exist)
			{
		    	p.sendMessage(this.prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
		    	return;
			}
			else
			{
				YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
	        		
				boolean status = wa.getBoolean("actived");
	        
				if(status)
				{
		    		tp(Main.getPlugin(), p, args, warpFile);
				}
				else if(p.hasPermission("warping.bypass"))
				{
		    		p.sendMessage(this.prefix + "§7You were teleported to the warp §8" + warp + "§7 beacuse you have the permissions warping.bypass!");
					tp(Main.getPlugin(), p, args, warpFile);
				}
				else
				{
		    		p.sendMessage(this.prefix + "§7The warp is not actived. Maybe it can be under maintenance.");
				}
			}
		}
		else if(args.length > 1)
		{
			p.sendMessage(this.prefix + "§7Too many arguments, type /warping go <warpname>.");
			return;
		}
    }
	
	/**
	 * warpFile is reassigned from args[0] and the plugin data folder, then checked for containment
	 * again; if it resolves outside Warps, the method returns without any message.
	 */
	public static void tp(Plugin plugin, final Player p, String[] args, File warpFile)
	{
		String warp = args[0];
  			
		warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
		if(!isInside(new File(plugin.getDataFolder() + File.separator + "Warps"), warpFile))
		{
			return;
		}
  			
		YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
  			
		double x = wa.getDouble("x");
		double y = wa.getDouble("y");
		double z = wa.getDouble("z");
		// Yaw and pitch are read as strings and parsed with Float.parseFloat, which throws when a
		// key is absent, because getString then returns null.
		String stringPitch = wa.getString("pitch");
		String stringYaw = wa.getString("yaw");
		float yaw = Float.parseFloat(stringYaw);
		float pitch = Float.parseFloat(stringPitch);
		// getWorld returns null when no loaded world has the stored name.
		World w = Bukkit.getServer().getWorld(wa.getString("world"));
		double costoW = wa.getDouble("cost");
		String message = wa.getString("message");
  

		if(plugin.getConfig().getBoolean("enable-economy"))
  		{
  			double soldiP = Main.economy.getBalance(p);
  
  			// The balance must cover the cost; e.g. a balance of 30 against a cost of 50 gets the
  			// not-enough-money reply, while 50 against 50 passes.
  			if(soldiP >= costoW)
  			{
  				boolean aw = plugin.getConfig().getBoolean("allow-differents-world");
  
  				// When allow-differents-world is false, a player standing in another world needs
  				// warping.worldbypass; without it, the teleport is refused with a message.
  				if(!aw)
  				{
  					World world = Bukkit.getServer().getWorld(wa.getString("world"));
  
  					// Worlds are compared with != on the objects returned by the server, not by
  					// name.
  					if(p.getLocation().getWorld() != world)
  					{
  						if(p.hasPermission("warping.worldbypass"))
  						{
  							if(soldiP >= costoW) 
  							{
  								// In each paid branch, money is withdrawn first and the teleport
  								// follows inside the same balance check.
  								Main.economy.withdrawPlayer(p, costoW);
  								p.teleport(new Location(w, x, y, z, yaw, pitch));
                            
  								p.sendMessage(prefix + "§7You have the permission to bypass the differents world and you have been teleported.");
  								// The message has & turned into § colour codes, then %player and
  								// %warp replaced; a message created by Create arrives here with
  								// those raw placeholders.
  								p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
                            	
  								if (wa.getBoolean("Ender-Effect")) 
  								{
  									// The effect plays at the player's location after the
  									// teleport, so it shows at the destination.
  									p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
  								}
  							}
  						}
  						else
  						{
  							p.sendMessage(prefix + "§7You can't teleport to this warp because the worlds are differents.");
  						}
  					}
  					else
  					{
  						if(soldiP >= costoW) 
  						{
  							Main.economy.withdrawPlayer(p, costoW);
  							p.teleport(new Location(w, x, y, z, yaw, pitch));
                            
  							p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
                            
  							if (wa.getBoolean("Ender-Effect")) 
  							{
  								p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
  							}
  						}
  					}
  				}
  				else
  				{
  					if(soldiP >= costoW) 
  					{
  						Main.economy.withdrawPlayer(p, costoW);
  						p.teleport(new Location(w, x, y, z, yaw, pitch));
                           		
  						p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
                    	
  						if (wa.getBoolean("Ender-Effect")) 
  						{
  							p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
  						}
  					}
  				}
  			}
  			else
  			{
  				p.sendMessage(prefix + "§7You don't have enaught money.");
  			}
  		}
  		else
  		{
  			// With economy off, neither the cost nor the cross-world rule is checked, and the
  			// teleport always happens.
  			p.teleport(new Location(w, x, y, z, yaw, pitch));
  			p.sendMessage(message.replaceAll("&", "§").replaceAll("%player", p.getName()).replace("%warp", warp));
  				
  			if (wa.getBoolean("Ender-Effect")) 
  			{
  				p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
  			}
  		}
		
	}
}
