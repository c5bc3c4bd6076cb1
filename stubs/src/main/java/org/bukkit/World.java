// Stand-in for the Bukkit API: one flat world, STONE below y 0 and AIR from y 0 up until changed; it prints each change.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	final List<Player> players = new ArrayList<Player>();
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private boolean storm;

	World(Server server) {
		this.server = server;
	}

	public static String format(double... xyz) {
		StringBuilder text = new StringBuilder();
		for (double d : xyz) {
			text.append(text.length() == 0 ? "" : " ").append(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
		}
		return text.toString();
	}

	public void log(String change) {
		server.print("* " + change);
	}

	public List<Player> getPlayers() {
		return new ArrayList<Player>(players);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(format(x, y, z), y < 0 ? Material.STONE : Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(format(x, y, z), type);
		log("block " + format(x, y, z) + " set to " + type);
	}

	public void setStorm(boolean storm) {
		if (this.storm != storm) {
			server.getPluginManager().callEvent(new WeatherChangeEvent(this, storm));
			this.storm = storm;
			log("storm " + (storm ? "on" : "off"));
		}
	}

	/**
	 * This stub only logs the drop; Bukkit spawns an item entity, offset randomly from the
	 * location.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		log("item " + item.type + " dropped at " + location);
	}

	public FallingBlock spawnFallingBlock(Location location, Material type, byte data) {
		String name = "falling block " + type + ":" + data;
		log(name + " spawned at " + location);
		return new FallingBlock(this, name);
	}
}
