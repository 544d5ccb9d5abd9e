// Stand-in for Spigot 1.8.8.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public Server getServer() { return Bukkit.getServer(); }
	/**
	 * Skips Bukkit's lowercasing and ownership check.
	 */
	public PluginCommand getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }
	public void onEnable() {}
}
