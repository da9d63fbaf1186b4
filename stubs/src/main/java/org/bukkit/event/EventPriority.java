// Stand-in for Bukkit's EventPriority: handlers of a lower priority are called first.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and MONITOR; handlers sort by declaration order.
	 */
	NORMAL, HIGHEST
}
