/*
 * Loads plugins/SUROFAKE/config.yml once when the class is first used. register() adds any missing
 * defaults and writes them to disk, and readConfig() then copies the values into fields on Main,
 * so register must run first for the defaults to exist.
 */
package pl.fenravia.spigot.surofake;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	public static File file = new File("plugins/SUROFAKE/config.yml");
	public static FileConfiguration fcfg = YamlConfiguration.loadConfiguration(file);
	 	
		
	public static void register() {
		fcfg.options().copyDefaults(true);
		fcfg.addDefault("Prefix", "[SUROfake] >> ");
		fcfg.addDefault("Spectator Permission", "surofake.spectator");
		fcfg.addDefault("Adminpermission", "surofake.admin");
		fcfg.addDefault("Können Admins mitspielen", false);
		fcfg.addDefault("Spieleranzahl", 100);

		savecfg();
	}
	
	public static void readConfig() {
		Main.main.adminperms = fcfg.getString("Adminpermission");
		Main.main.prefix = fcfg.getString("Prefix");
		Main.main.canadminsplay = fcfg.getBoolean("Können Admins mitspielen");
		Main.main.playercount = fcfg.getInt("Spieleranzahl");
		Main.main.specperms = fcfg.getString("Spectator Permission");
	}
	
	
	
	/**
	 * Save failures are only printed, so callers continue with the in-memory values.
	 */
	public static void savecfg() {
		try{
			fcfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
