/*
 * Checks start-up for this version: the console banner, the Warps folder and the /home help when
 * Vault is present. Without Vault, it checks that nothing is created. It also covers the about
 * screen and its op-only note, the replies to unknown subcommands and to the console, and that the
 * greeting appears only on a second join.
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

class StartTest {

	@TempDir
	File dir;

	@Test
	void startsWhereVaultIsEnabled() throws IOException {
		String out = play(dir, true, "join Alex", "Alex /home");
		// startsWith requires the banner to be the very first output, ahead of anything the
		// joining player triggers.
		assertTrue(out.startsWith("[Warping] +----------------------------------------+\n[Warping] Version 1.8 ENABLED!\n"), out);
		assertTrue(new File(dir, "plugins/Warping/Warps").isDirectory());
		assertTrue(out.contains("Alex: §e● §7/home help\n"), out);
	}

	@Test
	void disablesItselfWithoutVault() throws IOException {
		String out = play(dir, false, "join Alex", "Alex /warping");
		assertTrue(out.contains("[Warping] I need Vault to enable this plugin.\n"), out);
		assertTrue(out.contains("Alex: Unknown command."), out);
		// Unlike the other start-up test, no Warps folder may exist here when Vault is missing.
		assertFalse(new File(dir, "plugins/Warping/Warps").exists());
	}

	@Test
	void showsTheAboutScreenWithTheNoteOnBugsToOpsAndRefusesUnknownSubcommandsAndTheConsole() throws IOException {
		// Alex is op and Bob is not, so the bug note appears once, only for Alex. Bob's unknown
		// "fly" gets the Italian reply, and the console's /mywarp gets the player-only reply.
		String out = play(dir, true, "join Alex", "op Alex", "join Bob", "Alex /warping", "Bob /mywarp",
				"Bob /warping fly", "/mywarp");
		assertTrue(out.contains("Alex: §bVersion: §71.4\n") && out.contains("Bob: §bVersion: §71.4\n"), out);
		assertEquals(1, Session.count(out, "§cNOTE:§7 Maybe this Version can have BUGS"), out);
		assertTrue(out.contains("Alex: §cNOTE:"), out);
		assertTrue(out.contains("Bob: §7[§3Warping§7]§7Nessun comando registrato. Digita /warping help.\n"), out);
		assertTrue(out.contains("CONSOLE: §7[§3MyWarp§7]§cDevi essere un giocatore per eseguire questo comando.\n"), out);
	}

	@Test
	void greetsAPlayerOnALaterJoinOnly() throws IOException {
		// Two sessions run on one folder. The first join makes UsersHomes/Alex without a greeting.
		// The second finds it and greets with 0 warps.
		String out = play(dir, true, "join Alex");
		assertTrue(new File(dir, "plugins/Warping/UsersHomes/Alex").isDirectory());
		assertFalse(out.contains("Welcome"), out);
		out = play(dir, true, "join Alex");
		assertTrue(out.contains("Alex: §bWelcome §2Alex§b! You have §20 §bpersonal warps.\n"), out);
	}
}
