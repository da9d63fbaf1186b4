/*
 * Subcommand contract: managers call onCommand with the player and the remaining arguments.
 */
package me.ZalbeTix.Warping.Main;

import org.bukkit.entity.Player;

public abstract class GameCommand {
	
	    public abstract void onCommand(Player player, String[] args);
	    
	}
