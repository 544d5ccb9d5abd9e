/*
 * Blinds every online player at amplifier 3 for 1234567 ticks and shows each a wake-up title with
 * fade times of 100 and 3000 ticks.
 */
package pl.fenravia.spigot.surofake;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Intro implements Listener {

	public static void IntroWoohoo() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1234567, 3));
			TitleActionbar.sendTitle(p, "Wach auf!", "", 100, 3000, 100);
		}
		
	}
}
