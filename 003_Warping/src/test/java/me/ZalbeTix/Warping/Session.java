package me.ZalbeTix.Warping;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Host;

/** Runs the plugin on the class path in the stand-in server, as the start command does, and returns what it printed. */
final class Session {

	static String play(File folder, boolean economy, String... lines) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Host(folder, economy, new PrintStream(out, true, StandardCharsets.UTF_8))
				.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Sets a key of plugins/Warping/config.yml, as an admin would. */
	static void configure(File folder, String key, String value) throws IOException {
		Path config = folder.toPath().resolve("plugins/Warping/config.yml");
		Files.writeString(config, Files.readString(config).replaceAll("(?m)^" + key + ":.*$", key + ": " + value));
	}
}
