/*
 * Loads the player list YAML file once when the class is first used; register only adds a
 * placeholder default and, unlike the other managers, does not save it.
 */
package pl.fenravia.spigot.surofake;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Playerlist {

	public static File file = new File("plugins/SUROFAKE/Spieldateien/playerlist.yml");
	public static FileConfiguration fcfg = YamlConfiguration.loadConfiguration(file);
		
	public static void register() {
		fcfg.options().copyDefaults(true);
		fcfg.addDefault("Playername", "uuid");
		
		
	}
	
}
