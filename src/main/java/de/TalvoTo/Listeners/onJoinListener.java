/*
 * On join, checks config group slots 0 through the slot amount; for each PermissionsEx group the
 * player is in, it puts them in that slot's tab-prefix team, so the last matching slot wins.
 */
package de.TalvoTo.Listeners;

import de.TalvoTo.Main.Main;
import de.TalvoTo.Moduls.Modul_setScore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class onJoinListener implements Listener
{
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player player = e.getPlayer();
		// The bound is amount+1, so the default amount 1 tries slots 0 and 1.
		for(int i=0; i< Main.getInstance().getConfig().getInt("Setting.rang.slot.amount")+1; i++)
		{ 
		if(PermissionsEx.getUser(player).inGroup(Main.getInstance().getConfig().getString("Prefix.Pex.Group."+ i +".Name")))
		{		 
			Modul_setScore.setPrefix(player, Main.getInstance().getConfig().getString("Prefix.Pex.Group."+ i +".TabPrefix").replaceAll("&", "§") + " ");
		}
	   }
	}
}
