// Stand-in for the Bukkit API's CommandSender, here the console: it holds every permission and
// what it is sent prints as it is.
package org.bukkit.command;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

public class CommandSender {

	private final String name;
	private final Set<String> permissions;

	/** permissions null: every permission */
	public CommandSender(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions == null ? null : permissions.stream().map(String::toLowerCase).collect(Collectors.toSet());
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions == null || permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
