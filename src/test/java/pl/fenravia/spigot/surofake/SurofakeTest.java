/*
 * Drives the plugin end to end through the stub server, feeding it console lines and then checking
 * the printed output, player and entity state and the YAML files the plugin keeps. freshFolder
 * ends in start, so every test begins with a newly enabled plugin and no saved files, while
 * calling start again mid-test reuses whatever files exist, which is how the restart tests work.
 * Most tests call online first, because only the admin gets past the closed server.
 */
package pl.fenravia.spigot.surofake;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs in target/test-run (see pom.xml), where plugins/ is cleared before each test.
class SurofakeTest {
	final ByteArrayOutputStream console = new ByteArrayOutputStream();
	CraftServer server;

	@BeforeEach
	void freshFolder() throws Exception {
		// Autoflush sends every line CraftServer.print writes straight into this test's buffer;
		// JUnit gives each test a new instance and so a new buffer.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		File plugins = new File("plugins");
		// Reverse order deletes files before their folders, since File.delete fails on a folder
		// that still holds files.
		if (plugins.exists()) Files.walk(plugins.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		start();
	}

	// Starts the server as its main does, with the plugin's static state as a new JVM has it.
	void start() throws Exception {
		server = new CraftServer();
		// The configs are read after new CraftServer because the stub YAML reader resolves !player
		// tags through Bukkit.getServer(), and the ZombieFM file stores such tags.
		ConfigManager.fcfg = YamlConfiguration.loadConfiguration(ConfigManager.file);
		Filemanager.fcfg = YamlConfiguration.loadConfiguration(Filemanager.file);
		ZombieFM.fcfg = YamlConfiguration.loadConfiguration(ZombieFM.file);
		Playerlist.fcfg = YamlConfiguration.loadConfiguration(Playerlist.file);
		CommandClass.i = 10;
		Main.main = null;
		server.enable();
	}

	// Gives back what was printed since the last call.
	String run(String... lines) {
		for (String line : lines) server.console(line);
		String out = new String(console.toByteArray(), StandardCharsets.UTF_8);
		console.reset();
		return out;
	}

	// The admin opens the server; the others are whitelisted and join.
	void online(String... names) {
		// The admin gets in before openserver through surofake.admin, which is granted first so
		// the login check sees it.
		run("perm admin surofake.admin", "whitelist add admin", "join admin", "cmd admin surofake openserver");
		for (String name : names) run("whitelist add " + name, "join " + name);
	}

	static void has(String text, String... parts) {
		for (String part : parts) assertTrue(text.contains(part), part + " missing in:\n" + text);
	}

	/**
	 * The stub keeps one object per name, so these compare by identity with server.online.
	 */
	CraftPlayer player(String name) { return server.getOfflinePlayer(name); }
	String file(File file) throws Exception { return new String(Files.readAllBytes(file.toPath()), "UTF-8"); }

	// /surofake and the login gate

	@Test
	void enableWritesDefaultsAndRestartReadsAdminPermission() throws Exception {
		assertTrue(Filemanager.file.exists() && ZombieFM.file.exists());
		String config = file(ConfigManager.file);
		// Renames the admin permission in the saved config to chef; after the restart
		// surofake.admin no longer gets old past the closed server, while chef lets boss in and
		// lets him run /surofake.
		Files.write(ConfigManager.file.toPath(), config.replace("surofake.admin", "chef").getBytes("UTF-8"));
		start();
		has(run("perm old surofake.admin", "whitelist add old", "join old", "perm boss chef", "whitelist add boss", "join boss", "cmd boss surofake pvp"), "refused old", "boss: PvP ist");
	}

	@Test
	void startCountsDownFromTickTwenty() throws Exception {
		online();
		// A task of the test's own, due at tick 300, which the wait 80 after tick 220 reaches, so
		// nothing the plugin cancels may take this task along.
		server.scheduleSyncRepeatingTask(null, () -> CraftServer.print("other"), 300, 1);
		// Started at tick 0, the first broadcast, 10, comes at tick 20, and Los gehts comes at
		// tick 220.
		assertFalse(run("cmd admin surofake start", "wait 19").contains("broadcast"));
		has(run("wait 1"), "broadcast: 10");
		assertFalse(run("wait 199").contains("Los"));
		has(run("wait 1"), "broadcast: Los gehts!");
		assertTrue(Main.main.isrunning && !Main.main.ispvpoff);
		has(file(Filemanager.file), "Surostarted: true", "Surorundeamlaufen: true");
		has(run("wait 80"), "other");
	}

	@Test
	void startWhileRunningRefusesAndAfterStopResumesAtOnce() {
		online();
		run("cmd admin surofake start", "wait 220");
		has(run("cmd admin surofake start"), "ist bereits am laufen");
		run("cmd admin surofake stop", "cmd admin surofake openserver", "whitelist add alice", "join alice");
		// Reopened after stop, start runs the round at once: each online player gets the action
		// bar and no countdown follows.
		has(run("cmd admin surofake start"), "admin: Das Spiel wurde gestartet", "actionbar admin: Die Runde", "actionbar alice: Die Runde");
		assertTrue(Main.main.isrunning && !Main.main.ispvpoff && Filemanager.isrunning());
		assertFalse(run("wait 40").contains("broadcast"));
	}

	@Test
	void stopClosesServerAndKicksPlayersIntoZombies() {
		online("alice");
		run("cmd admin surofake start", "wait 220");
		String out = run("cmd admin surofake stop", "list");
		// Only alice is kicked, leaving a logoff zombie; the admin stays and the server ends
		// closed.
		has(out, "broadcast: Die Runde wurde beendet!", "kick alice: Diese Runde SURO ist vorbei!", "ZOMBIE alice");
		assertFalse(out.contains("kick admin") || out.contains("reloade") || Main.main.isopen);
		assertTrue(!Main.main.isrunning && Main.main.ispvpoff && !Filemanager.isrunning());
	}

	@Test
	void stopWhenNotRunningAndAfterRestartMidRound() throws Exception {
		online();
		has(run("cmd admin surofake stop"), "ist garnicht am laufen!");
		run("cmd admin surofake start", "wait 220");
		// Restarts while the file still marks the round running; stop then asks for a reload but
		// still ends the round in the file.
		start();
		online();
		has(run("cmd admin surofake stop"), "Bitte reloade", "beendet!");
		assertFalse(Filemanager.isrunning());
	}

	@Test
	void pvpShowsAndToggles() {
		online();
		has(run("cmd admin surofake pvp", "cmd admin surofake pvp toggle", "cmd admin surofake pvp"), "PvP ist ausgeschaltet", "nun eingeschaltet", "PvP ist eingeschaltet");
	}

	@Test
	void commandNeedsAdminPermissionAndArguments() {
		online("alice");
		String out = run("cmd alice surofake start", "wait 240");
		// Without the admin permission start is refused, with no usage line and no countdown over
		// 240 ticks.
		has(out, "alice: Ich glaube du meintest was anderes");
		assertFalse(out.contains("/surofake <") || out.contains("broadcast"));
		has(run("cmd admin surofake"), "admin: /surofake <start|stop|pvp [toggle]|openserver>");
	}

	@Test
	void loginNeedsWhitelistAndOpenServerUnlessAdmin() {
		// Before openserver even the whitelisted alice gets the closed message; afterwards an
		// unlisted player gets the died-or-not-playing message.
		has(run("join nobody", "whitelist add alice", "join alice"), "nobody: Der Server ist noch", "alice: Der Server ist noch geschlossen!");
		online("alice");
		assertTrue(server.online.contains(player("alice")));
		has(run("join nobody"), "nobody: Du bist gestorben, oder nimmst nicht");
	}

	// ListenerClass, Intro and Playerlist

	@Test
	void joinMakesSpectatorsAndRemovesOwnZombie() throws Exception {
		// Permissions come before online so the join handlers see them; boss, who has admin too,
		// is not made a spectator.
		run("perm spec surofake.spectator", "perm boss surofake.spectator", "perm boss surofake.admin");
		online("spec", "boss", "bob");
		assertTrue(player("spec").gameMode == GameMode.SPECTATOR && player("boss").gameMode == GameMode.SURVIVAL);
		assertFalse(file(Filemanager.file).contains("spec:"));
		has(file(Filemanager.file), player("bob").getUniqueId() + ":\n  bob:", "  boss:");
		// bob's quit leaves a zombie; rejoining removes it and marks its record -removed-.
		run("quit bob", "join bob");
		assertTrue(server.entities.isEmpty());
		has(file(ZombieFM.file), "-removed-");
	}

	@Test
	void quitLeavesNamedZombieWithoutAiAndRecordsIt() throws Exception {
		online("alice");
		String out = run("quit alice", "list");
		// Full health, NoAI 1, a visible name and the spot alice left, with the quit message
		// suppressed.
		has(out, "ZOMBIE alice (name shown): health 20.0, NoAI 1, at 0.0 64.0 0.0");
		assertFalse(out.contains("left the game"));
		String zombie = ZombieFM.getZombie(player("alice"));
		has(file(Filemanager.file), "logofflocationY: 64.0", "Zombiespawned: true", "ZombieID: " + zombie);
		has(file(ZombieFM.file), player("alice").getUniqueId() + ": " + zombie, "id: !player 'alice'");
	}

	@Test
	void logoffZombieTakesOnlyHitsAndOnlyWithPvp() {
		online("alice", "bob");
		run("quit alice", "damage alice FALL 5", "hit bob alice 5");
		assertEquals(20, ((CraftEntity) server.entities.get(0)).health);
		run("cmd admin surofake pvp toggle", "damage alice FIRE 5", "hit bob alice 5");
		// With PvP off the fall and the hit did nothing; now fire still does nothing but the hit
		// takes 5: 20 - 5 = 15.
		assertEquals(15, ((CraftEntity) server.entities.get(0)).health);
	}

	@Test
	void killingLogoffZombieTakesItsPlayerOffWhitelist() {
		online("alice", "bob");
		// 20 damage brings the zombie from 20 to 0, which in the stub fires EntityDeathEvent and
		// removes it.
		run("cmd admin surofake pvp toggle", "quit alice", "hit bob alice 20");
		assertFalse(Filemanager.isZombieSpawned(player("alice")));
		has(run("join alice"), "refused alice");
	}

	@Test
	void deathBroadcastsUnwhitelistsAndKicksWithoutZombie() {
		online("alice", "bob");
		String out = run("cmd admin surofake pvp toggle", "hit bob alice 20", "list");
		has(out, "kick alice: Du bist gestorben!", "broadcast: ✞ alice ist gestorben!");
		assertFalse(player("alice").isWhitelisted() || out.contains("ZOMBIE"));
	}

	@Test
	void nozombieLeavesNoZombieAndDonutSurvivesDeath() {
		run("perm nz surofake.nozombie", "perm donut surofake.donut");
		online("nz", "donut", "bob");
		// nz quits without leaving a zombie; donut takes a lethal 20 yet stays whitelisted and
		// online.
		run("cmd admin surofake pvp toggle", "quit nz", "hit bob donut 20");
		assertTrue(server.entities.isEmpty());
		assertTrue(player("donut").isWhitelisted() && server.online.contains(player("donut")));
	}

	@Test
	void onlyNaturalRegenerationIsBlocked() {
		online("alice");
		// 20 - 10 = 10; regeneration, satiation and eating all add nothing, while MAGIC brings it
		// to 12.
		run("damage alice FALL 10", "heal alice REGEN 2", "heal alice SATIATED 2", "heal alice EATING 2");
		assertEquals(10, player("alice").getHealth());
		run("heal alice MAGIC 2");
		assertEquals(12, player("alice").getHealth());
	}

	@Test
	void pvpOffStopsHitsBetweenPlayers() {
		online("alice", "bob");
		has(run("hit alice bob 5"), "alice: PvP ist nicht aktiv!", "bob: alice hat versucht dich zu verletzen!");
		assertEquals(20, player("bob").getHealth());
		run("cmd admin surofake pvp toggle", "hit alice bob 5");
		assertEquals(15, player("bob").getHealth());
	}

	@Test
	void playersOnlyTurnUntilRoundRunsButSpectatorsMove() {
		run("perm spec surofake.spectator");
		online("spec");
		// Before the round the admin's move keeps its place but takes the new yaw and pitch, while
		// the spectator moves.
		run("move admin 5 64 5 90 10", "move spec 5 64 5 90 10");
		assertEquals("0.0 64.0 0.0 yaw 90.0 pitch 10.0", player("admin").location.toString());
		assertEquals(5, player("spec").location.getX());
		run("cmd admin surofake start", "wait 220", "move admin 5 64 5 90 10");
		assertEquals(5, player("admin").location.getX());
	}

	@Test
	void hitToZeroHealthGivesDiamond() {
		online("alice", "bob");
		// 5 then 15 brings bob from 20 to 0, and only that lethal hit brings a diamond.
		run("cmd admin surofake pvp toggle", "hit alice bob 5");
		assertTrue(player("bob").inventory.isEmpty());
		has(run("hit alice bob 15", "list"), "player bob (dead): health 0.0", "inventory [1 DIAMOND]");
	}

	@Test
	void introBlindsEveryoneWithTitle() {
		online("alice");
		Intro.IntroWoohoo();
		has(run("list"), "title alice: TITLE Wach auf!", "title admin: TITLE", "[BLINDNESS 1234567 ticks, amplifier 3]");
	}

	@Test
	void playerlistDefaultStaysInMemory() {
		Playerlist.register();
		assertEquals("uuid", Playerlist.fcfg.getString("Playername"));
		assertFalse(Playerlist.file.exists());
	}
}
