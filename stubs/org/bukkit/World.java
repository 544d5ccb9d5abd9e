// Stand-in for Spigot 1.8.8.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	Entity spawnEntity(Location location, EntityType type);
	List<Entity> getEntities();
}
