/*
 * Drives the plug-in end to end. Each test builds a fresh server over a JUnit temporary folder,
 * enables the plug-in there, then feeds it typed lines and compares what is printed. run returns
 * only what was printed since it was last called, so a test can call it for setup and keep just
 * the output of the lines it checks. start can be called again inside a test to restart on the
 * same folder, which keeps config.yml but leaves no players joined. config and edit rewrite
 * config.yml as plain text before a restart or a /fsr.
 */
package me.brarovo.fallingset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Each test starts the plug-in on the stand-in server in a temporary folder, as its start does, and
 * types lines into it.
 */
class FallingSetTest {
	/**
	 * JUnit gives each test its own empty folder, so every test starts without a config.yml and
	 * the first load writes one.
	 */
	@TempDir
	File dir;
	ByteArrayOutputStream out;
	Server server;

	@BeforeEach
	void start() throws Exception {
		out = new ByteArrayOutputStream();
		server = new Server(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
		// Creating the server points Bukkit.server at it, and load enables the plug-in; a second
		// start in one test replaces the whole server while the folder and its config.yml stay.
		server.load();
	}

	/** Types the lines and returns what they printed. */
	String run(String... lines) {
		// Dropping earlier output leaves only the effects of these lines in the result.
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	Path config() {
		// Matches JavaPlugin's data folder, the root plus plugins/ and the name from plugin.yml,
		// as long as that name is FallingSet.
		return dir.toPath().resolve("plugins/FallingSet/config.yml");
	}

	void edit(String from, String to) throws Exception {
		// A plain text replace: if from is not in the file, nothing changes and no error is
		// raised, so only the test's later assertions catch a mismatch.
		Files.writeString(config(), Files.readString(config()).replace(from, to));
	}

	@Test
	void startWritesEveryKeyAndARestartKeepsEdits() throws Exception {
		Map<String, Object> written = new Yaml().load(Files.readString(config()));
		// 25 counts every key written on first start; the join flag loads as Boolean false, so it
		// is written as a YAML boolean, not a quoted string.
		assertEquals(25, written.size());
		assertEquals("&cFalling blocks enabled!", written.get("FallingBlocksOn"));
		assertEquals(false, written.get("DisableFallingItemsRainNotificationsOnPlayerJoin"));
		edit("&aFalling blocks disabled!", "&aNo falling");
		// Restarting on the same folder shows the edited message survives start; Alice must join
		// again, and since joining turns falling blocks on, /fsb shows the edited disabled
		// message.
		start();
		assertEquals("[Alice] \u00a7aNo falling\n", run("join Alice *", "as Alice /fsb"));
	}

	@Test
	void fsbTogglesOneself() {
		run("join Alice fallingset.fallingblocks");
		assertEquals("[Alice] \u00a7aFalling blocks disabled!\n", run("as Alice /fsb"));
		assertEquals("[Alice] \u00a7cFalling blocks enabled!\n", run("as Alice /fsb"));
	}

	@Test
	void fsbTogglesAnotherPlayer() {
		run("join Alice fallingset.fallingblocks fallingset.fallingblocks.others", "join Bob");
		// Both lines go to the sender, as the [Alice] and [CONSOLE] prefixes show; Bob, switched
		// off and then back on, gets neither.
		assertEquals("""
				[Alice] \u00a7aFalling blocks disabled for player: Bob
				[Alice] \u00a7aFalling blocks disabled!
				""", run("as Alice /fsb Bob"));
		assertEquals("""
				[CONSOLE] \u00a7cFalling blocks enabled for player: Bob
				[CONSOLE] \u00a7cFalling blocks enabled!
				""", run("/fsb Bob"));
	}

	@Test
	void placedBlockFallsOnlyWhileFallingBlocksAreOn() {
		run("join Alice *");
		// The server logs the SAND placement before firing the event; then a falling block with
		// data 0 is spawned at the same spot and the block is cleared to AIR.
		assertEquals("""
				* block 2 3 2 set to SAND
				* falling block SAND:0 spawned at 2 3 2
				* block 2 3 2 set to AIR
				""", run("place Alice SAND 2 3 2"));
		run("as Alice /fsb");
		// With falling blocks toggled off, only the placement itself is logged.
		assertEquals("* block 4 3 4 set to STONE\n", run("place Alice STONE 4 3 4"));
	}

	@Test
	void fseBroadcastsTheToggle() {
		run("join Alice");
		// The broadcast reaches Alice, who holds no permissions, before the console, in
		// Server.broadcastMessage's order.
		assertEquals("""
				[Alice] \u00a7cFalling blocks on entity explode enabled!
				[CONSOLE] \u00a7cFalling blocks on entity explode enabled!
				""", run("/fse"));
		assertEquals("""
				[Alice] \u00a7aFalling blocks on entity explode disabled!
				[CONSOLE] \u00a7aFalling blocks on entity explode disabled!
				""", run("/fse"));
	}

	@Test
	void explosionFlingsItsBlocksOnlyWithFseOn() {
		// The 3x3x3 cube around 0 0 0 holds STONE only in its y -1 layer, so this explosion covers
		// 9 blocks; with /fse off nothing is printed.
		assertEquals("", run("explode 0 0 0"));
		run("/fse");
		String flung = run("explode 0 0 0");
		// Each flung block prints these four lines in order; the velocity values are not checked,
		// and the backreferences tie the AIR line to the spawn spot.
		Matcher block = Pattern.compile("\\* falling block STONE:0 spawned at (-?1|0) -1 (-?1|0)\n\\* falling block STONE:0 drops item: false\n"
				+ "\\* falling block STONE:0 velocity \\S+ \\S+ \\S+\n\\* block \\1 -1 \\2 set to AIR\n").matcher(flung);
		assertEquals(9, block.results().count());
		// Nine matches, one per STONE block, and nothing left once they are removed.
		assertTrue(block.reset().replaceAll("").isEmpty(), flung);
	}

	@Test
	void fsiTogglesTheStormEverywhere() {
		// The storm change is logged before the broadcast, and with nobody online only the console
		// gets the message.
		assertEquals("* storm on\n[CONSOLE] \u00a7cFalling items in rain enabled!\n", run("/fsi"));
		assertEquals("* storm off\n[CONSOLE] \u00a7aFalling items in rain disabled!\n", run("/fsi"));
	}

	@Test
	void itemsFallInTheRainUntilItEnds() {
		run("join Alice *", "/fsi");
		// 20000 ticks of storm must give at least one drop; each is a non-block item at y 20
		// within -9..10 on x and z of Alice at 0 0 0, followed by her notice.
		String rain = run("tick 20000");
		Matcher drop = Pattern.compile("\\* item (\\w+) dropped at (-?\\d+) 20 (-?\\d+)\n\\[Alice\\] \u00a7aNew item is dropped with rain on top!\n").matcher(rain);
		while (drop.find()) {
			assertFalse(Material.valueOf(drop.group(1)).isBlock());
			int x = Integer.parseInt(drop.group(2)), z = Integer.parseInt(drop.group(3));
			assertTrue(x >= -9 && x <= 10 && z >= -9 && z <= 10, drop.group());
		}
		// reset is needed because the loop used up the matcher; this fails unless there was a drop
		// and nothing else was printed.
		assertTrue(drop.reset().find() && drop.replaceAll("").isEmpty(), rain);
		run("/fsi");
		// Once the storm is off, the same ticks print nothing.
		assertEquals("", run("tick 20000"));
	}

	@Test
	void fsiNotificationsToggleOneself() {
		run("join Alice fallingset.fallingrainitems fallingset.fallingrainitems.notifications");
		// Notifications are on after join, so the first call disables them; the second shows the
		// subcommand matches whatever its case.
		assertEquals("[Alice] \u00a7aFalling items in rain notifications disabled!\n", run("as Alice /fsi notifications"));
		assertEquals("[Alice] \u00a7cFalling items in rain notifications enabled!\n", run("as Alice /fsi NOTIFICATIONS"));
	}

	@Test
	void fsiNotificationsToggleAnotherPlayer() {
		run("join Bob");
		assertEquals("""
				[CONSOLE] \u00a7aFalling items in rain notifications disabled for player: Bob
				[CONSOLE] \u00a7aFalling items in rain notifications disabled!
				""", run("/fsi notifications Bob"));
	}

	@Test
	void fshShowsTheHelp() {
		// Seven lines of help for the console, which holds every permission.
		String help = run("/fsh");
		assertEquals(7, help.lines().count());
		assertTrue(help.contains("/fsr || Reload config."), help);
	}

	@Test
	void fsrReloadsTheConfigOrWritesANewOne() throws Exception {
		run("join Alice *");
		edit("&aFalling blocks disabled!", "&aNo falling");
		// /fsr rereads the edited file, so Alice's next /fsb, turning falling blocks off, shows
		// the new text.
		assertEquals("[CONSOLE] \u00a7aConfig reloaded!\n", run("/fsr"));
		assertEquals("[Alice] \u00a7aNo falling\n", run("as Alice /fsb"));
		Files.delete(config());
		// With the file gone, /fsr reports that a default was made and writes it again, the
		// message quoted.
		assertEquals("[CONSOLE] \u00a7aConfig not exists! New default config created!\n", run("/fsr"));
		assertTrue(Files.readString(config()).contains("FallingBlocksOff: '&aFalling blocks disabled!'"));
	}

	@Test
	void joinTurnsBothOnUnlessConfigDisablesOne() throws Exception {
		run("join Alice *");
		// With defaults, joining turns both on, so /fsb reports disabled and the console's toggle
		// of Alice's notifications reports disabled too.
		assertEquals("[Alice] \u00a7aFalling blocks disabled!\n", run("as Alice /fsb"));
		assertTrue(run("/fsi notifications Alice").contains("notifications disabled for player: Alice"));
		// After this edit and a restart the first /fsb enables while notifications stay on; the
		// edit only matches because the key is written as an unquoted boolean.
		edit("DisableFallingBlocksOnPlayerJoin: false", "DisableFallingBlocksOnPlayerJoin: true");
		start();
		run("join Alice *");
		assertEquals("[Alice] \u00a7cFalling blocks enabled!\n", run("as Alice /fsb"));
		assertTrue(run("/fsi notifications Alice").contains("notifications disabled for player: Alice"));
	}

	@Test
	void refusalsAndWrongArguments() {
		run("join Bob", "join Carol fallingset.fallingblocks fallingset.fallingrainitems");
		String noPermission = "\u00a7cYou do not have permission to do this!\n";
		// Bob holds no permissions, so each of the five commands is refused.
		assertEquals(("[Bob] " + noPermission).repeat(5), run("as Bob /fsb", "as Bob /fse", "as Bob /fsi", "as Bob /fsh", "as Bob /fsr"));
		// Carol holds the base permissions but not the .others or .notifications ones, so these
		// three are refused.
		assertEquals(("[Carol] " + noPermission).repeat(3), run("as Carol /fsb Bob", "as Carol /fsi notifications", "as Carol /fsi notifications Bob"));
		// From the console, /fsb without a player prints its usage; /fsi notifications without one
		// refuses a non-player and, as its executor returns false, Command.execute adds /fsi; an
		// unknown name gives Unknown player.
		assertEquals("""
				[CONSOLE] \u00a7cUsage: /fsb <player>!
				[CONSOLE] \u00a7cThis command can use only players!
				[CONSOLE] /fsi
				[CONSOLE] \u00a7cUnknown player!
				[CONSOLE] \u00a7cUnknown player!
				""", run("/fsb", "/fsi notifications", "/fsb Zed", "/fsi notifications Zed"));
		// Extra or unknown arguments give each command's usage; every /fsi list here that is not
		// notifications with at most one name gives the notifications usage.
		assertEquals("""
				[CONSOLE] \u00a7cUsage: /fsb <player>!
				[CONSOLE] \u00a7cUsage: /fse!
				[CONSOLE] \u00a7cUsage: /fsi notifications <player>
				[CONSOLE] \u00a7cUsage: /fsi notifications <player>
				[CONSOLE] \u00a7cUsage: /fsi notifications <player>
				[CONSOLE] \u00a7cUsage: /fsr!
				""", run("/fsb a b", "/fse x", "/fsi foo", "/fsi foo Bob", "/fsi a b c", "/fsr x"));
	}
}
