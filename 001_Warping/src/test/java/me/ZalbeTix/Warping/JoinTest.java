/*
 * Checks what joining does. Folders for the player's personal warps and homes are made, and the
 * greeting counts the personal warps: zero on the first join and one after a warp is created. With
 * message-on-join set to false in config.yml, a later session in the same folder shows no
 * greeting.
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

class JoinTest {

	@TempDir
	File dir;

	@Test
	void makesThePlayersFoldersAndGreetsIt() throws IOException {
		String out = play(dir, true, "join Alex", "op Alex", "Alex /mywarp create base", "join Alex");
		assertTrue(new File(dir, "plugins/Warping/UsersWarps/Alex").isDirectory());
		assertTrue(new File(dir, "plugins/Warping/UsersHomes/Alex").isDirectory());
		assertTrue(out.contains("Alex: §bWelcome §2Alex§b! You have §20 §bpersonal warps.\n"), out);
		assertTrue(out.contains("Alex: §bWelcome §2Alex§b! You have §21 §bpersonal warps.\n"), out);

		// Edits the config.yml left by the first session, so the next play starts with the
		// greeting switched off.
		configure(dir, "message-on-join", "false");
		assertFalse(play(dir, true, "join Alex").contains("Welcome"));
	}
}
