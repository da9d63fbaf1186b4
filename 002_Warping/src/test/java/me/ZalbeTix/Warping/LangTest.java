/*
 * Checks the language file. It is written to plugins/Warping on first use. When language-file
 * names another file, a key in that file replaces its message, while keys the file lacks fall back
 * to the built-in text.
 */
package me.ZalbeTix.Warping;

import static me.ZalbeTix.Warping.Session.configure;
import static me.ZalbeTix.Warping.Session.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LangTest {

	@TempDir
	File dir;

	@Test
	void savesTheLanguageFileOnFirstUse() throws IOException {
		String out = play(dir, true, "/wp");
		assertTrue(out.contains("CONSOLE: §7[§3Warping§7]§cThis command can be performed only by players!\n"), out);
		assertTrue(new File(dir, "plugins/Warping/language.yml").isFile());
	}

	@Test
	void takesEachMessageFromTheNamedFileOrElseItsDefault() throws IOException {
		// An empty first session leaves a config.yml for configure to edit.
		play(dir, true);
		configure(dir, "language-file", "it.yml");
		Files.writeString(dir.toPath().resolve("plugins/Warping/it.yml"), "player-only-command: '&cSolo giocatori!'\n");
		// The custom file sets only player-only-command, so the permission reply stays in the
		// default wording.
		String out = play(dir, true, "/wp", "join Bob", "Bob /wp new spawn");
		assertTrue(out.contains("CONSOLE: §7[§3Warping§7]§cSolo giocatori!\n"), out);
		assertTrue(out.contains("Bob: §7[§3Warping§7]§cYou do not have permission for that command!\n"), out);
	}
}
