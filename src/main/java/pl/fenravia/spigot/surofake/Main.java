/*
 * Plugin entry point. onEnable stores the instance in the static main field used everywhere,
 * registers the save files, loads the config into the fields below, and then wires up the listener
 * and command.
 */
package pl.fenravia.spigot.surofake;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	
	public static Main main;
	public void onEnable() {
		main = this;
		System.out.println(C.hellblau+"SUROFAKE"+" "+C.gold+" -"+" "+C.grün+"initialisiert!");
		Filemanager.register();
		ZombieFM.register();
		ConfigManager.register();
		ConfigManager.readConfig();
		getServer().getPluginManager().registerEvents(new ListenerClass(), this);
		getCommand("surofake").setExecutor(new CommandClass());
	}
	
	public Boolean isrunning = false;
	public Boolean ispvpoff = true;
	public String prefix;
	public String specperms;
	public String adminperms;
	public int playercount;
	public Boolean canadminsplay;
	public Boolean isopen = false;
}
