// Stand-in for PermissionsEx: a player's groups are the server's permission nodes group.<name>.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {

	public static PermissionUser getUser(Player player) {
		return new PermissionUser(player);
	}
}
