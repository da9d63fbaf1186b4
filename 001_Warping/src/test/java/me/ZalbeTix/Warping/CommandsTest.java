/*
 * Checks the top-level routing of the plugin's commands: the about screen for a bare command, the
 * reply to an unknown subcommand, and the refusal of the console. It also checks that the command
 * list is shown only to a player holding the help permission.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

	@TempDir
	File dir;

	@Test
	void showsTheAboutScreenAndRefusesUnknownSubcommandsAndTheConsole() throws IOException {
		// Both /warping and /mywarp with no arguments print the about screen, hence two version
		// lines. The last script line has no player name, so it runs from the console.
		String out = play(dir, true, "join Alex", "Alex /warping", "Alex /mywarp", "Alex /mywarp fly", "/warping");
		assertEquals(2, Session.count(out, "Alex: §bVersion: §71.3\n"), out);
		assertTrue(out.contains("Alex: §7[§3MyWarp§7]§7Nessun comando registrato. Digita /mywarp help.\n"), out);
		assertTrue(out.contains("CONSOLE: §7[§3Warping§7]§cDevi essere un giocatore per eseguire questo comando.\n"), out);
	}

	@Test
	void listsTheCommandsToAPlayerAllowedToSeeThem() throws IOException {
		// The second player uses the short form h and lacks warping.help, so they get the refusal.
		String out = play(dir, true, "join Alex", "join Bob", "perm Alex warping.help",
				"Alex /warping help", "Bob /warping h");
		assertTrue(out.contains("Alex: §7/warping go <warpname>\n"), out);
		assertTrue(out.contains("Bob: §7[§3Warping§7]§cYou don't have permission to view the command list!\n"), out);
	}
}
