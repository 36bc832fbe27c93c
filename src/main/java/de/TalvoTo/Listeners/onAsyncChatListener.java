package de.TalvoTo.Listeners;

import de.TalvoTo.Main.Main;
import de.TalvoTo.Moduls.Modul_setScore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class onAsyncChatListener implements Listener
{
	@EventHandler
	public void onAsynChat(AsyncPlayerChatEvent e)
	{
		Player player = e.getPlayer();
		String message = e.getMessage();
		
		// Slots run from 0 through the configured amount inclusive; every matching group
		// overwrites the format, so the highest matching slot wins.
		for(int i=0; i< Main.getInstance().getConfig().getInt("Setting.rang.slot.amount")+1; i++)
		{ 
		if(PermissionsEx.getUser(player).inGroup(Main.getInstance().getConfig().getString("Prefix.Pex.Group."+ i +".Name")))
		{		 
			// the message is inserted literally and its '%' escaped, since the result is used as a format string
			e.setFormat(Main.getInstance().getConfig().getString("Prefix.Pex.Group."+ i +".ChatPrefix").replaceAll("&", "§").replace("%message%", message.replace("%", "%%")).replace("%Player%",player.getName()));
		}
			
		}
		
		// Same slot scan for the tab prefix; each match moves the player to that prefix's team on
		// the main thread, in order, so the last match stays.
		for(int i=0; i< Main.getInstance().getConfig().getInt("Setting.rang.slot.amount")+1; i++)
		{ 
		if(PermissionsEx.getUser(player).inGroup(Main.getInstance().getConfig().getString("Prefix.Pex.Group."+ i +".Name")))
		{		 
			String prefix = Main.getInstance().getConfig().getString("Prefix.Pex.Group."+ i +".TabPrefix").replaceAll("&", "§") + " ";
			Bukkit.getScheduler().runTask(Main.getInstance(), () -> Modul_setScore.setPrefix(player, prefix));
		}
		}
	}
}
