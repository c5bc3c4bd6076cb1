/*
 * Handles the /fsi command, whose three forms are chosen by argument count once the base
 * permission passes. With no argument it flips the plugin-wide fallingItemsRain flag, sets or
 * clears a storm in every loaded world and broadcasts the change. With 'notifications' it toggles
 * the sender's entry in the shared fallingItemsRainNotifications list. With 'notifications
 * <player>' it toggles a named online player's entry. Those entries decide who is sent the
 * NewItemRain text when RainListener drops an item near them.
 */
package me.brarovo.fallingset;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFSI implements CommandExecutor {

	private final FallingSet plugin;

	public CommandFSI(FallingSet plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender.hasPermission(Permissions.PERM_FSI)) {
			if (args.length == 0) {

				if (this.plugin.fallingItemsRain) {
					this.plugin.fallingItemsRain = false;
					// RainListener drops items only while this flag is true, and only from a task
					// it starts when a storm begins in a world, so both the flag and the weather
					// matter.
					for (World w : Bukkit.getServer().getWorlds()) {
						w.setStorm(false);
					}
					Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingItemsRainOff")));
					return true;

				} else {
					this.plugin.fallingItemsRain = true;
					for (World w : Bukkit.getServer().getWorlds()) {
						w.setStorm(true);
					}

					Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingItemsRainOn")));
				}

			} else if (args.length == 1) {
				// The permission is checked before the word itself, so '/fsi foo' from a sender
				// without the notifications permission gets NoPermission rather than the usage
				// text.
				if (sender.hasPermission(Permissions.PERM_FSIN)) {
					if (args[0].equalsIgnoreCase("notifications")) {
						if (!(sender instanceof Player)) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("OnlyPlayers")));
							// This is the only path that returns false, so Bukkit also shows the
							// command's registered usage after the OnlyPlayers text.
							return false;
						}
						Player player = (Player) sender;
						if (this.plugin.fallingItemsRainNotifications.contains(player)) {
							plugin.fallingItemsRainNotifications.remove(player);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingItemsRainNotificationsOff")));

						} else {
							plugin.fallingItemsRainNotifications.add(player);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingItemsRainNotificationsOn")));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSI")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
				}
			} else if (args.length == 2) {
				// Apart from the base permission, the two-argument form needs only the others
				// permission; the self notifications permission is not checked here.
				if (sender.hasPermission(Permissions.PERM_FSINO)) {
					if (args[0].equalsIgnoreCase("notifications")) {
						// args[0] must be 'notifications' in any letter case, and the player name
						// comes from args[1].
						Player targetPlayer = this.plugin.getServer().getPlayer(args[1]);
						if (targetPlayer == null) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UnknownPlayer")));
						} else {

							if (this.plugin.fallingItemsRainNotifications.contains(targetPlayer)) {
								plugin.fallingItemsRainNotifications.remove(targetPlayer);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString("FallingItemsRainNotificationsTargetOff").replaceAll("%p", targetPlayer.getDisplayName())));
								// Both replies go to the sender; the target player is not told.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingItemsRainNotificationsOff")));

							} else {
								plugin.fallingItemsRainNotifications.add(targetPlayer);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString("FallingItemsRainNotificationsTargetOn").replaceAll("%p", targetPlayer.getDisplayName())));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FallingItemsRainNotificationsOn")));

							}

						}

					} else {

						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSI")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
				}
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSI")));

			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
		}
		return true;
	}
}
