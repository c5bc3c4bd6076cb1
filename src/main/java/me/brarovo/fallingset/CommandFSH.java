/*
 * Handles the /fsh command by sending the sender a fixed, colored help list of the plugin's
 * commands. Without the help permission the sender gets the config's NoPermission text instead.
 */
package me.brarovo.fallingset;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandFSH implements CommandExecutor {

	private final FallingSet plugin;

	public CommandFSH(FallingSet plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The arguments are never examined, so any number of them still shows the help.
		if (sender.hasPermission(Permissions.PERM_FSH)) {

			// Unlike the other replies, these lines are built from ChatColor constants rather than
			// config texts, so editing config.yml does not change them.
			sender.sendMessage(ChatColor.DARK_GRAY + "----------------------" + ChatColor.BLACK + "[" + ChatColor.DARK_AQUA + "FallingSet" + ChatColor.BLACK + "]" + ChatColor.DARK_GRAY
					+ "----------------------");

			sender.sendMessage(ChatColor.BLUE + "  - /fsb || Toggle on or off falling blocks.");
			sender.sendMessage(ChatColor.GREEN + "  - /fsb <player> || Toggle on or off falling blocks for player.");
			sender.sendMessage(ChatColor.GOLD + "  - /fse || Toggle on or off falling block on entity explode.");
			sender.sendMessage(ChatColor.DARK_AQUA + "  - /fsi || Toggle on or off falling items in rain.");
			sender.sendMessage(ChatColor.RED + "  - /fsh || Show help.");
			sender.sendMessage(ChatColor.YELLOW + "  - /fsr || Reload config.");

		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
		}
		return true;
	}
}
