// Stand-in for the Bukkit API: a plug-in's base class; the server that loads it sets what it is loading first.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	public static Server loadingServer;
	public static String loadingName;

	private final Server server = loadingServer;
	private final File dataFolder = new File(server.root, "plugins/" + loadingName);
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit's, no defaults are read from a config.yml inside the plug-in's jar; a missing
	 * file just leaves it empty.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			if (configFile.exists()) {
				config.load(configFile);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public void onEnable() {
	}
}
