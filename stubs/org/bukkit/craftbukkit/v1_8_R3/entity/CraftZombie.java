// Stand-in for Spigot 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;

public class CraftZombie extends CraftEntity implements Zombie {
	/**
	 * Unlike CraftBukkit, which wraps an existing server zombie, this builds a new one with a
	 * random UUID.
	 */
	public CraftZombie(Location location) { super(EntityType.ZOMBIE, UUID.randomUUID(), location, new net.minecraft.server.v1_8_R3.Entity()); }
}
