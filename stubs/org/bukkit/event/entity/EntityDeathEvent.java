// Stand-in for Spigot 1.8.8.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDeathEvent extends EntityEvent {
	/**
	 * No drops or dropped experience, unlike Bukkit.
	 */
	public EntityDeathEvent(Entity what) { super(what); }
}
