// Stand-in for Spigot 1.8.8.
package org.bukkit.potion;

public enum PotionEffectType { BLINDNESS }
