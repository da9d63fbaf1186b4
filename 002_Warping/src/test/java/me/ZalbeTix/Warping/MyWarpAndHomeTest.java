/*
 * Repeats the personal-warp and home checks against /mywp and /wh, with their new and tp aliases
 * and the reworded replies. Each test is one scripted session whose output is searched. The limit
 * of five shows as 1/5 in the lists and stops a sixth file being written. Here homes need separate
 * whomes permissions for create, go, list and delete, while the op player uses personal warps
 * directly.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
		// The warp is saved at 3 64 3 and reached again from 0 64 0. After del, go base gets the
		// not-exist reply straight after the delete reply.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 3 64 3", "Alex /mywp new base",
				"move Alex world 0 64 0", "Alex /mywp tp base", "Alex /mywp list", "Alex /mywp info base",
				"Alex /mywp set-msg base &cHi", "Alex /mywp help", "Alex /mywp del base", "Alex /mywp go base");
		String prefix = "Alex: §7[§3MyWarp§7]";
		assertTrue(out.contains(prefix + "§7Personal Warp §6base §7created!\n"), out);
		assertTrue(out.contains("Alex teleported to world 3.0 64.0 3.0\nAlex: §eYou are now at warp base\n"), out);
		assertTrue(out.contains("Alex: §bYour §b§lWarps §r§7(§31§7/§35§7)§b:\nAlex: \nAlex: §abase§7\n"), out);
		assertTrue(out.contains("Alex: §bInfo Warp §3§lbase§r§b!\n"), out);
		assertTrue(out.contains(prefix + "§7Message successful set for the warp §6base§7.\n"), out);
		assertTrue(out.contains("Alex: §7/mywarp list\n"), out);
		assertTrue(out.contains(prefix + "§7Personal Warp §6base §7deleted!\n" + prefix + "§7Warp does not exists.\n"), out);
	}

	@Test
	void refusesAPersonalWarpPastTheMaximum() throws IOException {
		String out = play(dir, true, "join Alex", "perm Alex mywarp.create", "Alex /mywp new w1", "Alex /mywp new w2",
				"Alex /mywp new w3", "Alex /mywp new w4", "Alex /mywp new w5", "Alex /mywp new w6");
		assertTrue(out.contains("Alex: §7[§3MyWarp§7]§7The max number of Personal Warps you can set is §a5§r.\n"), out);
		assertFalse(new File(dir, "plugins/Warping/UsersWarps/Alex/w6.yml").exists());
	}

	@Test
	void keepsEachPlayersHomes() throws IOException {
		// The whomes permissions are granted one by one. new h1 succeeds, and the create alias for
		// the same name is refused as existing.
		String out = play(dir, true, "join Alex", "perm Alex whomes.create", "perm Alex whomes.go",
				"perm Alex whomes.list", "perm Alex whomes.delete", "move Alex world 8 64 8", "Alex /wh new h1",
				"Alex /wh create h1", "move Alex world 0 64 0", "Alex /wh tp h1", "Alex /wh list", "Alex /wh help",
				"Alex /wh del h1", "Alex /wh go h1", "Alex /wh fly");
		String prefix = "Alex: §7[§3Homes§7]";
		assertTrue(out.contains(prefix + "§7Home set!\n" + prefix + "§7Home already exists.\n"), out);
		assertTrue(out.contains("Alex teleported to world 8.0 64.0 8.0\n" + prefix + "§7You have been teleported to your home §6h1§7!\n"), out);
		assertTrue(out.contains("Alex: §bYour §b§lHomes §r§7 (§31§7/§35§7)§b:\nAlex: \nAlex: §ah1§7\n"), out);
		assertTrue(out.contains("Alex: §7/whome go <homename>\n"), out);
		assertTrue(out.contains(prefix + "§7Home deleted.\n" + prefix + "§7Home does not exist.\n"), out);
		// The unknown subcommand fly is answered under the MyHomes tag, pointing to /home help.
		assertTrue(out.contains("Alex: §7[§3MyHomes§7]§7No command registered. Type /home help.\n"), out);
		assertFalse(out.contains("Alex: /whome help\n"), out);
	}

	@Test
	void refusesAHomePastTheMaximumOrWithoutPermission() throws IOException {
		// With whomes.create, five homes fit and the sixth is refused without a file. Giving the
		// second player homes.create does not let them create, so the same refusal appears twice.
		String out = play(dir, true, "join Alex", "join Bob", "perm Alex whomes.create", "Alex /wh new h1",
				"Alex /wh new h2", "Alex /wh new h3", "Alex /wh new h4", "Alex /wh new h5", "Alex /wh new h6",
				"Bob /wh new h1", "perm Bob homes.create", "Bob /wh new h1");
		assertTrue(out.contains("Alex: §7[§3Homes§7]§7The max number of homes you can set is§6 5§7!\n"), out);
		assertFalse(new File(dir, "plugins/Warping/UsersHomes/Alex/h6.yml").exists());
		assertEquals(2, Session.count(out, "Bob: §7[§3Homes§7]§cYou do not have permission for that command!\n"), out);
	}
}
