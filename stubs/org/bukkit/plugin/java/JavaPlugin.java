// Stand-in for the Bukkit API's JavaPlugin: described by the plugin.yml on its classpath, with
// its data folder plugins/<name>/ and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File configFile = new File(new File("plugins", description.getName()), "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		for(String name : description.getCommands()) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
	}

	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			config.load(configFile);
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the config.yml bundled with the plugin, only when there is no file yet. */
	public void saveDefaultConfig() {
		if(!configFile.exists()) {
			try {
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
			}catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
