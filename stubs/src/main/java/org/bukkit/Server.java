// Stand-in for a Bukkit server: it loads the plug-in named by plugin.yml on the class path, enables it,
// then reads typed lines (commands, joins, block places, explosions, ticks) and prints what happens.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final String USAGE = "lines: /<command> [<arg>...] | as <player> /<command> [<arg>...] | join <player> [<permission>...]"
			+ " | place <player> <material> <x> <y> <z> | explode <x> <y> <z> | tick <n>";
	public final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World(this);
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final CommandSender console = new CommandSender(this, "CONSOLE", Set.of("*"));

	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
	}

	/** Loads the plug-in from plugin.yml as a server does, and enables it. */
	@SuppressWarnings("unchecked")
	public void load() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new Command(name));
		}
		JavaPlugin.loadingServer = this;
		JavaPlugin.loadingName = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void print(String text) {
		out.println(text);
	}

	/** Runs one typed line. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words[0].equals("as") && words[2].startsWith("/")) {
				command(online(words[1]), words, 2);
			} else if (words[0].equals("join")) {
				Set<String> permissions = new HashSet<String>(Arrays.asList(words).subList(2, words.length));
				Player player = new Player(this, words[1], permissions, new Location(world, 0, 0, 0));
				world.players.add(player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("place") && words.length == 6) {
				Player player = online(words[1]);
				Block block = world.getBlockAt(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
				block.setType(Material.valueOf(words[2].toUpperCase()));
				pluginManager.callEvent(new BlockPlaceEvent(block, player));
			} else if (words[0].equals("explode") && words.length == 4) {
				int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]), z = Integer.parseInt(words[3]);
				List<Block> blocks = new ArrayList<Block>();
				for (int i = -1; i <= 1; i++) {
					for (int j = -1; j <= 1; j++) {
						for (int k = -1; k <= 1; k++) {
							if (world.getType(x + i, y + j, z + k) != Material.AIR) {
								blocks.add(world.getBlockAt(x + i, y + j, z + k));
							}
						}
					}
				}
				pluginManager.callEvent(new EntityExplodeEvent(blocks));
			} else if (words[0].equals("tick") && words.length == 2) {
				scheduler.tick(Integer.parseInt(words[1]));
			} else {
				print(USAGE);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print((e instanceof IllegalArgumentException ? e.getMessage() + "; " : "") + USAGE);
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		Command command = commands.get(label);
		if (command == null) {
			print("Unknown command: /" + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only a whole name, ignoring case, matches in this stub; Bukkit also accepts the start of an
	 * online player's name.
	 */
	public Player getPlayer(String name) {
		for (Player player : world.players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Every online player gets the message here whatever permissions it holds; Bukkit sends it
	 * only to holders of bukkit.broadcast.user.
	 */
	public void broadcastMessage(String message) {
		for (Player player : world.players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public List<World> getWorlds() {
		return List.of(world);
	}
}
