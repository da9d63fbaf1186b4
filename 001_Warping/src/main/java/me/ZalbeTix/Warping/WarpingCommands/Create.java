/*
 * Implements create, which saves the caller's current position as a server-wide warp in
 * Warps/<name>.yml under the plugin data folder. A name whose path resolves outside that folder is
 * refused. A new file gets position, world, Ender-Effect on, creator, cost 0, a default welcome
 * message and actived true. An existing file is rewritten only when overwrite-warps is set in the
 * config; it then keeps its earlier cost, message and active flag, while position, world and
 * creator are replaced.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@CommandInfo(description="Create a new Warp", aliases={"create", "c"}, usage="<warpname>")
public class Create extends GameCommand
{
    public String prefix = "§7[§3Warping§7]";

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
		if (!p.hasPermission("warping.create"))
		{
			p.sendMessage(this.prefix + "§cYou don't have permission to create warps!");
		}
		else
		{	
			if (args.length == 0) 
			{
				// There is no return here, but with zero arguments neither following branch
				// matches, so only the usage line is sent.
				p.sendMessage("§e/warping create <warpname>");
			}
		
			if(args.length == 1)
			{
		  
				String warp = args[0];
	            	  
	    		File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
	    	            
	            boolean exist;
	            // Containment is checked before existence, so a name such as ../x is refused even
	            // when no file exists yet; unlike the other commands, the file need not exist at
	            // this point.
	            if(!isInside(new File(Main.getPlugin().getDataFolder() + File.separator + "Warps"), warpFile))
	            {
	            	p.sendMessage(prefix + "§7The warp name §8" + warp + " §7is not valid.");
	            	return;
	            }
	            if(warpFile.exists())
	        	{
	                exist = true;
	        	}
	        	else
	        	{
	        		exist = false;
	        	}
	         
	            if(exist)
	            {
	                if(Main.getPlugin().getConfig().getBoolean("overwrite-warps"))
	                {
	                	YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
	
		                // Cost, message and status are read before any set call so the overwrite
		                // keeps them; e.g. a warp with cost 50 and actived false still has 50 and
		                // false afterwards.
		                double cost = wa.getDouble("cost");
		                String msg = wa.getString("message");
		                boolean status = wa.getBoolean("actived");
		                  
		                wa.set("world", p.getLocation().getWorld().getName());
		                  	
		                wa.set("x", p.getLocation().getX());
		                wa.set("y", p.getLocation().getY());
		                wa.set("z", p.getLocation().getZ());
		                wa.set("yaw", p.getLocation().getYaw());
		                wa.set("pitch", p.getLocation().getPitch());
		                  	
		                // Overwriting also resets Ender-Effect to true and creator to the current
		                // player, whatever the file held before.
		                wa.set("Ender-Effect", true);
		                wa.set("creator", p.getName());
		                wa.set("cost", cost);
		                wa.set("message", msg);
		                wa.set("actived", status);
		                  	
	                  	try 
	                  	{
	        				wa.save(warpFile);
	        			} 
	                  	catch (IOException e) 
	                  	{
	        				e.printStackTrace();
	        				p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
	        				return;
	        			}
	                  	
	                  	p.sendMessage(prefix + "§7You have owerwritten the warp §8" + warp + " §7in you current position.");
	                }
	                else
	                {
	                	p.sendMessage(prefix + "§7The warp §8" + warp + " §7already exist.");
	                }
                }
	            else
	            {
	            	try 
	            	{
	            		// A failure to create the empty file is only logged. The code still fills
	            		// and saves the configuration, and only that save's error is reported to
	            		// the player.
	            		warpFile.createNewFile();
	            	}
	            	catch (Exception e) 
	            	{
	            		Main.getPlugin().getLogger().info("Unable to create the warp " + warp + "!");
						e.printStackTrace();
					}
                
	            	YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
                  
	            	wa.set("world", p.getLocation().getWorld().getName());
	            	  	
	            	wa.set("x", p.getLocation().getX());
	            	wa.set("y", p.getLocation().getY());
	            	wa.set("z", p.getLocation().getZ());
	            	wa.set("yaw", p.getLocation().getYaw());
	            	wa.set("pitch", p.getLocation().getPitch());
	            	  	
	            	wa.set("Ender-Effect", true);
	            	wa.set("creator", p.getName());
                  
	            	wa.set("cost", 0.0);
                
	            	// The & codes and the %player and %warp placeholders are stored raw; Go
	            	// replaces them when it sends the message after a teleport.
	            	String msg = "&bWelcome &2%player &bto the Warp &b%warp!";
	            	wa.set("message", msg);
                  
	            	// New warps start active, so players with warping.go and warping.go.<name> can
	            	// use them at once.
	            	wa.set("actived", true);
	            	  	
	            	try 
	            	{
	            		wa.save(warpFile);
	            		p.sendMessage(prefix + "§7Warp §8" + warp + " §7created!");
	            	} 
	            	catch (Exception e) 
	            	{
	            		e.printStackTrace();
	            		p.sendMessage(prefix + "§cError while saving the file " + warp + ".yml!");
	            	}
	            }
            
			}
			else if(args.length > 1)
			{
				p.sendMessage(this.prefix + "§7Too many arguments, type /warping create <warpname>.");
			}
		}
	}
}
