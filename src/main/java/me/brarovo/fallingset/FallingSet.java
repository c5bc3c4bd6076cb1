/*
 * Plugin entry point holding the state the other classes share. That state is two player lists
 * toggled by /fsb and /fsi notifications, plus two global switches for explosion blocks and item
 * rain, both off at each start. onEnable registers the four listeners, runs Config.setup, then
 * binds the five commands, handing each executor this plugin.
 */
package me.brarovo.fallingset;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FallingSet extends JavaPlugin {

	public ArrayList<Player> fallingBlocks = new ArrayList<Player>();
	public ArrayList<Player> fallingItemsRainNotifications = new ArrayList<Player>();

	public PlayerListener playerListener = new PlayerListener(this);
	public BlockListener blockListener = new BlockListener(this);
	public EntityListener entityListener = new EntityListener(this);
	public RainListener rainListener = new RainListener(this);

	public Config config = Config.getInstance();

	public boolean fallingBlocksOnEntityExplode = false;
	public boolean fallingItemsRain = false;

	public File configFile = new File(this.getDataFolder(), "config.yml");

	@Override
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(this.playerListener, this);
		pm.registerEvents(this.blockListener, this);
		pm.registerEvents(this.entityListener, this);
		pm.registerEvents(this.rainListener, this);

		config.setup(this);

		// getCommand returns null for a name not declared in plugin.yml, so each of these five
		// names must be declared there.
		this.getCommand("fsb").setExecutor(new CommandFSB(this));
		this.getCommand("fse").setExecutor(new CommandFSE(this));
		this.getCommand("fsi").setExecutor(new CommandFSI(this));
		this.getCommand("fsh").setExecutor(new CommandFSH(this));
		this.getCommand("fsr").setExecutor(new CommandFSR(this));
	}
}
