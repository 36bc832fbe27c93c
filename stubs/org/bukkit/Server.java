// Stand-in for a Bukkit server, the start: it loads the plugin named by plugin.yml and takes
// console lines from standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Bukkit's Server is an interface with no main; this class loads the plugin itself and turns
 * console lines into joins, chat, commands and tab output.
 */
public class Server {

	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			dispatch(line);
		}
	}

	public static void start() throws ReflectiveOperationException {
		Bukkit.console = new CommandSender("CONSOLE", null);
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scoreboardManager = new ScoreboardManager();
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.mainThread = Thread.currentThread();
		Bukkit.players.clear();
		String main = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin)Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch(words[0]) {
			case "":
				break;
			case "join":
				Player joined = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				Bukkit.players.put(joined.getName().toLowerCase(), joined);
				Bukkit.pluginManager.callEvent(new PlayerJoinEvent(joined));
				break;
			case "as":
				command(Bukkit.getPlayer(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			case "chat":
				Player player = Bukkit.getPlayer(words[1]);
				String text = line.trim().split("\\s+", 3)[2];
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
				// As on a real server, chat events are called on a thread of their own.
				Thread async = new Thread(() -> {
					try {
						Bukkit.pluginManager.callEvent(chat);
					}catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				});
				async.start();
				async.join();
				System.out.println(String.format(chat.getFormat(), player.getName(), text));
				break;
			case "quit":
				Bukkit.pluginManager.callEvent(new PlayerQuitEvent(Bukkit.getPlayer(words[1])));
				Bukkit.players.remove(words[1].toLowerCase());
				break;
			case "tab":
				for(Player online : Bukkit.getOnlinePlayers()) {
					Team team = online.getScoreboard().getEntryTeam(online.getName());
					System.out.println((team == null ? "" : team.getPrefix()) + online.getName());
				}
				break;
			default:
				command(Bukkit.console, words);
			}
			// Queued tasks run right after each line, whereas Bukkit runs them on a later server
			// tick.
			Bukkit.scheduler.runTasks();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void command(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		PluginCommand command = plugin.getCommand(label);
		if(command == null) {
			System.out.println("Unknown command: " + label);
		}else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
