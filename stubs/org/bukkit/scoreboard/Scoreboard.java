// Stand-in for the Bukkit API's Scoreboard: its teams by name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

	private final Map<String, Team> teams = new HashMap<>();

	/** null for an unknown name */
	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team registerNewTeam(String name) {
		Team team = new Team(this);
		teams.put(name, team);
		return team;
	}

	public Team getEntryTeam(String entry) {
		for(Team team : teams.values()) {
			if(team.hasEntry(entry)) {
				return team;
			}
		}
		return null;
	}
}
