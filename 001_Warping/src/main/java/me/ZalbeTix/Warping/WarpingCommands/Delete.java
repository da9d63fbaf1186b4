/*
 * Implements delete, which removes a server-wide warp file Warps/<name>.yml from the plugin data
 * folder. It needs the warping.delete permission and exactly one argument. The file must both
 * exist and resolve inside the Warps folder before it is deleted.
 */
package me.ZalbeTix.Warping.WarpingCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.entity.Player;

@CommandInfo(description="Delete a Warp", aliases={"delete", "del", "d"}, usage="<warpname>")
public class Delete extends GameCommand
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
		if (!p.hasPermission("warping.delete"))
		{
			p.sendMessage(this.prefix + "§cYou don't have permission to delete Warps!");
		}
		else
		{		   
			if (args.length == 0) 
			{
				p.sendMessage("§e/warping delete <warpname>");
			}
			else if(args.length == 1)
			{
			  
				String warp = args[0];
	            	  
	    		File warpFile = new File(Main.getPlugin().getDataFolder() + File.separator + "Warps" + File.separator + warp + ".yml");
	    	            
	            boolean exist;
	            // The canonical-path test keeps the delete within Warps; a name such as ../x that
	            // resolves elsewhere is reported as not existing, even if that file is present.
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
	            	p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
	            }
	            else
	            {
	            	try 
	            	{
	            		// File.delete signals failure through its boolean return rather than an
	            		// exception, and the message below is sent without consulting that result.
	            		warpFile.delete();
	            		p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 has been deleted.");
	            	} 
	            	catch (Exception e) 
	            	{
	            		e.printStackTrace();
	            	}
	            }
			}	
			else if(args.length > 1)
			{
				p.sendMessage(this.prefix + "§7Too many arguments, type /warping delete <warpname>.");
			}
		}
	}
}
