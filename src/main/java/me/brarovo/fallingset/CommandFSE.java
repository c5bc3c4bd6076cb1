/*
 * Handles the /fse command by flipping the plugin-wide fallingBlocksOnEntityExplode flag, which
 * EntityListener checks on each explosion, and announcing the new state to the whole server.
 */
package me.brarovo.fallingset;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandFSE implements CommandExecutor {

	private final FallingSet plugin;

	public CommandFSE(FallingSet plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	
		if (sender.hasPermission(Permissions.PERM_FSE)) {
			if (args.length == 0) {
				if (this.plugin.fallingBlocksOnEntityExplode) {
					this.plugin.fallingBlocksOnEntityExplode = false;
					// The new state is broadcast to everyone, since the single flag covers
					// explosions in every world.
					this.plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingBlocksOnEntityExplodeOff")));

				} else {
					this.plugin.fallingBlocksOnEntityExplode = true;
					this.plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingBlocksOnEntityExplodeOn")));

				}

			} else {
				 // Any argument at all is rejected with the usage text, and the flag is left
				 // unchanged.
				 sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSE")));

			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
		}
		return true;
	}
}
