// Stand-in for Spigot 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

// One object a player, online or not, with the UUID from the name, as in offline mode.
public class CraftPlayer extends CraftEntity implements Player {
	private final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<ItemStack> inventory = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();
	public GameMode gameMode = GameMode.SURVIVAL;

	public CraftPlayer(String name) {
		super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), new Location(0, 64, 0, 0, 0), new EntityPlayer());
		this.name = name;
		getHandle().playerConnection = new PlayerConnection(name);
	}

	public EntityPlayer getHandle() { return (EntityPlayer) super.getHandle(); }
	public String getName() { return name; }
	/**
	 * Only names in this set give true, while Bukkit also grants permissions that are not set to
	 * operators by default.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public boolean isWhitelisted() { return Bukkit.getServer().whitelist.contains(this); }
	public double getHealth() { return health; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	/**
	 * Always appends and returns true, while Bukkit returns false when an effect of that type is
	 * already active.
	 */
	public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }
	public void sendMessage(String message) { CraftServer.print("chat " + name + ": " + message); }

	public void setWhitelisted(boolean value) {
		if (value) {
			Bukkit.getServer().whitelist.add(this);
		} else {
			Bukkit.getServer().whitelist.remove(this);
		}
	}

	public void kickPlayer(String message) {
		CraftServer.print("kick " + name + ": " + message);
		Bukkit.getServer().quit(this);
	}

	public PlayerInventory getInventory() {
		// Every item is appended unstacked and the map of leftovers is always empty, while Bukkit
		// returns the items that did not fit.
		return items -> {
			inventory.addAll(Arrays.asList(items));
			return new HashMap<>();
		};
	}

	public boolean equals(Object other) { return other instanceof OfflinePlayer && ((OfflinePlayer) other).getUniqueId().equals(getUniqueId()); }
	public int hashCode() { return getUniqueId().hashCode(); }

	public String toString() {
		return "player " + name + (Bukkit.getServer().online.contains(this) ? " (online)" : "") + (dead ? " (dead)" : "") + ": health " + health + ", " + gameMode + ", at " + location
				+ (isWhitelisted() ? ", whitelisted" : ", not whitelisted") + ", inventory " + inventory + ", effects " + effects;
	}
}
