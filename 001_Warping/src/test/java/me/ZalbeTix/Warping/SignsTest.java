/*
 * Tests warp signs: a sign whose first line is a known tag and whose second line names a warp is
 * checked when placed and acted on when clicked. Output of the form "sign at world x y z: l1 | l2
 * | l3 | l4" shows what the four sign lines read afterwards, and the tests expect "broken" in
 * place of that text when the sign is not kept. An accepted tag is turned green with §a. A tag
 * with no name is turned red with §c. Personal-warp signs look the name up among the clicking
 * player's own warps.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.configure;
import static me.ZalbeTix.Warping.Session.count;
import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignsTest {

	/**
	 * Tag that starts replies to successful sign actions: green Warping in grey brackets.
	 */
	static final String SUCCESS = "§7[§aWarping§7]";
	/**
	 * Same tag in red, used for refusals and errors.
	 */
	static final String ERROR = "§7[§cWarping§7]";

	@TempDir
	File dir;

	@Test
	void teleportsFromAWarpSign() throws IOException {
		// The second player's first sign is refused for lack of warping.sign.spawn, and its text
		// is left as typed. The operator's sign at the same spot is accepted and coloured. The
		// first click, made before warping.sign.spawn is given, does not teleport, so only one
		// teleport line appears.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 5 65 5",
				"Alex /warping create spawn", "sign Bob 1 64 1 [Warping] spawn", "sign Alex 1 64 1 [Warping] spawn",
				"click Bob 1 64 1", "perm Bob warping.sign.spawn", "click Bob 1 64 1");
		assertTrue(out.contains("Bob: " + ERROR + "§cYou don't have permission to create this Sign.\n"
				+ "sign at world 1.0 64.0 1.0: [Warping] | spawn |  | \n"), out);
		assertTrue(out.contains("Alex: " + SUCCESS + "§aSign for warp §2spawn §acreated with success.\n"), out);
		assertTrue(out.contains("sign at world 1.0 64.0 1.0: §a[Warping] | spawn |  | \n"), out);
		assertTrue(out.contains("Bob teleported to world 5.0 65.0 5.0\nBob: " + SUCCESS + "§aTeleported to §2spawn§a.\n"), out);
		assertEquals(1, count(out, "Bob teleported"), out);

		// With both sign titles renamed in config.yml, a sign reading Hello matches no tag and is
		// left as written.
		configure(dir, "teleport-sign", "'[WarpingSignTitle]'");
		configure(dir, "mywarp-teleport-sign", "'[MyWarpSignTitle]'");
		out = play(dir, true, "join Bob", "sign Bob 7 64 1 Hello");
		assertTrue(out.contains("sign at world 7.0 64.0 1.0: Hello |  |  | \n") && !out.contains("broken"), out);
	}

	@Test
	void refusesAWarpSignWithoutAKnownWarp() throws IOException {
		// A tag with no name turns red and stays, with a prompt to list warps. An unknown name
		// breaks the sign, and so does ../config on a WarpInfo sign.
		String out = play(dir, true, "join Alex", "op Alex", "sign Alex 1 64 1 [Warping]",
				"sign Alex 2 64 1 [Warping] nowhere", "sign Alex 3 64 1 [WarpInfo] ../config");
		assertTrue(out.contains("Alex: " + ERROR + "§cPut a Warp Name. If you are not sure, type /warping list\n"
				+ "sign at world 1.0 64.0 1.0: §c[Warping] |  |  | \n"), out);
		assertTrue(out.contains("Alex: " + ERROR + "§cWarp nowhere doesn't exist.\nsign at world 2.0 64.0 1.0 broken\n"), out);
		assertTrue(out.contains("sign at world 3.0 64.0 1.0 broken\n"), out);

		// With drop-if-null false, an unknown name keeps the sign as typed, and the reply adds a
		// hint to list warps.
		configure(dir, "drop-if-null", "false");
		out = play(dir, true, "join Alex", "op Alex", "sign Alex 2 64 1 [Warping] nowhere");
		assertTrue(out.contains("§cWarp nowhere doesn't exist. Type /warping list\nsign at world 2.0 64.0 1.0: [Warping] | nowhere"), out);
	}

	@Test
	void showsAWarpsInfoFromAWarpInfoSign() throws IOException {
		// Clicking the WarpInfo sign prints the warp's details. The click at 9 64 9, where no sign
		// was placed, adds nothing, so the world line is followed directly by the disable message.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /warping create spawn",
				"sign Alex 4 64 1 [WarpInfo] spawn", "click Alex 4 64 1", "click Alex 9 64 9");
		assertTrue(out.contains("sign at world 4.0 64.0 1.0: §a[WarpInfo] | spawn |  | \n"), out);
		assertTrue(out.contains("Alex: §7Creator: §aAlex\nAlex: §7Cost: §a$0.0\n"), out);
		assertTrue(out.contains("Alex: §eWorld§7: world\n[Warping] Disabling"), out);
	}

	@Test
	void teleportsFromAPersonalWarpSignToThePlayersOwnWarp() throws IOException {
		// The MyWarp sign for base is accepted because the placer owns base, and the sign naming
		// other breaks. The owner's click teleports to 3 64 3, while the second player's click
		// finds no base among their own warps.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 3 64 3",
				"Alex /mywarp create base", "sign Alex 5 64 1 [MyWarp] base", "sign Alex 6 64 1 [MyWarp] other",
				"click Alex 5 64 1", "click Bob 5 64 1");
		assertTrue(out.contains("Alex: " + SUCCESS + "§aSign for MyWarp §2base §acreated with success.\n"), out);
		assertTrue(out.contains("sign at world 5.0 64.0 1.0: §a[MyWarp] | base |  | \n"), out);
		assertTrue(out.contains("sign at world 6.0 64.0 1.0 broken\n"), out);
		assertTrue(out.contains("Alex: " + SUCCESS + "§aTeleported to §2base§a.\nAlex teleported to world 3.0 64.0 3.0\n"), out);
		assertTrue(out.contains("Bob: " + ERROR + "§cWarp base doesn't exist.\n"), out);
	}

	@Test
	void showsThePlayersOwnWarpFromAPersonalWarpInfoSign() throws IOException {
		// Placing a MyWarpInfo sign needs permission, so the second player is refused, and the
		// owner's sign at the same spot is accepted. The owner's click prints the info of their
		// own warp.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 3 64 3",
				"Alex /mywarp create base", "sign Bob 6 64 1 [MyWarpInfo] base", "sign Alex 6 64 1 [MyWarpInfo] base",
				"click Alex 6 64 1");
		assertTrue(out.contains("Bob: " + ERROR + "§cYou don't have permission to create this Sign.\n"), out);
		assertTrue(out.contains("sign at world 6.0 64.0 1.0: §a[MyWarpInfo] | base |  | \n"), out);
		assertTrue(out.contains("Alex: §bInfo Warp §3§lbase§r§b!\nAlex: §eX§7: 3.0\n"), out);
	}
}
