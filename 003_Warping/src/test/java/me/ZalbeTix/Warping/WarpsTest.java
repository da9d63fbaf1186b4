/*
 * Checks warp costs through the economy, plus the personal-warp, home and sign features. Each test
 * runs whole sessions of typed lines against a fresh folder.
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

class WarpsTest {

	@TempDir
	File dir;

	@Test
	void chargesTheCostOfAWarpThroughTheEconomy() throws IOException {
		play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn", "Alex /warping set-cost spawn 3");
		configure(dir, "enable-economy", "true");
		// Bob starts at 0, the Bank default for a new name, so his first attempt is refused. After
		// a deposit of 10 he is teleported, and the final zero deposit prints 10 - 3 = 7.
		String out = play(dir, true, "join Bob", "perm Bob warping.go", "perm Bob warping.go.spawn",
				"Bob /warping go spawn", "money Bob 10", "Bob /warping go spawn", "money Bob 0");
		assertTrue(out.contains("Bob: §7[§3Warping§7]§7You don't have enaught money.\n"), out);
		assertTrue(out.contains("Bob balance: 10.0\nBob teleported to world 0.0 64.0 0.0\n"), out);
		assertTrue(out.contains("Bob balance: 7.0\n"), out);
	}

	@Test
	void runsTheOtherCommandsAndSignsOfTheBase() throws IOException {
		// Alex makes spawn, base and h1 at 4 64 4, then returns to 0 64 0. There he writes a sign
		// with "[Warping]" and "spawn" at 1 64 1 and clicks it. Both the sign click and /home go
		// land him back at 4 64 4.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 4 64 4", "Alex /warping create spawn",
				"Alex /mywarp create base", "Alex /home create h1", "move Alex world 0 64 0",
				"sign Alex 1 64 1 [Warping] spawn", "click Alex 1 64 1", "Alex /home go h1");
		assertTrue(out.contains("Alex: §7[§3MyWarp§7]§7The personal warp §8base §7has been created!\n"), out);
		assertTrue(out.contains("Alex teleported to world 4.0 64.0 4.0\nAlex: §7[§aWarping§7]§aTeleported to §2spawn§a.\n"), out);
		assertTrue(out.contains("Alex teleported to world 4.0 64.0 4.0\nAlex: §7[§3Homes§7]§7You have been teleported to your home §6h1§7!\n"), out);
		// No command may fall back to the usage line that the dispatcher sends when an executor
		// returns false.
		assertFalse(out.contains("Alex: /warping help\n") || out.contains("Alex: /mywarp help\n"), out);
	}
}
