// Stand-in for the Minecraft server program: it loads the plugin that is on its class path, then plays each
// typed line as a player or the console would, printing what players are told and what happens to them.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Host {

	private final Server server;
	private final Bank bank = new Bank();
	private final Plugin plugin;

	/** A server in folder, with Vault and an economy where economy is true, that has loaded the plugin. */
	public Host(File folder, boolean economy, PrintStream out) {
		server = new Server(folder, out);
		if (economy) {
			server.getServicesManager().register(Economy.class, bank);
		}
		plugin = server.getPluginManager().load();
	}

	/** Runs in the working folder with an economy, or without one when given --no-economy. */
	public static void main(String[] args) throws IOException {
		Host host = new Host(new File("."), !Arrays.asList(args).contains("--no-economy"), System.out);
		host.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Plays every line, then disables the plugin at the end of input. */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				type(line.trim());
			} catch (IndexOutOfBoundsException | NumberFormatException e) {
				server.print("unknown line: " + line);
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	private void type(String line) {
		if (line.isEmpty()) {
			return;
		}
		String[] words = line.split("\\s+");
		if (line.startsWith("/")) {
			server.getPluginManager().dispatch(server.getConsoleSender(), line.substring(1));
			return;
		}
		if (words[0].equals("join")) {
			server.join(words[1]);
			return;
		}
		boolean typed = words.length > 1 && words[1].startsWith("/");
		Player player = server.getPlayer(typed ? words[0] : words[1]);
		if (player == null) {
			server.print((typed ? words[0] : words[1]) + " is not online");
		} else if (typed) {
			// Dispatched at once; a real server first fires PlayerCommandPreprocessEvent, which
			// can change or cancel the command.
			server.getPluginManager().dispatch(player, line.substring(line.indexOf('/') + 1));
		} else {
			play(player, words);
		}
	}

	private void play(Player player, String[] words) {
		switch (words[0]) {
		case "op" -> player.setOp(true);
		case "perm" -> player.addPermission(words[2]);
		case "money" -> {
			bank.depositPlayer(player, Double.parseDouble(words[2]));
			server.print(player.getName() + " balance: " + bank.getBalance(player));
		}
		case "move" -> player.setLocation(new Location(server.createWorld(words[2]), Double.parseDouble(words[3]),
				Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
		case "sign" -> server.placeSign(player, Integer.parseInt(words[2]), Integer.parseInt(words[3]),
				Integer.parseInt(words[4]), words[5], words.length > 6 ? words[6] : "", "", "");
		case "click" -> server.click(player, Integer.parseInt(words[2]), Integer.parseInt(words[3]),
				Integer.parseInt(words[4]));
		default -> server.print("unknown line: " + String.join(" ", words));
		}
	}
}
