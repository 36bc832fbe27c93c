package de.TalvoTo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Types console lines into the stand-in server, as the README's start does, and gives back what
 * it printed.
 */
public class Console {

	public static final Path CONFIG = Paths.get("plugins", "Prefix", "config.yml");

	/** The first start, with no config.yml yet, then the lines. */
	public static String fresh(String... lines) throws Exception {
		Files.deleteIfExists(CONFIG);
		return start(lines);
	}

	/** Starts the server with the plugin, then runs the lines. */
	public static String start(String... lines) throws Exception {
		return run(Server::start) + run(lines);
	}

	public static String run(String... lines) throws Exception {
		return run(() -> {
			for(String line : lines) {
				Server.dispatch(line);
			}
		});
	}

	public static FileConfiguration saved() throws IOException {
		FileConfiguration config = new FileConfiguration();
		config.load(CONFIG.toFile());
		return config;
	}

	private interface Step {
		void run() throws Exception;
	}

	private static String run(Step step) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			step.run();
		}finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
