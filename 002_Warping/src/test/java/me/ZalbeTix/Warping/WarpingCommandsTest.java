/*
 * Runs the /wp subcommands as an op and as a plain player against a fresh folder. It covers
 * creating and deleting warps, switching them on and off, permission checks, charging a warp's
 * cost, teleporting everyone and the help screen. Every reply is matched as a whole printed line,
 * colour codes included.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.configure;
import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarpingCommandsTest {

	/**
	 * Chat prefix that each plugin reply checked here begins with, written with Minecraft's §
	 * colour codes.
	 */
	static final String PREFIX = "§7[§3Warping§7]";

	@TempDir
	File dir;

	@Test
	void createsAndDeletesWarps() throws IOException {
		// Each subcommand is typed under two of its names, such as new and create or del and
		// delete. The second form therefore meets the state the first one left, and gives the
		// already-exists or does-not-exist reply.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /wp new spawn", "Alex /wp create spawn",
				"Alex /wp new ../spawn", "Alex /wp del spawn", "Alex /wp delete spawn");
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §6spawn §7created!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp spawn already exists.\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §6spawn §7deleted!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp does not exists.\n"), out);
		// The ../spawn attempt must not leave a file one folder above Warps, and the deletion must
		// remove the real one.
		assertFalse(new File(dir, "plugins/Warping/spawn.yml").exists());
		assertFalse(new File(dir, "plugins/Warping/Warps/spawn.yml").exists());
	}

	@Test
	void goesToAWarpWhileItIsActive() throws IOException {
		// Alex stands at 5 65 5 when he makes the warp, so that is where Bob lands. Bob first has
		// only warping.go and is refused; he gets in only once warping.go.spawn is added.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 5 65 5", "Alex /wp new spawn",
				"join Bob", "perm Bob warping.go", "Bob /wp go spawn", "perm Bob warping.go.spawn", "Bob /wp go spawn",
				"Alex /wp dis spawn", "Alex /wp off spawn", "Bob /wp go spawn", "Alex /wp act spawn", "Alex /wp on spawn");
		assertTrue(out.contains("Bob: " + PREFIX + "§7You do not have enough permission to teleport to this warp.\n"), out);
		assertTrue(out.contains("Bob teleported to world 5.0 65.0 5.0\nBob: §7Welcome §2Bob §7to the Warp §bspawn§7!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §6spawn§7 disabled!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §6spawn §7is already disabled!\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§cThe warp is not actived. Maybe it can be under maintenance.\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §6spawn§7 activated!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §6spawn §7is already actived!\n"), out);
	}

	@Test
	void chargesTheCostOfAWarp() throws IOException {
		// The first session makes the warp with cost 5 while the economy setting is still off.
		// configure then turns it on, and a second session on the same folder runs with it.
		play(dir, true, "join Alex", "op Alex", "Alex /wp new spawn", "Alex /wp set-cost spawn 5");
		configure(dir, "enable-economy", "true");
		String out = play(dir, true, "join Bob", "perm Bob warping.go", "perm Bob warping.go.spawn",
				"money Bob 4", "Bob /wp go spawn", "money Bob 1", "Bob /wp go spawn", "money Bob 0");
		// Bob has 4, less than the cost of 5, so he is refused. A deposit of 1 brings him to 5 and
		// he is teleported. Depositing 0 then prints 0.0, which shows the 5 was withdrawn.
		assertTrue(out.contains("Bob balance: 4.0\nBob: " + PREFIX + "§7You don't have enough money to use this warp.\n"), out);
		assertTrue(out.contains("Bob balance: 5.0\nBob teleported to world 0.0 64.0 0.0\n"), out);
		assertTrue(out.endsWith("Bob balance: 0.0\n"), out);
	}

	@Test
	void teleportsEveryOnlinePlayer() throws IOException {
		// go-all moves Bob, the other online player, to arena at 7 70 7. The unknown name nowhere
		// gets the not-exists reply instead.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 7 70 7",
				"Alex /wp new arena", "Alex /wp go-all arena", "Alex /wp go-all nowhere");
		assertTrue(out.contains("Bob teleported to world 7.0 70.0 7.0\nBob: §7You have been teleported by §6Alex §7to the warp §6arena§7.\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7You teleported all players to the warp §6arena\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp does not exists.\n"), out);
	}

	@Test
	void listsTheCommands() throws IOException {
		// "h" followed by an extra word gets the too-many-arguments reply rather than the list.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /wp help", "Alex /wp h more");
		assertTrue(out.contains("Alex: §7/warping go <warpname>\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§eToo many arguments, type /warping help.\n"), out);
	}
}
