// Stand-in for Spigot 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {
	private final EntityType type;
	private final UUID uuid;
	private final net.minecraft.server.v1_8_R3.Entity handle;
	private String customName;
	private boolean customNameVisible;
	public Location location;
	public double health = 20;
	public boolean dead;

	public CraftEntity(EntityType type, UUID uuid, Location location, net.minecraft.server.v1_8_R3.Entity handle) {
		this.type = type;
		this.uuid = uuid;
		this.location = location;
		this.handle = handle;
	}

	public net.minecraft.server.v1_8_R3.Entity getHandle() { return handle; }
	public UUID getUniqueId() { return uuid; }
	public EntityType getType() { return type; }
	/**
	 * Without a custom name this gives the enum name, such as ZOMBIE, rather than the game's
	 * entity name.
	 */
	public String getName() { return customName != null ? customName : type.name(); }
	public Location getLocation() { return location.clone(); }
	public boolean isDead() { return dead; }
	/**
	 * Only drops the entity from the server's list; isDead stays false, unlike Bukkit.
	 */
	public void remove() { Bukkit.getServer().entities.remove(this); }
	public void setCustomName(String name) { customName = name; }
	public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

	public String toString() {
		NBTTagCompound tags = new NBTTagCompound();
		handle.c(tags);
		return type + " " + getName() + (customNameVisible ? " (name shown)" : "") + ": health " + health + ", NoAI " + tags.getByte("NoAI") + ", at " + location;
	}
}
