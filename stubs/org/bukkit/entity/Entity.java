// Stand-in for Spigot 1.8.8.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface Entity {
	UUID getUniqueId();
	EntityType getType();
	String getName();
	Location getLocation();
	boolean isDead();
	void remove();
	void setCustomName(String name);
	void setCustomNameVisible(boolean flag);
}
