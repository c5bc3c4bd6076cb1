// Stand-in for the Bukkit API: a few blocks and a few items.
package org.bukkit;

public enum Material {
	AIR(true), STONE(true), DIRT(true), SAND(true), GRAVEL(true), DIAMOND(false), APPLE(false), STICK(false), IRON_INGOT(false);

	private final boolean block;

	Material(boolean block) {
		this.block = block;
	}

	public boolean isBlock() {
		return block;
	}
}
