/*
 * Implements disactive, the counterpart of Active: it sets the actived flag of a server-wide warp
 * in Warps/<name>.yml to false. After the warping.disactive permission check and a single-argument
 * check, disactive resolves the file through the plugin passed in. It requires the file to exist
 * inside the Warps folder and saves the change only when the warp is currently active. Go then
 * refuses teleports to it unless the player has warping.bypass.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description="Disactive Warps.", aliases={"disactive", "disact", "off"}, usage="")
public class Disactive extends GameCommand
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
		if (!p.hasPermission("warping.disactive"))
		{
			p.sendMessage(this.prefix + "§cYou don't have permission to disactive Warps!");
		}
		else
		{
			if (args.length == 0) 
			{
				p.sendMessage("§e/warping disactive <warpname>");
			}
			else if(args.length == 1)
			{
				disactive(Main.getPlugin(), args, p);
			}
			else if(args.length > 1)
			{
				p.sendMessage(this.prefix + "§7Too many arguments, type /warping disactive <warpname>");
			}
		}
	}
	
	public void disactive(Plugin plugin, String[] args, final Player p)
	{
		String warp = args[0];
        	  
    	File warpFile = new File(plugin.getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
    	// The file is loaded before the existence test; for a missing file the loaded result goes
    	// unused because the method returns first.
    	YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
    	            
        boolean exist;
        if(warpFile.exists() && isInside(new File(plugin.getDataFolder() + File.separator + "Warps"), warpFile))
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
        
            // A missing actived key reads as false, so such a warp is reported as already
            // disactived and its file is left unchanged.
            boolean status = wa.getBoolean("actived");
            if(status)
            {
                wa.set("actived", false);
                try 
                {
                    wa.save(warpFile);
                    p.sendMessage(this.prefix + "§7The warp§8 " + warp + " §7is now §8§ndisactived§r§7!");
                }
                catch (IOException e) 
                {
                    // On a save failure, the flag on disk stays true, and the error goes to both
                    // the plugin logger and the player.
                    plugin.getLogger().info("Error while saving the file " + warp + ".yml!");
                    p.sendMessage(this.prefix + "§cError while saving the file " + warp + ".yml!");
                }
            }
            else
            {
            	p.sendMessage(this.prefix + "§7The warp§8 " + warp + " §7is already §8§ndisactived§r§7!");
            }
    }
}
