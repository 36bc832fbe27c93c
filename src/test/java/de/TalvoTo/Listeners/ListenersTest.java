/*
 * Uses the join, chat and tab console lines to check how the plugin picks a group for a player and
 * applies that group's tab prefix and chat format.
 */
package de.TalvoTo.Listeners;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import de.TalvoTo.Console;

class ListenersTest {

	@Test
	void joinPutsThePlayerOnTheTeamOfTheTabPrefix() throws Exception {
		assertTrue(Console.fresh("join Alice group.Owner", "tab").endsWith("\n§4Owner | Alice\n"));
	}

	@Test
	void chatFormatsTheLineAndSetsTheTabPrefixAgain() throws Exception {
		String out = Console.fresh("join Alice group.Owner", "chat Alice hi 100%", "prefix edit group 1 tab &cBoss", "chat Alice again", "tab");
		assertTrue(out.contains("\n§4Owner | Alice §8 : §a§lhi 100%\n"), out);
		// The edited tab prefix appears only after the second chat line, so chatting applies the
		// group's tab prefix again.
		assertTrue(out.endsWith("\n§cBoss  Alice\n"), out);
	}

	@Test
	void highestMatchingSlotWinsAndNoGroupKeepsTheDefault() throws Exception {
		// Both holds Owner and VIP and gets slot 2. None matches no slot, so it keeps no team and
		// the server's default <name> chat format.
		String out = Console.fresh("prefix add group 2 VIP", "join Both group.Owner group.VIP", "join None", "tab", "chat Both a", "chat None b");
		assertTrue(out.contains("\n§7Spieler | Both\nNone\n"), out);
		assertTrue(out.contains("\n§7Spieler | Both §8 : §7a\n<None> b\n"), out);
		assertFalse(out.contains("Owner |"), out);
	}
}
