// Stand-in for Spigot 1.8.8.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	// An executor's false shows the usage.
	public boolean execute(CommandSender sender, String label, String[] args) {
		// There is no permission check, no enabled-plugin check and no exception wrapping, unlike
		// Bukkit's execute.
		if (!executor.onCommand(sender, this, label, args) && !usage.isEmpty()) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return true;
	}
}
