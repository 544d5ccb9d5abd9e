/*
 * Enforces the round rules through Bukkit events. Login checks the whitelist and whether the
 * server is open, and join puts spectators into spectator mode. Natural regeneration is blocked,
 * movement is frozen while no round runs, and PvP is gated by the flag on Main. On quit, a named,
 * AI-less zombie is spawned and recorded. On rejoin, that zombie is removed. If the zombie is
 * killed first, the player loses their whitelist entry, as dead players do.
 */
package pl.fenravia.spigot.surofake;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class ListenerClass implements Listener {


	@EventHandler
	public void onTod(PlayerDeathEvent e) {
		
		Player p = e.getEntity();
		e.setDeathMessage(C.rot+"✞ "+p.getName()+" ist gestorben!");
		// Players with this permission keep their whitelist entry after death.
		if (p.hasPermission("surofake.donut"))return;
		if (Bukkit.getWhitelistedPlayers().contains(p)) {
			p.setWhitelisted(false);
			p.kickPlayer(C.rot+"Du bist gestorben!");
		}
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		if (!(e.getPlayer().isWhitelisted())) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, C.rot+"Du bist gestorben, oder nimmst nicht am Projekt teil!");
		}
		// Checked after the whitelist test, so when both fail, the closed-server result and
		// message replace the earlier one.
		if (Main.main.isopen == false) {
			if (!(e.getPlayer().hasPermission(Main.main.adminperms))) {
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, C.dunkelrot+"Der Server ist noch geschlossen!");
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Spectators who are not admins return early, so they get no save entry and no zombie
		// handling.
		if (e.getPlayer().hasPermission(Main.main.specperms) && !e.getPlayer().hasPermission(Main.main.adminperms)) {
			
			e.getPlayer().setGameMode(GameMode.SPECTATOR);
			return;
		}
		if (!(Filemanager.existsUser(e.getPlayer()))) {
			Filemanager.createFileeintrag(e.getPlayer());
		}
		
		
		// ZombieFM maps the player to the id of the zombie left at logout. The record is dropped
		// before the entity is searched for, so it goes whether or not the entity is found.
		if (!(ZombieFM.getZombie(e.getPlayer()) == null)) {
			String ZombieID = ZombieFM.getZombie(e.getPlayer());
			ZombieFM.removeZombie(ZombieID, e.getPlayer());
			
			org.bukkit.entity.Entity zombie = getEntityByUniqueId(ZombieID);
			if (zombie != null) {
				zombie.remove();
			}
		}
		
	}
	
	@EventHandler
	public void stopregen(EntityRegainHealthEvent e) {
		if (e.getEntity() instanceof Player) {
			// Only these three reasons are cancelled, so health from potions or other sources
			// still applies.
			if (e.getRegainReason().equals(EntityRegainHealthEvent.RegainReason.REGEN) || e.getRegainReason().equals(EntityRegainHealthEvent.RegainReason.EATING) || e.getRegainReason().equals(EntityRegainHealthEvent.RegainReason.SATIATED)) {
				e.setCancelled(true);
			}
		}
		
	}
	
	@EventHandler
	public void onLogoff(PlayerQuitEvent e) {
		if (e.getPlayer().isDead())return;
		Player p = e.getPlayer();
		if (p.hasPermission("surofake.nozombie"))return;

		Filemanager.addLogoffPosition(p, p.getLocation());
		
		Zombie z = (Zombie) Bukkit.getWorld("world").spawnEntity(p.getLocation(), EntityType.ZOMBIE);
		
		
		
		z.setCustomName(p.getName());
		z.setCustomNameVisible(true);
		
		// disable the zombie's AI through its NBT data
		Entity nmsEntity = ((CraftEntity) z).getHandle();
		NBTTagCompound compund = new NBTTagCompound();
		nmsEntity.c(compund);
		compund.setByte("NoAI", (byte) 1);
		nmsEntity.f(compund);
		
		// Stores the zombie's UUID string, which later events use to find the owning player.
		Filemanager.setZombieID(p, z.getUniqueId().toString());
		e.setQuitMessage(null);
	}
	
	@EventHandler
	public void onZombieDamage(EntityDamageEvent e) {
		
		// Zombies linked to a player take only direct entity attacks, and even those are blocked
		// while PvP is off.
		if (e.getEntityType().equals(EntityType.ZOMBIE)) {
			if (ZombieFM.getPlayer(e.getEntity().getUniqueId().toString()) != null) {
				if (!(e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK))) {
					e.setCancelled(true);
				} else {
					if (Main.main.ispvpoff) {
						e.setCancelled(true);
						return;
					}
				}
			}
		}
	}
	
	
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e) {
		
		if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player)) {
			if (Main.main.ispvpoff) {
				TitleActionbar.sendActionbar((Player) e.getDamager(), C.rot+"PvP ist nicht aktiv!");
				TitleActionbar.sendActionbar((Player) e.getEntity(), C.rot+e.getDamager().getName()+" hat versucht dich zu verletzen!");
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (e.getPlayer().hasPermission(Main.main.specperms)) return;
		if (!Main.main.isrunning) {
			// Reuses the from-location but copies the new pitch and yaw, so the player can look
			// around yet not change position.
			Location to = e.getFrom();
			to.setPitch(e.getTo().getPitch());
			to.setYaw(e.getTo().getYaw());
			
			e.setTo(to);
		}
	}
	
	@EventHandler
	public void onHitevent(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player)e.getEntity();

			// When this hit would bring health to zero or below, a diamond is added to the
			// victim's inventory; for example, 4 health minus 6 damage gives -2.
			if (p.getHealth() - e.getDamage() <= 0) {
				ItemStack s = new ItemStack(Material.DIAMOND, 1);
				p.getInventory().addItem(s);
			}
			
			
			
		}
	}
	
	@EventHandler
	public void onZK(EntityDeathEvent e) {
		if (e.getEntity().getType().equals(EntityType.ZOMBIE)) {
			System.out.println(12);
			System.out.println(e.getEntity().getUniqueId().toString());
			
			// Only zombies recorded in ZombieFM cost the owner their whitelist entry, and only
			// while the save file still marks their zombie as spawned; the flag is cleared first.
			if (!(ZombieFM.getPlayer(e.getEntity().getUniqueId().toString()) == null)) {
				System.out.println(0);
				
				
				if (!(ZombieFM.getPlayer(e.getEntity().getUniqueId().toString()) == null)) {
					System.out.println(1);
					OfflinePlayer zombieplayer = ZombieFM.getPlayer(e.getEntity().getUniqueId().toString());
					if (Filemanager.isZombieSpawned(zombieplayer)) {
						System.out.println(2);
						Filemanager.setZobiestatus(zombieplayer, false);
						if (Bukkit.getWhitelistedPlayers().contains(zombieplayer)) {
							zombieplayer.setWhitelisted(false);
						}

					}
				}
			}
				

			
		}

	}
	
	public org.bukkit.entity.Entity getEntityByUniqueId(String uniqueId) {
	    // Linear scan over the world named world, comparing UUID strings; returns null when no
	    // entity matches.
	    for (org.bukkit.entity.Entity entity : Bukkit.getWorld("world").getEntities()) {
	        if (entity.getUniqueId().toString().equals(uniqueId)) {
	            return entity;
	        }
	    }
	    return null;
	}
}
