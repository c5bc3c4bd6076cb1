// Stand-in for the Bukkit API: whoever runs a command; it holds the permissions it was given ("*" for all).
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
	private final org.bukkit.Server server;
	private final String name;
	private final Set<String> permissions;

	public CommandSender(org.bukkit.Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}
}
