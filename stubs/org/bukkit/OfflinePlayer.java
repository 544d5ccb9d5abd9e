// Stand-in for Spigot 1.8.8.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean isWhitelisted();
	void setWhitelisted(boolean value);
}
