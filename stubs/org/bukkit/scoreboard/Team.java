// Stand-in for the Bukkit API's Team: its prefix shows before each entry's name in the tab list.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

	private final Scoreboard scoreboard;
	private final Set<String> entries = new HashSet<>();
	private String prefix = "";

	Team(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	/** An entry is on one team of the scoreboard at a time. */
	public void addEntry(String entry) {
		Team old = scoreboard.getEntryTeam(entry);
		if(old != null) {
			old.entries.remove(entry);
		}
		entries.add(entry);
	}
}
