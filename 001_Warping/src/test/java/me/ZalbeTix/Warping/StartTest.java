/*
 * Checks start and stop. With an economy present, the plugin announces it is enabling, makes the
 * Warps, UsersWarps and UsersHomes folders and config.yml, answers /home, and announces disabling
 * at the end. Without an economy it reports needing Vault, leaves its commands unknown, greets
 * nobody and makes no Warps folder.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	File dir;

	@Test
	void startsWithAnEconomyAndStops() throws IOException {
		// The boolean passed to play says whether an economy is available for this session.
		String out = play(dir, true, "join Alex", "op Alex", "Alex /home");
		File data = new File(dir, "plugins/Warping");
		assertTrue(out.startsWith("[Warping] Enabling version 1.3!\n"), out);
		for (String folder : new String[] { "Warps", "UsersWarps", "UsersHomes" }) {
			assertTrue(new File(data, folder).isDirectory(), folder);
		}
		assertTrue(new File(data, "config.yml").isFile());
		assertTrue(out.contains("Alex: §e● §7/home help\n"), out);
		assertTrue(out.endsWith("[Warping] Disabling version 1.3!\n"), out);
	}

	@Test
	void disablesItselfWithoutAnEconomy() throws IOException {
		// No economy: /warping is answered as an unknown command and no join greeting appears.
		String out = play(dir, false, "join Alex", "op Alex", "Alex /warping");
		assertTrue(out.startsWith("[Warping] I need Vault to enable this plugin.\n"), out);
		assertTrue(out.contains("Alex: Unknown command."), out);
		assertFalse(out.contains("Welcome"), out);
		assertFalse(new File(dir, "plugins/Warping/Warps").exists());
	}
}
