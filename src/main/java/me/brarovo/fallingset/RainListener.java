package me.brarovo.fallingset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public class RainListener implements Listener {
	FallingSet plugin;
	/**
	 * Every non-block material, collected once at construction. randomItemMaterial draws from this
	 * pool.
	 */
	public ArrayList<Material> items = new ArrayList<Material>();
	/** The id of the rain task scheduled for each world. */
	HashMap<World, Integer> rainTasks = new HashMap<World, Integer>();

	public RainListener(FallingSet plugin) {
		this.plugin = plugin;

		for (Material m : Material.values()) {
			if (!m.isBlock())
				items.add(m);
		}

	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onWeatherChange(WeatherChangeEvent event) {
		World world = event.getWorld();

		// A storm starting in a world schedules a repeating task for that world. It first runs after
		// 20 ticks, then every 20 ticks.
		if (event.toWeatherState()) {
			rainTasks.put(world, Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
				@Override
				public void run() {
					for (Player player : world.getPlayers()) {
						// random(25) returns 0 to 24, so each player in the world has a 1 in 25
						// chance per run.
						if (random(25) != 1) {
							continue;
						}
						Location loc = player.getLocation();

						// The task keeps running while it rains even when /fsi is off. Only the
						// drop is skipped.
						if (plugin.fallingItemsRain) {
							// random(20) + 1 - 10 gives an offset of -9 to 10 on x and z. The drop
							// point is 20 blocks above the player.
							world.dropItemNaturally(loc.add(random(20) + 1 - 10, 20, random(20) + 1 - 10), new ItemStack(randomItemMaterial()));
							if (plugin.fallingItemsRainNotifications.contains(player)) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NewItemRain")));
							}
						}

					}

				}
			}, 20, 20));
		} else {
			// Cancels only this world's task, so worlds that are still raining keep theirs. A storm
			// that began before the plugin was enabled has none.
			Integer task = rainTasks.remove(world);
			if (task != null)
				Bukkit.getScheduler().cancelTask(task);
		}

	}
	

	/**
	 * Returns 0 to bound - 1. nextInt throws unless bound is positive.
	 */
	public int random(int bound) {
		return new Random().nextInt(bound);
	}

	/**
	 * nextInt throws if items is empty.
	 */
	public Material randomItemMaterial() {
		return items.get(new Random().nextInt(items.size()));

	}
}
