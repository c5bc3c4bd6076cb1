/*
 * While the plugin's fallingBlocksOnEntityExplode flag is on, turns each block the explosion lists
 * into a falling block with a random velocity and sets the original block to air.
 */
package me.brarovo.fallingset;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

public class EntityListener implements Listener {
	FallingSet plugin;

	public EntityListener(FallingSet plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onEntityExplode(final EntityExplodeEvent event) {
		if (plugin.fallingBlocksOnEntityExplode) {
			for (Block b : event.blockList()) {
				// Math.random() lies in [0, 1), so x falls in [-1, 3), y in [-2, 4) and z in
				// [-1.5, 3.5).
				float x = -2 + (float) (Math.random() * 4 + 1);
				float y = -3 + (float) (Math.random() * 6 + 1);
				float z = -2.5f + (float) (Math.random() * 5 + 1);
				FallingBlock fallingBlock = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
				// The falling block drops no item if it cannot land as a block.
				fallingBlock.setDropItem(false);
				fallingBlock.setVelocity(new Vector(x, y, z));
				b.setType(Material.AIR);
				}
		} 
	}
}
