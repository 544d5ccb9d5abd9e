// Stand-in for Spigot 1.8.8.
package org.bukkit;

import java.util.Collection;
import java.util.Set;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static CraftServer server;

	public static CraftServer getServer() { return server; }
	/**
	 * Replaces any earlier server, where Bukkit throws once one is set.
	 */
	public static void setServer(CraftServer server) { Bukkit.server = server; }
	public static Set<OfflinePlayer> getWhitelistedPlayers() { return server.getWhitelistedPlayers(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static BukkitScheduler getScheduler() { return server; }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static World getWorld(String name) { return server.getWorld(name); }
}
