/*
 * Drives the /prefix command through Console and checks both what it prints and what ends up in
 * the saved config.yml. Most tests run twice: once as the player Admin and once from the console.
 * Each test that calls fresh deletes config.yml first, so it starts from the defaults written on
 * enable: one slot, with group 1 named Owner. lines() puts the ADMIN join ahead of the commands.
 * It adds the "as ..." prefix only to commands that start with prefix.
 */
package de.TalvoTo.Commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import de.TalvoTo.Console;

/** Each subcommand runs through the player copy ("as Admin ") and the console copy (""). */
class Command_PrefixTest {

	/**
	 * The words after Admin become permission nodes, and group.Owner puts Admin in Owner. Words 2
	 * to 6 are the five command nodes that permissionDeniedWithoutAnyOneNode drops one at a time,
	 * so keep their order.
	 */
	static final String ADMIN = "join Admin prefix.admin.command.use prefix.admin.command.use.help prefix.admin.command.use.list"
			+ " prefix.admin.command.use.groups prefix.admin.command.use.info group.Owner";

	/**
	 * Deletes config.yml first, so the plugin starts from the defaults it writes on enable.
	 */
	static String fresh(String as, String... commands) throws Exception {
		return Console.fresh(lines(as, commands));
	}

	/**
	 * The result is one longer than commands: slot 0 holds the ADMIN join, so Admin is online
	 * before any "as Admin" line runs.
	 */
	static String[] lines(String as, String... commands) {
		String[] lines = new String[commands.length + 1];
		lines[0] = ADMIN;
		for(int i = 0; i < commands.length; i++) {
			// join and chat lines pass through unchanged; when as is empty, a prefix line goes to
			// the console sender, which holds every permission.
			lines[i + 1] = commands[i].startsWith("prefix") ? as + commands[i] : commands[i];
		}
		return lines;
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void help(String as) throws Exception {
		String out = fresh(as, "prefix", "prefix help");
		// With limit -1, split keeps trailing empty parts, so the piece count minus one is the
		// number of occurrences: the signature must appear twice over the two commands.
		assertEquals(2, out.split("By-ExampleDev-v1.0", -1).length - 1, out);
		// Edit config is entry 7 in the console's help and entry 8 in a player's, so the two help
		// lists differ by one line.
		assertTrue(out.contains(as.isEmpty() ? "§a7. - /prefix edit config <amount>" : "§a8. - /prefix edit config <amount>"), out);
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void list(String as) throws Exception {
		String out = fresh(as, "prefix edit config 2", "prefix list");
		// The slot count is raised to 2 without adding group 2, so list shows slot 2's name as
		// null.
		assertTrue(out.contains("] §cOwner\n") && out.contains("] §cnull\n"), out);
	}

	@Test
	void infoOfTheSender() throws Exception {
		// This runs only as the player; the [Admin] tag comes from Player.sendMessage.
		assertTrue(fresh("as Admin ", "prefix info").contains("[Admin] §7[§6Prefix§7] §cYour Prefix is §eOwner"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void infoOfAnotherPlayer(String as) throws Exception {
		// Bob's group.Owner node is what puts him in Owner.
		assertTrue(fresh(as, "join Bob group.Owner", "prefix info Bob").contains("§cPrefix from Bob is §eOwner"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void reloadTakesUpHandEdits(String as) throws Exception {
		// The fresh start writes config.yml, and the hand edit then renames group 1 in the file
		// underneath the running plugin.
		Console.fresh(ADMIN);
		Files.writeString(Console.CONFIG, Files.readString(Console.CONFIG).replace("Name: Owner", "Name: Admins"));
		// run, unlike start, keeps the same plugin, so only reload can bring in the edit; edit
		// config 1 then saves, which proves the reloaded name is what gets written back.
		String out = Console.run(lines(as, "prefix reload", "prefix list", "prefix edit config 1"));
		assertTrue(out.contains("§cPrefix is reloaded!") && out.contains("§cAdmins"), out);
		assertEquals("Admins", Console.saved().getString("Prefix.Pex.Group.1.Name"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void addGroup(String as) throws Exception {
		// Adding group 2 raises the slot amount to 2 and fills chat and tab with the Spieler
		// defaults.
		assertTrue(fresh(as, "prefix add group 2 VIP").contains("§eVIP §aERFOLGREICH §7erstellt"));
		FileConfiguration saved = Console.saved();
		assertEquals(2, saved.getInt("Setting.rang.slot.amount"));
		assertEquals("VIP", saved.getString("Prefix.Pex.Group.2.Name"));
		assertEquals("&7Spieler | %Player% &8 : &7%message%", saved.getString("Prefix.Pex.Group.2.ChatPrefix"));
		assertEquals("&7Spieler |", saved.getString("Prefix.Pex.Group.2.TabPrefix"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void removeGroup(String as) throws Exception {
		// After the remove, the amount drops back to 1 and all three keys of slot 2 are gone.
		assertTrue(fresh(as, "prefix add group 2 VIP", "prefix remove group 2").contains("§eVIP §cERFOLGREICH §7enfernt"));
		FileConfiguration saved = Console.saved();
		assertEquals(1, saved.getInt("Setting.rang.slot.amount"));
		assertNull(saved.get("Prefix.Pex.Group.2.Name"));
		assertNull(saved.get("Prefix.Pex.Group.2.ChatPrefix"));
		assertNull(saved.get("Prefix.Pex.Group.2.TabPrefix"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void editGroupChatAndTab(String as) throws Exception {
		// The saved chat and tab values each end with a trailing space, and "01" parses as slot 1.
		fresh(as, "prefix edit group 1 chat &6VIP | %Player% : %message%", "prefix edit group 01 tab &6VIP |");
		assertEquals("&6VIP | %Player% : %message% ", Console.saved().getString("Prefix.Pex.Group.1.ChatPrefix"));
		assertEquals("&6VIP | ", Console.saved().getString("Prefix.Pex.Group.1.TabPrefix"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void editConfig(String as) throws Exception {
		assertTrue(fresh(as, "prefix edit config 3").contains("§e3 §agestellt"));
		assertEquals(3, Console.saved().getInt("Setting.rang.slot.amount"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void errors(String as) throws Exception {
		// add group 1 hits the existing Owner slot, "one" and "many" fail to parse, and Nobody
		// never joined.
		String out = fresh(as, "prefix add group 1 Admins", "prefix edit group one tab x", "prefix edit config many", "prefix info Nobody");
		assertTrue(out.contains("§cERROR : already set"), out);
		assertTrue(out.contains("§cERROR : Invaled number §4: one") && out.contains("§cERROR : Invaled number §4: many"), out);
		assertTrue(out.contains("Oflline"), out);
		// Group 1 still being Owner shows that the refused add changed nothing.
		assertEquals("Owner", Console.saved().getString("Prefix.Pex.Group.1.Name"));
	}

	@Test
	void permissionDeniedWithoutAnyOneNode() throws Exception {
		// Worked case: for i = 0, P0 joins without nodes[2], prefix.admin.command.use. The replace
		// of Admin is case sensitive, so only the name changes, not the lowercase admin inside the
		// nodes.
		String[] nodes = ADMIN.split(" ");
		String[] lines = new String[10];
		for(int i = 0; i < 5; i++) {
			lines[i] = ADMIN.replace(" " + nodes[i + 2] + " ", " ").replace("Admin", "P" + i);
			lines[i + 5] = "as P" + i + " prefix add group 2 VIP";
		}
		String out = Console.fresh(lines);
		for(int i = 0; i < 5; i++) {
			assertTrue(out.contains("[P" + i + "] §7[§6Prefix§7] §cPermission denied"), out);
		}
		// None of the five adds may have created slot 2.
		assertNull(Console.saved().get("Prefix.Pex.Group.2.Name"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void editMissingItsWordsNeitherRemovesNorAdds(String as) throws Exception {
		// An edit with no field, or with a field but no text, must neither remove slot 2 nor
		// create slot 3.
		fresh(as, "prefix add group 2 VIP", "prefix edit group 2", "prefix edit group 3 tab");
		assertEquals("VIP", Console.saved().getString("Prefix.Pex.Group.2.Name"));
		assertNull(Console.saved().get("Prefix.Pex.Group.3"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"as Admin ", ""})
	void addedNameIsAValue(String as) throws Exception {
		// Re-adding VIP after its removal, and adding Mod after a reload, must not report "already
		// set".
		String out = fresh(as, "prefix add group 2 VIP", "prefix remove group 2", "prefix add group 2 VIP", "prefix reload", "prefix add group 3 Mod");
		assertFalse(out.contains("already set"), out);
		// start boots a new plugin on the saved file without deleting it, so Mod in the list
		// proves that the add was written.
		assertTrue(Console.start(lines(as, "prefix list")).contains("§cMod\n"));
	}
}
