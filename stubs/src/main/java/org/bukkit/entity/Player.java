// Stand-in for the Bukkit API: an online player standing in the world.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Location location;

	public Player(org.bukkit.Server server, String name, Set<String> permissions, Location location) {
		super(server, name, permissions);
		this.location = location;
	}

	public String getDisplayName() {
		return getName();
	}

	public Location getLocation() {
		return location.clone();
	}
}
