/*
 * Plugin entry point: on enable it writes config defaults, registers the join, chat and quit
 * listeners and the prefix command, then caches the message prefix and the static instance that
 * the listeners read through getInstance.
 */
package de.TalvoTo.Main;

import de.TalvoTo.Commands.Command_Prefix;
import de.TalvoTo.Listeners.onAsyncChatListener;
import de.TalvoTo.Listeners.onJoinListener;
import de.TalvoTo.Listeners.onQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static Main plugin;
	public static String pre;
	
	public void onEnable()
	{
		Bukkit.getConsoleSender().sendMessage("[Prefix] loading Prefix " + this.getDescription().getVersion() + " by §aExampleAuthor");
		
		loadConfig();
		
		Bukkit.getPluginManager().registerEvents(new onJoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new onAsyncChatListener(),this);
		Bukkit.getPluginManager().registerEvents(new onQuitListener(), this);
		
		this.getCommand("prefix").setExecutor(new Command_Prefix());
		
		Bukkit.getConsoleSender().sendMessage("[Prefix] loading completed!");
		
	    pre = getConfig().getString("Setting.plugin.messages.prefix").replaceAll("&", "§");
		
		// getInstance returns null until this assignment, which runs after all registration.
		plugin = this;
	}
	public void loadConfig()
	{
		// Reloads from disk first so defaults merge with the current file; copyDefaults then
		// writes only the missing keys back on save.
		this.reloadConfig();
		
		// The listeners loop over slots 0 through this value inclusive.
		this.getConfig().addDefault("Setting.rang.slot.amount", 1);
		this.getConfig().addDefault("Setting.plugin.messages.prefix", "&7[&6Prefix&7] ");
		
		this.getConfig().addDefault("Prefix.Pex.Group.1.Name", "Owner");
		this.getConfig().addDefault("Prefix.Pex.Group.1.ChatPrefix", "&4Owner | %Player%"+" &8 : &a&l%message%");
		this.getConfig().addDefault("Prefix.Pex.Group.1.TabPrefix", "&4Owner |");
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		Bukkit.getConsoleSender().sendMessage("[Prefix] config.yml loaded");
	}
	
	public static Main getInstance()
	{
		return plugin;
	}

}
