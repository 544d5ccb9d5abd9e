// Stand-in for Spigot 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftZombie;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// The server, its one world "world" and its scheduler; main reads console lines (see README).
public class CraftServer implements Server, PluginManager, BukkitScheduler, World {
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Consumer<Event>> handlers = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;
	private int lastId;
	public final Set<CraftPlayer> online = new LinkedHashSet<>();
	public final Set<OfflinePlayer> whitelist = new HashSet<>();
	public final List<Entity> entities = new ArrayList<>();

	public CraftServer() { Bukkit.setServer(this); }

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		server.enable();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			server.console(in.nextLine());
		}
	}

	public static void print(String line) { System.out.println(line.replaceAll("\u00a7.", "")); }

	@SuppressWarnings("unchecked")
	public void enable() throws ReflectiveOperationException {
		// Unlike Bukkit, onLoad is never called; onEnable runs right on a new instance of the
		// class named main in plugin.yml.
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(name, command.getOrDefault("usage", ""))));
		((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
	}

	public void console(String line) {
		print("> " + line);
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
			case "whitelist": getOfflinePlayer(a[2]).setWhitelisted(true); break;
			case "perm": getOfflinePlayer(a[1]).permissions.add(a[2]); break;
			case "join": join(getOfflinePlayer(a[1])); break;
			case "quit": quit(online(a[1])); break;
			case "cmd": Objects.requireNonNull(commands.get(a[2]), "no command " + a[2]).execute(online(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length)); break;
			case "wait": for (int n = Integer.parseInt(a[1]); n > 0; n--) tick(); break;
			case "list": players.values().forEach(p -> print(p.toString())); entities.forEach(e -> print(e.toString())); break;
			case "move": move(online(a[1]), new Location(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Float.parseFloat(a[5]), Float.parseFloat(a[6]))); break;
			case "hit": damage(new EntityDamageByEntityEvent(online(a[1]), target(a[2]), EntityDamageEvent.DamageCause.ENTITY_ATTACK, Double.parseDouble(a[3]))); break;
			case "damage": damage(new EntityDamageEvent(target(a[1]), EntityDamageEvent.DamageCause.valueOf(a[2]), Double.parseDouble(a[3]))); break;
			case "heal": heal(new EntityRegainHealthEvent(online(a[1]), Double.parseDouble(a[3]), EntityRegainHealthEvent.RegainReason.valueOf(a[2]))); break;
			}
		} catch (RuntimeException ex) {
			print("error: " + ex);
		}
	}

	private static CraftEntity find(Collection<? extends Entity> entities, String name) {
		for (Entity entity : entities) {
			if (entity.getName().equals(name)) return (CraftEntity) entity;
		}
		return null;
	}

	private CraftPlayer online(String name) { return (CraftPlayer) Objects.requireNonNull(find(online, name), name + " is not online"); }

	// An online player, or else the entity of the world with that name.
	private CraftEntity target(String name) {
		CraftEntity player = find(online, name);
		return player != null ? player : Objects.requireNonNull(find(entities, name), "no " + name);
	}

	private void join(CraftPlayer player) {
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		callEvent(login);
		// The stub has no whitelist check of its own, so only a handler can refuse a login,
		// whereas Spigot with its whitelist on refuses unlisted players before the event; nothing
		// is broadcast on join either.
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print("refused " + player.getName() + ": " + login.getKickMessage());
		} else if (online.add(player)) {
			callEvent(new PlayerJoinEvent(player));
		}
	}

	public void quit(CraftPlayer player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, player.getName() + " left the game");
		callEvent(quit);
		online.remove(player);
		if (quit.getQuitMessage() != null) broadcastMessage(quit.getQuitMessage());
	}

	private void move(CraftPlayer player, Location to) {
		PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), to);
		callEvent(move);
		if (!move.isCancelled()) player.location = move.getTo();
	}

	private void heal(EntityRegainHealthEvent heal) {
		callEvent(heal);
		CraftEntity target = (CraftEntity) heal.getEntity();
		// Healing caps at a fixed 20 instead of the entity's maximum health.
		if (!heal.isCancelled()) target.health = Math.min(20, target.health + heal.getAmount());
	}

	// Health at 0 or below is a death: a player is dead before PlayerDeathEvent, an entity goes.
	private void damage(EntityDamageEvent damage) {
		callEvent(damage);
		CraftEntity target = (CraftEntity) damage.getEntity();
		if (damage.isCancelled() || (target.health -= damage.getDamage()) > 0) return;
		target.health = 0;
		target.dead = true;
		if (target instanceof CraftPlayer) {
			PlayerDeathEvent death = new PlayerDeathEvent((Player) target, target.getName() + " died");
			callEvent(death);
			if (death.getDeathMessage() != null) broadcastMessage(death.getDeathMessage());
		} else {
			callEvent(new EntityDeathEvent(target));
			target.remove();
		}
	}

	// A handler gets every event of its parameter's type or a subtype.
	public void registerEvents(Listener listener, Plugin plugin) {
		// Priority and ignoreCancelled are not honored: handlers run in registration order and
		// receive cancelled events too.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(event -> {
				if (method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException ex) {
						ex.printStackTrace();
					}
				}
			});
		}
	}

	public void callEvent(Event event) { handlers.forEach(handler -> handler.accept(event)); }

	// Each task holds its next tick, period and id.
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// Scheduled at tick 0 with delay 20 and period 20, a task runs on ticks 20, 40, 60 and so
		// on.
		tasks.put(task, new long[] { tick + delay, period, ++lastId });
		return lastId;
	}

	public void cancelTask(int id) { tasks.values().removeIf(times -> times[2] == id); }

	private void tick() {
		tick++;
		// Tasks are keyed by the Runnable, so scheduling one object twice replaces the earlier
		// task, unlike Bukkit; the copy lets a task cancel or schedule mid-tick.
		new LinkedHashMap<>(tasks).forEach((task, times) -> {
			if (times[0] == tick && tasks.containsKey(task)) {
				times[0] += times[1];
				task.run();
			}
		});
	}

	public PluginManager getPluginManager() { return this; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }
	public Set<OfflinePlayer> getWhitelistedPlayers() { return new HashSet<>(whitelist); }
	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(online); }
	public World getWorld(String name) { return name.equals("world") ? this : null; }
	public CraftPlayer getOfflinePlayer(String name) { return players.computeIfAbsent(name, CraftPlayer::new); }
	public List<Entity> getEntities() { return new ArrayList<>(entities); }

	public int broadcastMessage(String message) {
		print("broadcast: " + message);
		return online.size();
	}

	// Zombies are the only entities that this world spawns.
	public Entity spawnEntity(Location location, EntityType type) {
		CraftZombie zombie = new CraftZombie(location);
		entities.add(zombie);
		return zombie;
	}
}
