/*
 * Implements set-msg, which stores a text message in one of the caller's own warp files under
 * UsersWarps/<player name>. With only a warp name, it calls check to confirm the warp exists and
 * prompt for a message. With a name and more words, it joins the remaining arguments into the
 * message, writes it to the message key and saves the file. A warp counts as existing only if its
 * file exists and resolves inside the player's folder.
 */
package me.ZalbeTix.Warping.MyWarpCommands;

import java.io.File;
import java.io.IOException;

import me.ZalbeTix.Warping.Main.CommandInfo;
import me.ZalbeTix.Warping.Main.GameCommand;
import me.ZalbeTix.Warping.Main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@CommandInfo(description="Set the Warp's message", aliases={"set-msg", "setmsg", "sm"}, usage="")
public class Setmsg extends GameCommand
{

    public static String prefix = "§7[§3MyWarp§7]";

    // True only when the file's canonical path starts with the folder's canonical path plus a
    // separator, so a name like ../other that resolves outside the folder is rejected. The
    // separator also stops a sibling folder such as Bob2 matching Bob. An IOException while
    // resolving counts as outside.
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
		if (!p.hasPermission("mywarp.set-msg"))
		{
			p.sendMessage(this.prefix + "§cYou don't have permission to set the messages of the Warps!");
		}
		else
		{
			if (args.length == 0) 
			{
				p.sendMessage("§e/mywarp set-msg <warpname> <msg>");
			}
			else if(args.length == 1)
			{	 
				check(p, args, Main.getPlugin());
			}
			else if(args.length >= 2)
			{	  
				String warp = args[0];
	            	  
	            File userWarpsFolder = new File(Main.getPlugin().getDataFolder() + File.separator + "UsersWarps");
            	File playerFolder = new File(userWarpsFolder + File.separator + p.getName());
            	File warpFile = new File(playerFolder + File.separator + warp + ".yml");
            	YamlConfiguration wa = YamlConfiguration.loadConfiguration(warpFile);
	                
	            boolean exist;
            	if(warpFile.exists() && isInside(playerFolder, warpFile))
            	{
                    exist = true;
            	}
            	else
            	{
            		exist = false;
            	}
                
                
            	if(exist)
            	{
            		StringBuilder x = new StringBuilder();
            		  
                    // Arguments from index 1 onward are joined with single spaces; e.g. args
                    // {home, Hi, there} become "Hi there " and are stored as Hi there after
                    // trimming.
                    for(int i = 1; i < args.length; i++) 
                	{
                    	x.append(args[i] + " ");
                	}
                    
                    String message = x.toString();
                    wa.set("message", message.trim());
                    try 
           			{
           				wa.save(warpFile);
           			} 
           			catch (IOException e) 
           			{
           				e.printStackTrace();
           				p.sendMessage(this.prefix + "§cError while saving the file " + warp + ".yml!");
           				return;
           			}
           			p.sendMessage(this.prefix + "§7Message successfull set!");
           			// Only this echo converts & to § for display; the stored value keeps the raw &
           			// codes.
           			p.sendMessage("§a(§f" + message.trim().replaceAll("&", "§") + "§a)");
            	}
            	else
            	{
                	p.sendMessage(this.prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
            	}
			}
				
    	}
	}
    
    // Serves the one-argument branch. It only tests that the warp file exists inside the player's
    // folder and replies accordingly; it writes nothing.
    public static void check(final Player p, String[] args, final Plugin plugin)
    {
    	String warp = args[0];
        	  
        File userWarpsFolder = new File(plugin.getDataFolder() + File.separator + "UsersWarps");
        File playerFolder = new File(userWarpsFolder + File.separator + p.getName());
        File warpFile = new File(playerFolder + File.separator + warp + ".yml");
        
        boolean exist;
	       
        if(warpFile.exists() && isInside(playerFolder, warpFile))
    	{
            exist = true;
    	}
    	else
    	{
    		exist = false;
    	}
            
        if(exist)
    	{
    		p.sendMessage(prefix + "§7Choose a message for the warp §8" + warp + "§7.");
    	}
    	else
    	{
        	p.sendMessage(prefix + "§7The Warp §8" + warp + "§7 doesn't exist.");
    	}	
    }
}
