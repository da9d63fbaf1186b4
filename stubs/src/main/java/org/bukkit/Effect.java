// Stand-in for Bukkit's Effect: the effects that the plugin plays.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, SMOKE
}
