/*
 * Holds shared chat color constants as static fields that other classes prepend to messages; each
 * field aliases one Bukkit ChatColor value.
 */
package pl.fenravia.spigot.surofake;

import org.bukkit.ChatColor;

public class C {
public static ChatColor rot = ChatColor.RED;
public static ChatColor dunkelrot = ChatColor.DARK_RED;
public static ChatColor hellblau = ChatColor.AQUA;
public static ChatColor blau = ChatColor.BLUE;
public static ChatColor dunkelblau = ChatColor.DARK_BLUE;
public static ChatColor grün = ChatColor.GREEN;
public static ChatColor dunkelgrün = ChatColor.DARK_GREEN;
public static ChatColor gelb = ChatColor.YELLOW;
public static ChatColor gold = ChatColor.GOLD;
}
