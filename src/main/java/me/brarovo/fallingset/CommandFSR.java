package me.brarovo.fallingset;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /fsr. It reads config.yml anew from disk and sets it up again, writing a default one
 * when the file is gone.
 */
public class CommandFSR implements CommandExecutor {

	private final FallingSet plugin;

	public CommandFSR(FallingSet plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender.hasPermission(Permissions.PERM_FSR)) {
			if (args.length == 0) {
				boolean exists = this.plugin.configFile.exists();
				this.plugin.reloadConfig();
				this.plugin.config.setup(this.plugin);
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(exists ? "ReloadConfig" : "ReloadConfigNoExists")));

			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("UsageFSR")));

			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
		}
		return true;
	}
}
