// Stand-in for Spigot 1.8.8.
package org.bukkit.entity;

public enum EntityType { PLAYER, ZOMBIE }
