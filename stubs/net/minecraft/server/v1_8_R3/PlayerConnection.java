// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class PlayerConnection {
	private final String player;

	public PlayerConnection(String player) { this.player = player; }

	public void sendPacket(Packet packet) { packet.showTo(this); }

	/**
	 * Prints to the console instead of sending over the network.
	 */
	public void show(String kind, String text) { CraftServer.print(kind + " " + player + ": " + text); }
}
