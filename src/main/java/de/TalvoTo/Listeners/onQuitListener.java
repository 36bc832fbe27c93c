/*
 * Listens for players leaving the server; the handler takes no action.
 */
package de.TalvoTo.Listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onQuitListener implements Listener
{

	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		
	}
}
