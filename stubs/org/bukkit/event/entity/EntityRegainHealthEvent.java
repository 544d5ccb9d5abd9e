// Stand-in for Spigot 1.8.8.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
	public enum RegainReason { REGEN, SATIATED, EATING, MAGIC }

	/**
	 * Final here, while Bukkit also offers setAmount.
	 */
	private final double amount;
	private final RegainReason regainReason;

	public EntityRegainHealthEvent(Entity entity, double amount, RegainReason regainReason) {
		super(entity);
		this.amount = amount;
		this.regainReason = regainReason;
	}

	public double getAmount() { return amount; }
	public RegainReason getRegainReason() { return regainReason; }
}
