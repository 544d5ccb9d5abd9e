/*
 * Persists round state and per-player logout data in a YAML save file that is loaded once when the
 * class is first used. Each player entry lives under a path of UUID then name, so a renamed player
 * gets a fresh entry. Every setter writes the whole file immediately. setZombieID also records the
 * zombie in ZombieFM, which links the logout zombie to its player for the listeners.
 */
package pl.fenravia.spigot.surofake;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Filemanager {

	public static File file = new File("plugins/SUROFAKE/Spieldateien/savestate.yml");
	public static FileConfiguration fcfg = YamlConfiguration.loadConfiguration(file);
	
		
	public static void register() {
		fcfg.options().copyDefaults(true);
		fcfg.createSection("#Hier drinne nichts Ã¤ndern!!");
		fcfg.addDefault("Surostarted", false);
		fcfg.addDefault("Surorundeamlaufen", false);
		
		
		
		// These defaults sit under literal placeholder keys and show the shape of a per-player
		// entry rather than any real player.
		fcfg.addDefault("UUID.Player.logofflocationX", 0.0);
		fcfg.addDefault("UUID.Player.logofflocationY", 0.0);
		fcfg.addDefault("UUID.Player.logofflocationZ", 0.0);
		
		fcfg.addDefault("UUID.Player.Zombiespawned", false);
		fcfg.addDefault("UUID.Player.ZombieID", "CUSTOM");
		savecfg();
	}
	
	public static boolean existsUser(Player p) {

		// An entry counts as existing once its Zombiespawned key is set, which createFileeintrag
		// always does.
		if (fcfg.get(p.getUniqueId()+"."+p.getName()+".Zombiespawned") != null) {
			System.out.println("exists");
			return true;
		} else {
			System.out.println("doesnot");
			return false;
		}
		
		
	}
	
	public static void createFileeintrag(Player p) {
		
		fcfg.set(p.getUniqueId()+"."+p.getName()+".logofflocationX", 0.0);
		fcfg.set(p.getUniqueId()+"."+p.getName()+".logofflocationY", 0.0);
		fcfg.set(p.getUniqueId()+"."+p.getName()+".logofflocationZ", 0.0);

		fcfg.set(p.getUniqueId()+"."+p.getName()+".Zombiespawned", false);
		System.out.println("created");
		savecfg();
	}
	
	public static void addLogoffPosition(Player p, Location l) {
		fcfg.set(p.getUniqueId()+"."+p.getName()+".logofflocationX", l.getX());
		fcfg.set(p.getUniqueId()+"."+p.getName()+".logofflocationY", l.getY());
		fcfg.set(p.getUniqueId()+"."+p.getName()+".logofflocationZ", l.getZ());
		
		
		savecfg();
	}
	
	
	public static void setZombieID(Player p, String ID) {
		
		fcfg.set(p.getUniqueId()+"."+p.getName()+".ZombieID", ID);
		// Marks the player as having a zombie before the ZombieFM records are written, then saves
		// once more after them.
		setZobiestatus(p, true);
		ZombieFM.setOfflinePlayer(ID, p);
		ZombieFM.setAlive(ID, p, true);
		savecfg();
	}
	
	public static void setZobiestatus(OfflinePlayer p, Boolean is) {
		fcfg.set(p.getUniqueId()+"."+p.getName()+".Zombiespawned", is);
		savecfg();
	}
	
	
	public static boolean isZombieSpawned(OfflinePlayer p) {
		// Returns false when the key is missing, as for players with no entry.
		return fcfg.getBoolean(p.getUniqueId()+"."+p.getName()+".Zombiespawned");
	}
	public static boolean isStarted() {
		return fcfg.getBoolean("Surostarted");
	}
	public static boolean isrunning() {
		return fcfg.getBoolean("Surorundeamlaufen");

	}
	
	public static void setrunning(Boolean b) {
		fcfg.set("Surorundeamlaufen", b);
		savecfg();
	}
	
	public static void setStart(Boolean b) {
		fcfg.set("Surostarted", b);
		savecfg();
	}
	

	public static void savecfg() {
		try{
			fcfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
