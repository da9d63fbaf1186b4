/*
 * Covers the shared warps behind /warping: create, delete, go, go-all, teleport, list, info,
 * set-cost, set-msg, on and off, including aliases such as del, i, tp, active and disactive. Each
 * test runs a script through Session.play and checks the printed replies; where saved state
 * matters, it reads the YAML under plugins/Warping/Warps back through the warp helper. Several
 * tests run a second session in the same folder after editing config.yml, so warps and settings
 * from the first session carry over.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.configure;
import static me.ZalbeTix.Warping.Session.count;
import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarpingCommandsTest {

	/**
	 * Grey and cyan Warping tag that starts most command replies checked here.
	 */
	static final String PREFIX = "§7[§3Warping§7]";

	@TempDir
	File dir;

	/**
	 * Reads one shared warp's YAML from disk on each call, so assertions see what the plugin last
	 * wrote rather than a cached copy.
	 */
	YamlConfiguration warp(String name) {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/Warping/Warps/" + name + ".yml"));
	}

	@Test
	void createsAWarpAtThePlayersPositionOnce() throws IOException {
		// The warp is made at 10 70 -5 and the saved x is 10. A second create is refused while
		// overwrite-warps is off. ../spawn is rejected, and no spawn.yml is written one folder up.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 10 70 -5",
				"Alex /warping create spawn", "Alex /warping create spawn", "Alex /warping create ../spawn");
		assertTrue(out.contains("Alex: " + PREFIX + "§7Warp §8spawn §7created!\n"), out);
		assertEquals(10, warp("spawn").getDouble("x"));
		assertEquals("Alex", warp("spawn").getString("creator"));
		assertTrue(out.contains("Alex: " + PREFIX + "§7The warp §8spawn §7already exist.\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The warp name §8../spawn §7is not valid.\n"), out);
		assertFalse(new File(dir, "plugins/Warping/spawn.yml").exists());

		// With overwrite-warps true, create moves spawn to 1 2 3 but keeps the cost of 4 set just
		// before, so overwriting changes the position and leaves the cost.
		configure(dir, "overwrite-warps", "true");
		out = play(dir, true, "join Alex", "op Alex", "move Alex world 1 2 3", "Alex /warping set-cost spawn 4",
				"Alex /warping create spawn");
		assertTrue(out.contains("Alex: " + PREFIX + "§7You have owerwritten the warp §8spawn §7in you current position.\n"), out);
		assertEquals(1, warp("spawn").getDouble("x"));
		assertEquals(4, warp("spawn").getDouble("cost"));
	}

	@Test
	void deletesAWarp() throws IOException {
		// delete removes spawn.yml, and the second attempt through the del alias finds nothing.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn",
				"Alex /warping delete spawn", "Alex /warping del spawn");
		assertTrue(out.contains("Alex: " + PREFIX + "§7The Warp §8spawn§7 has been deleted.\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The Warp §8spawn§7 doesn't exist.\n"), out);
		assertFalse(new File(dir, "plugins/Warping/Warps/spawn.yml").exists());
		assertFalse(out.contains("Alex: /warping help\n"), out);
	}

	@Test
	void goesToAnActiveWarpWithBothPermissions() throws IOException {
		// Permissions are added one at a time. Without warping.go the player is refused outright.
		// With it but without warping.go.spawn they are refused for that warp. With both they are
		// teleported, welcomed and shown an ENDER_SIGNAL effect. After off, the warp refuses them
		// until warping.bypass is given, giving exactly two teleports.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 5 65 5", "Alex /warping create spawn",
				"join Bob", "Bob /warping go spawn", "perm Bob warping.go", "Bob /warping go spawn",
				"perm Bob warping.go.spawn", "Bob /warping go spawn",
				"Alex /warping off spawn", "Bob /warping go spawn", "perm Bob warping.bypass", "Bob /warping go spawn",
				"Alex /warping go nowhere");
		assertTrue(out.contains("Bob: " + PREFIX + "§cYou don't have permission to teleport to the Warps!\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§cYou don't have permission to teleport to the Warp §8spawn§7!\n"), out);
		assertTrue(out.contains("Bob teleported to world 5.0 65.0 5.0\nBob: §bWelcome §2Bob §bto the Warp §bspawn!\n"
				+ "Bob sees ENDER_SIGNAL at world 5.0 65.0 5.0\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§7The warp is not actived. Maybe it can be under maintenance.\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§7You were teleported to the warp §8spawn§7 beacuse you have the permissions warping.bypass!\n"), out);
		assertEquals(2, count(out, "Bob teleported"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The Warp §8nowhere§7 doesn't exist.\n"), out);
	}

	@Test
	void chargesTheCostOfAWarpToPlayersWhoCanPayIt() throws IOException {
		// The first session makes spawn and sets its cost to 5. Economy charging and the
		// same-world rule are then switched on in config.yml before the second session.
		play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn", "Alex /warping set-cost spawn 5");
		configure(dir, "enable-economy", "true");
		configure(dir, "allow-differents-world", "false");
		// Trace: with 4 the player cannot pay 5 and stays. money 1 brings the balance line to 5.0,
		// the teleport follows, and 5 is charged. money 10 shows 10.0, and standing in the nether
		// the same-world rule refuses. warping.worldbypass lets the teleport through and charges
		// 5, so the closing balance line reads 5.0.
		String out = play(dir, true, "join Bob", "perm Bob warping.go", "perm Bob warping.go.spawn",
				"money Bob 4", "Bob /warping go spawn", "money Bob 1", "Bob /warping go spawn", "money Bob 10",
				"move Bob nether 0 64 0", "Bob /warping go spawn", "perm Bob warping.worldbypass", "Bob /warping go spawn",
				"money Bob 0");
		assertTrue(out.contains("Bob balance: 4.0\nBob: " + PREFIX + "§7You don't have enaught money.\n"), out);
		assertTrue(out.contains("Bob balance: 5.0\nBob teleported to world 0.0 64.0 0.0\n"), out);
		assertTrue(out.contains("Bob balance: 10.0\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§7You can't teleport to this warp because the worlds are differents.\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§7You have the permission to bypass the differents world and you have been teleported.\n"), out);
		assertTrue(out.endsWith("Bob balance: 5.0\n[Warping] Disabling version 1.3!\n"), out);
	}

	@Test
	void listsTheWarpsInTheColourOfThePlayersPermission() throws IOException {
		// The player may go to spawn but not to arena, so the count reads 2, spawn is green and
		// arena is red.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn", "Alex /warping create arena",
				"join Bob", "perm Bob warping.list", "perm Bob warping.go.spawn", "Bob /warping list");
		assertTrue(out.contains("Bob: §7There are §b2 §7setted Warps:\n"), out);
		assertTrue(out.contains("§aspawn§7") && out.contains("§carena§7"), out);
	}

	@Test
	void showsTheInfoOfAWarp() throws IOException {
		// info reports the creator, a cost of 0.0, the active state and the saved coordinates. The
		// alias i on an unknown name gives the not-exist reply.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 5 65 5", "Alex /warping create spawn",
				"Alex /warping info spawn", "Alex /warping i nowhere");
		assertTrue(out.contains("Alex: §7Creator: §aAlex\nAlex: §7Cost: §a$0.0\n"), out);
		assertTrue(out.contains("Alex: §7Actived:§a Yes\n"), out);
		assertTrue(out.contains("Alex: §eX§7: 5.0\nAlex: §eY§7: 65.0\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The Warp §8nowhere§7 doesn't exist.\n"), out);
	}

	@Test
	void teleportsEveryOnlinePlayer() throws IOException {
		// go-all moves both online players, the sender included, to arena at 7 70 7. The other
		// player is told who moved them.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 7 70 7",
				"Alex /warping create arena", "move Alex world 0 64 0", "Alex /warping go-all arena");
		assertTrue(out.contains("Bob teleported to world 7.0 70.0 7.0\nBob: §eYou have been teleported by Alex to §6arena§e.\n"), out);
		assertTrue(out.contains("Alex teleported to world 7.0 70.0 7.0\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7You have theleported all online players to the warp §8arena§7.\n"), out);
	}

	@Test
	void teleportsAnOnlinePlayer() throws IOException {
		// A player who is not online is refused. The tp alias then moves the second player to
		// spawn once and tells them who did it.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 3 64 3",
				"Alex /warping create spawn", "Alex /warping teleport Carl spawn", "Alex /warping tp Bob spawn");
		assertTrue(out.contains("Alex: " + PREFIX + "§7The player §8Carl §7is not online.\n"), out);
		assertTrue(out.contains("Bob teleported to world 3.0 64.0 3.0\n"), out);
		assertTrue(out.contains("Bob: " + PREFIX + "§7You have benn teleported by §8Alex §7to the Warp §8spawn§7.\n"), out);
		assertEquals(1, count(out, "Bob teleported"), out);
	}

	@Test
	void setsTheCostAndTheMessageOfAWarp() throws IOException {
		// abc is refused as a cost, and 2.5 is saved as a double. The message &aHello %player at
		// %warp comes back on go with & as the colour sign and both placeholders filled in.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn",
				"Alex /warping set-cost spawn abc", "Alex /warping set-cost spawn 2.5",
				"Alex /warping set-msg spawn &aHello %player at %warp", "Alex /warping go spawn");
		assertTrue(out.contains("Alex: " + PREFIX + "§7Put a valid number!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7You setted the cost of the Warp §8spawn §7to§8$ 2.5§7!\n"), out);
		assertEquals(2.5, warp("spawn").getDouble("cost"));
		assertTrue(out.contains("Alex: " + PREFIX + "§7Message successfull set!\n"), out);
		assertTrue(out.contains("Alex: §aHello Alex at spawn\n"), out);
	}

	@Test
	void switchesAWarpOffAndOn() throws IOException {
		// The second off, through disactive, and the second on, through active, report the state
		// as already set. on for an unknown warp gives the not-exist reply, and the saved actived
		// flag ends true.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn",
				"Alex /warping off spawn", "Alex /warping disactive spawn", "Alex /warping on spawn",
				"Alex /warping active spawn", "Alex /warping on nowhere");
		assertTrue(out.contains("Alex: " + PREFIX + "§7The warp§8 spawn §7is now §8§ndisactived§r§7!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The warp§8 spawn §7is already §8§ndisactived§r§7!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The warp§8 spawn §7is now §8§nactived§r§7!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The warp§8 spawn §7is already §8§nactived§r§7!\n"), out);
		assertTrue(out.contains("Alex: " + PREFIX + "§7The Warp §8nowhere§7 doesn't exist.\n"), out);
		assertTrue(warp("spawn").getBoolean("actived"));
	}
}
