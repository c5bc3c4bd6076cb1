package me.brarovo.fallingset;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {
	FallingSet plugin;

	public BlockListener(FallingSet plugin) {
		this.plugin = plugin;
	}

	/**
	 * A block placed by a player with falling blocks on turns into a falling block of its type.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (plugin.fallingBlocks.contains(event.getPlayer())) {
			Block b = event.getBlock();
			b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
			b.setType(Material.AIR);
		}
	}
}
