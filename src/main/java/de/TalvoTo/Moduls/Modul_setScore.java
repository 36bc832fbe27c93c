/*
 * Puts a player into a main-scoreboard team named by its prefix text, creating that team on first
 * use, then gives every online player the main scoreboard so the prefix shows.
 */
package de.TalvoTo.Moduls;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Modul_setScore
{
	
	
	public static void setPrefix(Player player, String prefix)
	{
		Scoreboard score = Bukkit.getScoreboardManager().getMainScoreboard();
		
		Team team = score.getTeam(prefix);
		
		if(team == null)
		{
			team = score.registerNewTeam(prefix);
		}
		
		team.setPrefix(prefix);
		team.addEntry(player.getName());
		
		for(Player all : Bukkit.getOnlinePlayers())
		{
			all.setScoreboard(score);
		}
	}
	

}
