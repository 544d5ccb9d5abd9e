// Stand-in for Spigot 1.8.8.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only nine of Bukkit's colors and no formats.
	 */
	DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
