// Stand-in for the Bukkit API: a falling block entity, which reports what is done to it.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class FallingBlock {
	private final org.bukkit.World world;
	private final String name;

	public FallingBlock(org.bukkit.World world, String name) {
		this.world = world;
		this.name = name;
	}

	public void setDropItem(boolean drop) {
		world.log(name + " drops item: " + drop);
	}

	public void setVelocity(Vector velocity) {
		world.log(name + " velocity " + velocity);
	}
}
