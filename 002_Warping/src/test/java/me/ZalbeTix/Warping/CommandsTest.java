/*
 * Checks the entry points of the newer command set: the about screen through /wp, the
 * unknown-subcommand reply, and the console refusal on /wh under the MyHomes tag. It also checks
 * that create is refused for a player with no permissions.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

	@TempDir
	File dir;

	@Test
	void showsTheAboutScreenAndRefusesUnknownSubcommandsTheConsoleAndMissingPermissions() throws IOException {
		// The player is neither op nor given any permission, so /wp create gets the generic
		// permission refusal.
		String out = play(dir, true, "join Bob", "Bob /wp", "Bob /wp fly", "/wh", "Bob /wp create spawn");
		assertTrue(out.contains("Bob: §bVersion: §72.0\n") && out.contains("Bob: §e● §7/whome help - Alias: /wh\n"), out);
		assertTrue(out.contains("Bob: §7[§3Warping§7]§7No command registered. Type /warping help.\n"), out);
		assertTrue(out.contains("CONSOLE: §7[§3MyHomes§7]§cThis command can be performed only by players!\n"), out);
		assertTrue(out.contains("Bob: §7[§3Warping§7]§cYou do not have permission for that command!\n"), out);
	}
}
