// Stand-in for Spigot 1.8.8.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	/**
	 * No join message, unlike Bukkit.
	 */
	public PlayerJoinEvent(Player who) { super(who); }
}
