/*
 * Starts the plugin on an empty data folder and checks three things: the load messages, the
 * signature that the bare prefix command prints, and the default values written to config.yml.
 */
package de.TalvoTo.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

import de.TalvoTo.Console;

class MainTest {

	@Test
	void enableWritesTheDefaultsAndAnswersPrefix() throws Exception {
		String out = Console.fresh("prefix");
		assertTrue(out.contains("[Prefix] loading Prefix 1.0 by"), out);
		assertTrue(out.contains("[Prefix] config.yml loaded"), out);
		assertTrue(out.contains("§cBy-ExampleDev-v1.0"), out);
		FileConfiguration saved = Console.saved();
		// The defaults hold one slot: group 1, named Owner, with &4 chat and tab formats.
		assertEquals(1, saved.getInt("Setting.rang.slot.amount"));
		assertEquals("&7[&6Prefix&7] ", saved.getString("Setting.plugin.messages.prefix"));
		assertEquals("Owner", saved.getString("Prefix.Pex.Group.1.Name"));
		assertEquals("&4Owner | %Player% &8 : &a&l%message%", saved.getString("Prefix.Pex.Group.1.ChatPrefix"));
		assertEquals("&4Owner |", saved.getString("Prefix.Pex.Group.1.TabPrefix"));
	}
}
