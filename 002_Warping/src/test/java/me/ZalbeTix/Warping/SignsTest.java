/*
 * Checks the newer sign replies. A warp sign needs permission to place, a known name turns it
 * green, a missing name leaves a red tag, an unknown name breaks it, and a click teleports. A
 * personal-warp sign teleports its owner to their saved warp. With both sign titles renamed in
 * config.yml, a plain sign is left untouched.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.configure;
import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignsTest {

	static final String SUCCESS = "§7[§aWarping§7]";
	static final String ERROR = "§7[§cWarping§7]";

	@TempDir
	File dir;

	@Test
	void teleportsFromAWarpSign() throws IOException {
		// The second player is refused placement, then gets only warping.sign.spawn, and that is
		// enough for the click on the operator's sign to teleport to 5 65 5.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "move Alex world 5 65 5",
				"Alex /wp new spawn", "sign Bob 1 64 1 [Warping] spawn", "sign Alex 1 64 1 [Warping] spawn",
				"sign Alex 2 64 1 [Warping]", "sign Alex 3 64 1 [Warping] nowhere",
				"perm Bob warping.sign.spawn", "click Bob 1 64 1");
		assertTrue(out.contains("Bob: " + ERROR + "§cYou can't create Warp signs!\n"), out);
		assertTrue(out.contains("Alex: " + SUCCESS + "§aWarp created with success!\n"), out);
		assertTrue(out.contains("sign at world 1.0 64.0 1.0: §a[Warping] | spawn |  | \n"), out);
		assertTrue(out.contains("Alex: " + ERROR + "§7Warp does not exists.\nsign at world 2.0 64.0 1.0: §c[Warping]"), out);
		assertTrue(out.contains("Alex: " + ERROR + "§cThis warp does not exist. Type /warping|mywarp list!\n"
				+ "sign at world 3.0 64.0 1.0 broken\n"), out);
		assertTrue(out.contains("Bob teleported to world 5.0 65.0 5.0\nBob: " + SUCCESS + "§aTeleported to §2spawn§a.\n"), out);

		configure(dir, "teleport-sign", "'[WarpingSignTitle]'");
		configure(dir, "mywarp-teleport-sign", "'[MyWarpSignTitle]'");
		out = play(dir, true, "join Bob", "sign Bob 7 64 1 Hello");
		assertTrue(out.contains("sign at world 7.0 64.0 1.0: Hello |  |  | \n") && !out.contains("broken"), out);
	}

	@Test
	void teleportsFromAPersonalWarpSign() throws IOException {
		// The owner saves base at 3 64 3, moves to 0 64 0, places a MyWarp sign and clicks it,
		// returning to 3 64 3.
		String out = play(dir, true, "join Alex", "op Alex", "move Alex world 3 64 3", "Alex /mywp new base",
				"move Alex world 0 64 0", "sign Alex 5 64 1 [MyWarp] base", "click Alex 5 64 1");
		assertTrue(out.contains("Alex: " + SUCCESS + "§aPersonal Warp created with success!\n"), out);
		assertTrue(out.contains("Alex: " + SUCCESS + "§aTeleported to §2base§a.\nAlex teleported to world 3.0 64.0 3.0\n"), out);
	}
}
