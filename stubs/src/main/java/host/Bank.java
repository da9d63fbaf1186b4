// Stand-in for Vault with an economy plugin: balances kept in memory, 0 for a new player.
package host;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class Bank implements Economy {

	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	@Override
	public void withdrawPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) - amount);
	}

	public void depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
	}
}
