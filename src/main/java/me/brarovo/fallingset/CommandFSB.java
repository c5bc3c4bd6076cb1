/*
 * Handles the /fsb command by toggling a player's membership in the plugin's shared fallingBlocks
 * list. With no argument it toggles the sender's own entry; with one argument and an extra
 * permission it toggles a named online player's entry. Every reply is a config text with its '&'
 * color codes translated. A player is added only when absent and removed only when present, so
 * these toggles never put one player in the list twice.
 */
package me.brarovo.fallingset;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFSB implements CommandExecutor {

	private final FallingSet plugin;

	public CommandFSB(FallingSet plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender.hasPermission(Permissions.PERM_FSB)) {
			if (args.length == 0) {

				// A console or other non-player sender has no entry of its own to toggle, so it
				// only gets the usage text.
				if (!(sender instanceof Player)) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSB")));
				} else {
					Player player = (Player) sender;

					if (this.plugin.fallingBlocks.contains(player)) {
						plugin.fallingBlocks.remove(player);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingBlocksOff")));

					} else {
						plugin.fallingBlocks.add(player);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingBlocksOn")));

					}

				}

			} else if (args.length == 1) {

				// Reaching here needs both the base permission checked above and the others
				// permission.
				if (!sender.hasPermission(Permissions.PERM_FSBO)) {

					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));

				} else {
					Player targetPlayer = this.plugin.getServer()
							.getPlayer(args[0]);
					// getPlayer yields null when no online player matches the name, and that case
					// gets the UnknownPlayer text.
					if (targetPlayer == null) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UnknownPlayer")));
					} else {

						if (this.plugin.fallingBlocks.contains(targetPlayer)) {
							plugin.fallingBlocks.remove(targetPlayer);
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									plugin.getConfig().getString("FallingBlocksTargetOff").replaceAll("%p", targetPlayer.getDisplayName())));
							// Both replies go to the sender; the target player is not messaged at
							// all.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingBlocksOff")));

						} else {
							plugin.fallingBlocks.add(targetPlayer);
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									plugin.getConfig().getString("FallingBlocksTargetOn").replaceAll("%p", targetPlayer.getDisplayName())));
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingBlocksOn")));

						}

					}

				}
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSB")));

			}
		} else {

			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
		}
		// Every path sends its own reply, so returning true keeps Bukkit from adding the usage.
		return true;
	}
}
