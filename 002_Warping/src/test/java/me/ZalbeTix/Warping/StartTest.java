/*
 * Checks how the plugin starts with and without a Vault economy. With one, it makes its data
 * folders and greets a joining player. Without one, it refuses commands but still leaves the Warps
 * folder in place.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	File dir;

	@Test
	void startsWithAnEconomy() throws IOException {
		String out = play(dir, true, "join Alex", "Alex /whome", "Alex /wh", "Alex /mywp");
		for (String folder : new String[] { "Warps", "UsersWarps", "UsersHomes/Alex" }) {
			assertTrue(new File(dir, "plugins/Warping/" + folder).isDirectory(), folder);
		}
		assertTrue(out.contains("Alex: §bWelcome §2Alex§b! You have §20 §bpersonal warps.\n"), out);
		// Expects exactly three copies of the version line, one for each of the three commands
		// typed after joining.
		assertEquals(3, Session.count(out, "Alex: §bVersion: §72.0\n"), out);
	}

	@Test
	void disablesItselfWithoutAnEconomy() throws IOException {
		String out = play(dir, false, "join Alex", "Alex /warping");
		assertTrue(out.contains("[Warping] I need Vault to run this plugin.\n"), out);
		assertTrue(out.contains("Alex: Unknown command."), out);
		// Even without Vault the Warps folder has to exist, so the plugin creates it before it
		// gives up.
		assertTrue(new File(dir, "plugins/Warping/Warps").isDirectory());
	}
}
