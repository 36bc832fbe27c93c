// Stand-in for PermissionsEx's PermissionUser.
package ru.tehkode.permissions;

import org.bukkit.entity.Player;

public class PermissionUser {

	private final Player player;

	public PermissionUser(Player player) {
		this.player = player;
	}

	/** Case ignored; a null name is in no group. */
	public boolean inGroup(String group) {
		return group != null && player.hasPermission("group." + group);
	}
}
