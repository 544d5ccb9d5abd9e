// Stand-in for Spigot 1.8.8.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	/**
	 * Lacks Bukkit's KICK_BANNED and KICK_WHITELIST results.
	 */
	public enum Result { ALLOWED, KICK_FULL, KICK_OTHER }

	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player who) { super(who); }

	public Result getResult() { return result; }
	public String getKickMessage() { return message; }

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
