// Stand-in for the Bukkit API's ScoreboardManager: the server's one main scoreboard, to be used
// on the server's main thread only.
package org.bukkit.scoreboard;

import org.bukkit.Bukkit;

public class ScoreboardManager {

	private final Scoreboard main = new Scoreboard();

	public Scoreboard getMainScoreboard() {
		if(!Bukkit.isPrimaryThread()) {
			throw new IllegalStateException("Asynchronous scoreboard access");
		}
		return main;
	}
}
