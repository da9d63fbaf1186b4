/*
 * Exercises personal warps under /mywarp and homes under /home, each test being one scripted
 * session whose printed output is searched for expected lines. It covers create, go, list, info,
 * set-msg, help and delete, and the limit of five entries per player, shown as 1/5 in the list. It
 * also covers the refusal of a name with a parent-directory step and the permission check on
 * creating homes. Files under UsersWarps and UsersHomes are checked directly to see what was or
 * was not written.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyWarpAndHomeTest {

	@TempDir
	File dir;

	@Test
	void keepsEachPlayersOwnWarps() throws IOException {
		// The warp is saved at 3 64 3 and the player then moves to 0 64 0, so the teleport line
		// shows that go uses the saved place. The second player's go fails because personal warps
		// are kept per player.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "op Bob", "move Alex world 3 64 3",
				"Alex /mywarp create base", "move Alex world 0 64 0", "Alex /mywarp go base", "Bob /mywarp go base",
				"Alex /mywarp list", "Alex /mywarp info base", "Alex /mywarp set-msg base &cHi %warp",
				"Alex /mywarp go base", "Alex /mywarp help", "Alex /mywarp delete base");
		String prefix = "Alex: §7[§3MyWarp§7]";
		assertTrue(out.contains(prefix + "§7The personal warp §8base §7has been created!\n"), out);
		assertTrue(out.contains("Alex teleported to world 3.0 64.0 3.0\nAlex: §eYou are now at warp base\n"), out);
		assertTrue(out.contains("Bob: §7[§3MyWarp§7]§7The Warp §8base§7 doesn't exist.\n"), out);
		assertTrue(out.contains("Alex: §bYour §b§lWarps §r§7(§31§7/§35§7)§b:\nAlex: \nAlex: §abase§7\n"), out);
		assertTrue(out.contains("Alex: §bInfo Warp §3§lbase§r§b!\n") && out.contains("Alex: §eX§7: 3.0\n"), out);
		// The message &cHi %warp is expected back as §cHi base: & becomes the colour sign and
		// %warp the warp name.
		assertTrue(out.contains(prefix + "§7Message successfull set!\n") && out.contains("Alex: §cHi base\n"), out);
		assertTrue(out.contains("Alex: §7/mywarp set-msg <warpname> <msg>\n"), out);
		assertTrue(out.contains(prefix + "§7The Warp §8base§7 has been deleted.\n"), out);
		assertFalse(new File(dir, "plugins/Warping/UsersWarps/Alex/base.yml").exists());
		// The help reply must not contain the bare command text as a chat line.
		assertFalse(out.contains("Alex: /mywarp help\n"), out);
	}

	@Test
	void refusesAPersonalWarpPastTheMaximum() throws IOException {
		// With only mywarp.create and no op, five warps fit, the sixth is refused with the limit
		// reply, and no w6.yml appears. The test expects the invalid-name reply for ../w7 even
		// though the limit is already reached.
		String out = play(dir, true, "join Alex", "perm Alex mywarp.create", "Alex /mywarp create w1",
				"Alex /mywarp create w2", "Alex /mywarp create w3", "Alex /mywarp create w4", "Alex /mywarp create w5",
				"Alex /mywarp create w6", "Alex /mywarp create ../w7");
		assertTrue(out.contains("Alex: §7[§3MyWarp§7]§7The max warps you can set are§8 5§7!\n"), out);
		assertTrue(out.contains("Alex: §7[§3MyWarp§7]§7Invalid warp name.\n"), out);
		assertFalse(new File(dir, "plugins/Warping/UsersWarps/Alex/w6.yml").exists());
	}

	@Test
	void keepsEachPlayersHomes() throws IOException {
		// The first create of h1 succeeds and the second reports that it exists. From 0 64 0, go
		// h1 returns to 8 64 8, while h2 was never made. fly is no subcommand, so it gets the
		// not-registered reply.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 8 64 8", "Alex /home create h1",
				"Alex /home create h1", "move Alex world 0 64 0", "Alex /home go h1", "Alex /home go h2",
				"Alex /home list", "Alex /home help", "Alex /home delete h1", "Alex /home fly");
		String prefix = "Alex: §7[§3Homes§7]";
		assertTrue(out.contains(prefix + "§7The home §8h1 §7has been set!\n"), out);
		assertTrue(out.contains(prefix + "§7The home §8h1 §7already exist.\n"), out);
		assertTrue(out.contains("Alex teleported to world 8.0 64.0 8.0\n" + prefix + "§7You have been teleported to your home §6h1§7!\n"), out);
		assertTrue(out.contains(prefix + "§7The home §8h2§7 doesn't exist.\n"), out);
		assertTrue(out.contains("Alex: §bYour §b§lHomes §r§7(§31§7/§35§7)§b:\nAlex: \nAlex: §ah1§7\n"), out);
		assertTrue(out.contains("Alex: §7/home go <homename>\n"), out);
		assertTrue(out.contains(prefix + "§7The Home §8h1§7 has been deleted.\n"), out);
		assertTrue(out.contains(prefix + "§7Nessun comando registrato. Digita /home help.\n"), out);
		assertFalse(out.contains("Alex: /home help\n"), out);
	}

	@Test
	void refusesAHomePastTheMaximumOrWithoutPermission() throws IOException {
		// The holder of homes.create makes five homes and the sixth is refused without a file. The
		// second player, lacking that permission, is refused on the first try.
		String out = play(dir, true, "join Alex", "join Bob", "perm Alex homes.create", "Alex /home create h1",
				"Alex /home create h2", "Alex /home create h3", "Alex /home create h4", "Alex /home create h5",
				"Alex /home create h6", "Bob /home create h1");
		assertTrue(out.contains("Alex: §7[§3Homes§7]§7The max number of homes you can set are§8 5§7!\n"), out);
		assertFalse(new File(dir, "plugins/Warping/UsersHomes/Alex/h6.yml").exists());
		assertTrue(out.contains("Bob: §7[§3Homes§7]§cYou don't have permission to create homes!\n"), out);
	}
}
