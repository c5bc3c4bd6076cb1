package me.brarovo.fallingset;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	FallingSet plugin;

	public PlayerListener(FallingSet plugin) {
		this.plugin = plugin;
	}

	/**
	 * Turns on falling blocks and rain notices for a joining player, unless config.yml disables
	 * either. Config.setup writes those keys back as strings, so both 'true' and true count.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (!Boolean.parseBoolean(plugin.getConfig().getString("DisableFallingBlocksOnPlayerJoin"))) {
			plugin.fallingBlocks.add(player);
		}
		if (!Boolean.parseBoolean(plugin.getConfig().getString("DisableFallingItemsRainNotificationsOnPlayerJoin"))) {
			plugin.fallingItemsRainNotifications.add(player);
		}
	}
}
