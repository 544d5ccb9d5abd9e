// Stand-in for Spigot 1.8.8.
package org.bukkit.entity;

public interface Zombie extends Entity {
}
