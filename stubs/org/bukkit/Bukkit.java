// Stand-in for the Bukkit API's Bukkit: the running stand-in server's state (see Server).
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	static CommandSender console;
	static PluginManager pluginManager;
	static ScoreboardManager scoreboardManager;
	static BukkitScheduler scheduler;
	static Thread mainThread;
	static final Map<String, Player> players = new LinkedHashMap<>();

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static boolean isPrimaryThread() {
		return Thread.currentThread() == mainThread;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact name, case ignored, is found here, whereas Bukkit's getPlayer also matches
	 * online players whose name starts with it.
	 */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
}
