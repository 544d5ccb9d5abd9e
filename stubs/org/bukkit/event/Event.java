// Stand-in for Spigot 1.8.8.
package org.bukkit.event;

// Any event can be cancelled here.
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
