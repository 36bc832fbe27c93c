/*
 * Handles the /prefix admin command, which manages group entries in the plugin configuration under
 * Prefix.Pex.Group.<id> (Name, ChatPrefix, TabPrefix) together with the count
 * Setting.rang.slot.amount. Players and non-player senders go through two near-identical branches,
 * each gated by the same chain of five permission nodes, then dispatched on argument count and the
 * first words. Add, remove and edit change the in-memory config of the Main instance and save it
 * to disk right away, while list and info loop ids 1 through the stored count. Add raises that
 * count by one, remove lowers it by one and edit config overwrites it, so the loops see only ids
 * that fall inside it.
 */
package de.TalvoTo.Commands;

import de.TalvoTo.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Keeps no state of its own: every read and write goes through Main.getInstance().getConfig(), so
 * changes made here are seen by any other code reading the same config.
 */
public class Command_Prefix implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The player is kept apart from the plain sender because the player branch also offers a
		// one-argument info that looks up the sender's own groups.
		Player player = null;
		if(sender instanceof Player) {
			player = (Player)sender;
		}
		if(player != null) {
			// All five nodes are required before any subcommand runs, even ones unrelated to a
			// node's name; the first missing node ends in "Permission denied" from the matching
			// else at the bottom.
			if(player.hasPermission("prefix.admin.command.use")) {
				if(player.hasPermission("prefix.admin.command.use.help")) {
					if(player.hasPermission("prefix.admin.command.use.list")) {
						if(player.hasPermission("prefix.admin.command.use.groups")) {
							if(player.hasPermission("prefix.admin.command.use.info")) {
								// With no arguments the same help block as /prefix help is shown.
								if(args.length == 0) {
									player.sendMessage("§6============§7[§6§lPrefix§7]§6============");
									// The version shown is read from the plugin description at
									// each call.
									player.sendMessage("§6=======§cBy-ExampleDev-v" + Main.getInstance().getDescription().getVersion() + "§6=====");
									player.sendMessage("§a1. - /prefix help");
									player.sendMessage("§a2. - /prefix add group <id> <name>");
									player.sendMessage("§a3. - /prefix remove group <id>");
									player.sendMessage("§a4. - /prefix info [player]");
									player.sendMessage("§a5. - /prefix list");
									player.sendMessage("§a6. - /prefix reload");
									player.sendMessage("§a7. - /prefix edit group <id> <chat:tab> <prefix>");
									player.sendMessage("§a8. - /prefix edit config <amount>");
									player.sendMessage("§6============§7[§6§lPrefix§7]§6============");
								}else if(args.length == 1) {
									if(args[0].equalsIgnoreCase("help")) {
										player.sendMessage("§6============§7[§6§lPrefix§7]§6============");
										player.sendMessage("§6=======§cBy-ExampleDev-v" + Main.getInstance().getDescription().getVersion() + "§6=====");
										player.sendMessage("§a1. - /prefix help");
										player.sendMessage("§a2. - /prefix add group <id> <name>");
										player.sendMessage("§a3. - /prefix remove group <id>");
										player.sendMessage("§a4. - /prefix info [player]");
										player.sendMessage("§a5. - /prefix list");
										player.sendMessage("§a6. - /prefix reload");
										player.sendMessage("§a7. - /prefix edit group <id> <chat:tab> <prefix>");
										player.sendMessage("§a8. - /prefix edit config <amount>");
										player.sendMessage("§6============§7[§6§lPrefix§7]§6============");
									}else if(args[0].equalsIgnoreCase("list")) {
										// Ids are read as a contiguous run starting at 1: with an
										// amount of 3 the loop reads ids 1, 2 and 3, one message
										// per id.
										for(int i = 1; i < Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1; i++) {
											player.sendMessage(Main.pre + "§c" + Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name") + "\n");
										}
										return true;
									}else if(args[0].equalsIgnoreCase("info")) {
										// One message is sent for every configured group the
										// player belongs to in PermissionsEx, so a member of two
										// listed groups gets two lines and a member of none gets
										// nothing.
										for(int i = 1; i < Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1; i++) {
											if(PermissionsEx.getUser(player).inGroup(Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name"))) {
												player.sendMessage(Main.pre + "§cYour Prefix is §e" + Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name"));
												
											}
										}
										return true;
									}else if(args[0].equalsIgnoreCase("reload")) {
										// The file on disk is read, written back, the default
										// config is written only if no file exists, and the file
										// is read again, so the in-memory config ends up matching
										// the file that is now present.
										Main.getInstance().reloadConfig();
										Main.getInstance().saveConfig();
										Main.getInstance().saveDefaultConfig();
										Main.getInstance().reloadConfig();
										player.sendMessage(Main.pre + "§cPrefix is reloaded!");
									}
								}else if(args.length == 4) {
									if(args[0].equalsIgnoreCase("add") && args[1].equalsIgnoreCase("group")) {
										try{
										// The id is parsed with Integer.valueOf, so "07" and "7"
										// address the same key 7; text that is not an int throws
										// NumberFormatException, caught below. An id whose Name is
										// already set is refused.
										if(Main.getInstance().getConfig().isSet("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".Name") == false) {
											// The count grows by one whatever the new id is, so
											// adding id 5 to groups 1 and 2 raises the count to 3
											// and list or info then read ids 1 to 3, not 5.
											Main.getInstance().getConfig().set("Setting.rang.slot.amount", Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".Name", args[3]);
											// New groups start with fixed chat and tab prefix
											// texts that edit group can later replace.
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".ChatPrefix", "&7Spieler | %Player% &8 : &7%message%");
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".TabPrefix", "&7Spieler |");
											player.sendMessage(Main.pre + "§7Du hast die Gruppe §e" + args[3] + " §aERFOLGREICH §7erstellt");
											// Saving after the sets writes the count and all three
											// keys to disk together.
											Main.getInstance().saveConfig();
										}else {
											player.sendMessage(Main.pre + "§cERROR : already set");
										}
										}catch (NumberFormatException e) {
											player.sendMessage(Main.pre + "§cERROR : Invaled number §4: " + args[2]);
										}
									}
								}else if(args.length == 3) {
									if(args[0].equalsIgnoreCase("remove") && args[1].equalsIgnoreCase("group")) {
										// Unlike add, remove uses the id text exactly as typed, so
										// the path matches only when the id is written the way it
										// is stored, for example 7 and not 07; an unset id sends
										// no reply.
										if(Main.getInstance().getConfig().isSet("Prefix.Pex.Group." + args[2] + ".Name") == true) {
											// keep the name for the message, it is cleared below
											String name = Main.getInstance().getConfig().getString("Prefix.Pex.Group." + args[2] + ".Name");
											// Setting a path to null deletes it from the
											// configuration, so all three keys of the group
											// disappear.
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + args[2] + ".Name", null);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + args[2] + ".ChatPrefix", null);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + args[2] + ".TabPrefix", null);
											// The count drops by one, which keeps it equal to the
											// number of groups only if the highest id was removed.
											Main.getInstance().getConfig().set("Setting.rang.slot.amount", Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") - 1);
											Main.getInstance().saveConfig();
											player.sendMessage(Main.pre + "§7Du hast die Gruppe §e" + name + " §cERFOLGREICH §7enfernt");
										}
									}else if(args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("config")) {
										try{
											// Overwrites the count that list and info loop over;
											// the value is not checked against the ids that
											// actually exist.
											Main.getInstance().getConfig().set("Setting.rang.slot.amount", Integer.valueOf(args[2]));
											Main.getInstance().saveConfig();
											// The argument is parsed a second time here only to
											// echo the stored number.
											player.sendMessage(Main.pre + "§7Du hast die Menge der Gruppen auf §e" + Integer.valueOf(args[2]) + " §agestellt");
										}catch (NumberFormatException e) {
											player.sendMessage(Main.pre + "§cERROR : Invaled number §4: " + args[2]);
										}
									}
								}else if(args.length >= 5) {
									try{
										// Five or more arguments form edit group <id> <chat|tab>
										// followed by the prefix words; a fourth word other than
										// chat or tab sends no reply.
										if(args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("group") && args[3].
												equalsIgnoreCase("chat")) {
											String prefix = "";
											// The words from index 4 on are joined with a space
											// after each one, including the last: "&7VIP" and "|"
											// become "&7VIP | ".
											for(int i = 4; i < args.length; i++) {
												prefix = prefix + args[i] + " ";
											}
											// Integer.valueOf normalises the id the same way add
											// does, and a bad id jumps to the catch below before
											// anything is written.
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
													".ChatPrefix", prefix);
											Main.getInstance().saveConfig();
											// The confirmation shows the group's Name read back
											// from the config after saving.
											player.sendMessage(Main.pre + "§7Du hast die ChatPrefix von der Gruppe §e" +
													Main.getInstance().getConfig().getString("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
														".Name") + " §aERFOLGREICH §7bearbeitet");
											return true;
										}else if(args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("group") && args[3].
												equalsIgnoreCase("tab")) {
											String prefix = "";
											for(int i = 4; i < args.length; i++) {
												prefix = prefix + args[i] + " ";
											}
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
													".TabPrefix", prefix);
											Main.getInstance().saveConfig();
											player.sendMessage(Main.pre + "§7Du hast die TabPrefix von der Gruppe §e" +
												Main.getInstance().getConfig().getString("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
													".Name") + " §aERFOLGREICH §7bearbeitet");
											return true;
										}
									}catch (NumberFormatException e) {
										// Shared by the chat and tab forms, since both parse
										// args[2] inside the same try.
										player.sendMessage(Main.pre + "§cERROR : Invaled number §4: " + args[2]);
										
									}
								}else if(args.length == 2) {
										if(args[0].equalsIgnoreCase("info")) {
											// Bukkit.getPlayer finds only online players, so an
											// offline name falls through to the "Oflline" message.
											Player target = Bukkit.getPlayer(args[1]);
											if(target != null) {
												for(int i = 1; i < Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1; i++) {
													// Same group loop as the one-argument info, but
													// checked against the named target instead of the
													// sender.
													if(PermissionsEx.getUser(target).inGroup(Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name"))) {
														player.sendMessage(Main.pre + "§cPrefix from " + target.getName() + " is §e" + Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name"));
														
													}
												}
												return true;
											}else {
												player.sendMessage(Main.pre + "§cERROR : §4That Player is Oflline");
											}
										}
									}
								}else {
									player.sendMessage(Main.pre + "§cPermission denied");
								}
							}else {
								player.sendMessage(Main.pre + "§cPermission denied");
							}
						}else {
					player.sendMessage(Main.pre + "§cPermission denied");
				}
			}else {
				player.sendMessage(Main.pre + "§cPermission denied");
			}	
			}else {
				player.sendMessage(Main.pre + "§cPermission denied");
			}
		}else {
			// A non-player sender, such as the console, gets the same subcommands except the
			// one-argument info, which needs a player to look up; its help therefore lists seven
			// entries.
			if(sender.hasPermission("prefix.admin.command.use")) {
				if(sender.hasPermission("prefix.admin.command.use.help")) {
					if(sender.hasPermission("prefix.admin.command.use.list")) {
						if(sender.hasPermission("prefix.admin.command.use.groups")) {
							if(sender.hasPermission("prefix.admin.command.use.info")) {
								// No arguments shows the seven-entry help, identical to /prefix
								// help for this sender.
								if(args.length == 0) {
									sender.sendMessage("§6============§7[§6§lPrefix§7]§6============");
									sender.sendMessage("§6======§cBy-ExampleDev-v" + Main.getInstance().getDescription().getVersion() + "§6====");
									sender.sendMessage("§a1. - /prefix help");
									sender.sendMessage("§a2. - /prefix add group <id> <name>");
									sender.sendMessage("§a3. - /prefix remove group <id>");
									sender.sendMessage("§a4. - /prefix list");
									sender.sendMessage("§a5. - /prefix reload");
									sender.sendMessage("§a6. - /prefix edit group <id> <chat:tab> <prefix>");
									sender.sendMessage("§a7. - /prefix edit config <amount>");
									sender.sendMessage("§6============§7[§6§lPrefix§7]§6============");
								}else if(args.length == 1) {
									if(args[0].equalsIgnoreCase("help")) {
										sender.sendMessage("§6============§7[§6§lPrefix§7]§6============");
										sender.sendMessage("§6======§cBy-ExampleDev-v" + Main.getInstance().getDescription().getVersion() + "§6====");
										sender.sendMessage("§a1. - /prefix help");
										sender.sendMessage("§a2. - /prefix add group <id> <name>");
										sender.sendMessage("§a3. - /prefix remove group <id>");
										sender.sendMessage("§a4. - /prefix list");
										sender.sendMessage("§a5. - /prefix reload");
										sender.sendMessage("§a6. - /prefix edit group <id> <chat:tab> <prefix>");
										sender.sendMessage("§a7. - /prefix edit config <amount>");
										sender.sendMessage("§6============§7[§6§lPrefix§7]§6============");
									}else if(args[0].equalsIgnoreCase("list")) {
										// Same contiguous id loop as the player list, from 1
										// through the stored count.
										for(int i = 1; i < Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1; i++) {
											sender.sendMessage(Main.pre + "§c" + Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name") + "\n");
										}
										return true;
									}else if(args[0].equalsIgnoreCase("reload")) {
										// Same read, write, default, read order as the player
										// reload.
										Main.getInstance().reloadConfig();
										Main.getInstance().saveConfig();
										Main.getInstance().saveDefaultConfig();
										Main.getInstance().reloadConfig();
										sender.sendMessage(Main.pre + "§cPrefix is reloaded!");
									}
								}else if(args.length == 4) {
									if(args[0].equalsIgnoreCase("add") && args[1].equalsIgnoreCase("group")) {
										try{
										// Same parsing and already-set check as the player add; a
										// bad id reaches the catch before anything changes.
										if(Main.getInstance().getConfig().isSet("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".Name") == false) {
											// The count rises by one regardless of the id added.
											Main.getInstance().getConfig().set("Setting.rang.slot.amount", Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".Name", args[3]);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".ChatPrefix", "&7Spieler | %Player% &8 : &7%message%");
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) + ".TabPrefix", "&7Spieler |");
											sender.sendMessage(Main.pre + "§7Du hast die Gruppe §e" + args[3] + " §aERFOLGREICH §7erstellt");
											Main.getInstance().saveConfig();
										}else {
											sender.sendMessage(Main.pre + "§cERROR : already set");
										}
										}catch (NumberFormatException e) {
											sender.sendMessage(Main.pre + "§cERROR : Invaled number §4: " + args[2]);
										}
									}
								}else if(args.length == 3) {
									if(args[0].equalsIgnoreCase("remove") && args[1].equalsIgnoreCase("group")) {
										// The raw id text is matched against the stored path, and
										// an unset id sends no reply.
										if(Main.getInstance().getConfig().isSet("Prefix.Pex.Group." + args[2] + ".Name") == true) {
											// keep the name for the message, it is cleared below
											String name = Main.getInstance().getConfig().getString("Prefix.Pex.Group." + args[2] + ".Name");
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + args[2] + ".Name", null);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + args[2] + ".ChatPrefix", null);
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + args[2] + ".TabPrefix", null);
											// The count falls by one after the three keys are
											// deleted.
											Main.getInstance().getConfig().set("Setting.rang.slot.amount", Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") - 1);
											Main.getInstance().saveConfig();
											sender.sendMessage(Main.pre + "§7Du hast die Gruppe §e" + name + " §cERFOLGREICH §7enfernt");
										}
									}else if(args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("config")) {
										try{
											// The new count is written as given and saved right
											// away.
											Main.getInstance().getConfig().set("Setting.rang.slot.amount", Integer.valueOf(args[2]));
											Main.getInstance().saveConfig();
											sender.sendMessage(Main.pre + "§7Du hast die Menge der Gruppen auf §e" + Integer.valueOf(args[2]) + " §agestellt");
										}catch (NumberFormatException e) {
											sender.sendMessage(Main.pre + "§cERROR : Invaled number §4: " + args[2]);
										}
									}
								}else if(args.length >= 5) {
									try{
										// Same chat or tab edit as the player branch, with the
										// words from index 4 joined by trailing spaces.
										if(args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("group") && args[3].
												equalsIgnoreCase("chat")) {
											String prefix = "";
											for(int i = 4; i < args.length; i++) {
												prefix = prefix + args[i] + " ";
											}
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
													".ChatPrefix", prefix);
											Main.getInstance().saveConfig();
											sender.sendMessage(Main.pre + "§7Du hast die ChatPrefix von der Gruppe §e" +
													Main.getInstance().getConfig().getString("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
														".Name") + " §aERFOLGREICH §7bearbeitet");
											return true;
										}else if(args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("group") && args[3].
												equalsIgnoreCase("tab")) {
											String prefix = "";
											for(int i = 4; i < args.length; i++) {
												prefix = prefix + args[i] + " ";
											}
											// The id is normalised by Integer.valueOf before the
											// tab prefix is stored.
											Main.getInstance().getConfig().set("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
													".TabPrefix", prefix);
											Main.getInstance().saveConfig();
											sender.sendMessage(Main.pre + "§7Du hast die TabPrefix von der Gruppe §e" +
												Main.getInstance().getConfig().getString("Prefix.Pex.Group." + Integer.valueOf(args[2]) +
													".Name") + " §aERFOLGREICH §7bearbeitet");
											return true;
										}
									}catch (NumberFormatException e) {
										sender.sendMessage(Main.pre + "§cERROR : Invaled number §4: " + args[2]);
										
									}
								}else if(args.length == 2) {
										if(args[0].equalsIgnoreCase("info")) {
											// Only online players are found; an offline name leads
											// to the error below.
											Player target = Bukkit.getPlayer(args[1]);
											if(target != null) {
												for(int i = 1; i < Main.getInstance().getConfig().getInt("Setting.rang.slot.amount") + 1; i++) {
													// Each configured group the target belongs to
													// produces its own line.
													if(PermissionsEx.getUser(target).inGroup(Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name"))) {
														sender.sendMessage(Main.pre + "§cPrefix from " + target.getName() + " is §e" + Main.getInstance().getConfig().getString("Prefix.Pex.Group." + i + ".Name"));
														
													}
												}
												return true;
											}else {
												sender.sendMessage(Main.pre + "§cERROR : §4That sender is Oflline");
											}
										}
									}
								}else {
									sender.sendMessage(Main.pre + "§cPermission denied");
								}
							}else {
						sender.sendMessage(Main.pre + "§cPermission denied");
					}
				}else {
					sender.sendMessage(Main.pre + "§cPermission denied");
				}
			}else {
				sender.sendMessage(Main.pre + "§cPermission denied");
			}
		}
		}
		// Reached by every path that did not return earlier, including unmatched subcommands and
		// permission failures.
		return true;
	}

}
