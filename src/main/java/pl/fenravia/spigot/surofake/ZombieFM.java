/*
 * Stores zombie IDs in a YAML file with a two-way link to offline players: ID to player and player
 * UUID to ID. It also keeps per-player alive flags under each ID. The configuration loads once
 * when the class initialises, and every setter writes the whole file straight away through
 * savecfg.
 */
package pl.fenravia.spigot.surofake;

import java.io.File;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ZombieFM {

    public static File file = new File("plugins/SUROFAKE/Spieldateien/zombiestate.yml");
    public static FileConfiguration fcfg = YamlConfiguration.loadConfiguration(file);

    public static void register() {
        fcfg.options().copyDefaults(true);
        fcfg.addDefault("ZombieID.UUID.Player.alive", true);
        fcfg.addDefault("ZombieID.id", "UUID");
        fcfg.addDefault("OFFLINEPLAYER", "ZombieID");
        savecfg();
    }

    /**
     * getBoolean yields false for a missing path, so an unset player reads as dead; the name is
     * part of the path, so a renamed player loses their flag.
     */
    public static boolean getAlive(String ZombieID, Player p) {
        return fcfg.getBoolean(ZombieID + "." + p.getUniqueId() + "." + p.getName() + ".alive");
    }

    public static void setAlive(String ZombieID, Player p, Boolean is) {
        fcfg.set(ZombieID + "." + p.getUniqueId() + "." + p.getName() + ".alive", is);
        savecfg();
    }

    public static void setOfflinePlayer(String ZombieID, OfflinePlayer p) {

        fcfg.set(ZombieID + ".id", p);
        // The reverse entry is keyed by the bare UUID string, so a later ID for the same player
        // overwrites it while the old ID keeps its player.
        fcfg.set(p.getUniqueId().toString(), ZombieID);

        savecfg();
    }

    public static OfflinePlayer getPlayer(String ZombieID) {
        return fcfg.getOfflinePlayer(ZombieID + ".id");
    }

    public static String getZombie(OfflinePlayer p) {
        // Returns null for an unknown UUID, or "-removed-" after removeZombie.
        return fcfg.getString(p.getUniqueId().toString());

    }

    public static void removeZombie(String ZombieID, OfflinePlayer p) {
        OfflinePlayer stored = getPlayer(ZombieID);
        // Runs only if the ID still maps to this player; afterwards ".id" holds a string, so
        // getPlayer returns null.
        if(stored != null && stored.equals(p)) {
            fcfg.set(p.getUniqueId().toString(), "-removed-");
            fcfg.set(ZombieID + ".id", "PLAYER");
            savecfg();
        }
    }

    public static void savecfg() {

        try {
            fcfg.save(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
