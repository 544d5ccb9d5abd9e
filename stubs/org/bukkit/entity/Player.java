// Stand-in for Spigot 1.8.8.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface Player extends Entity, CommandSender, OfflinePlayer {
	boolean hasPermission(String name);
	void kickPlayer(String message);
	void setGameMode(GameMode mode);
	double getHealth();
	PlayerInventory getInventory();
	boolean addPotionEffect(PotionEffect effect);
}
