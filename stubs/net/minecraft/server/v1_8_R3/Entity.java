// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class Entity {
	private final NBTTagCompound tags = new NBTTagCompound();

	// Saves the entity's tags into the compound.
	public void c(NBTTagCompound compound) { compound.map.putAll(tags.map); }

	// Loads the entity's tags from the compound.
	public void f(NBTTagCompound compound) {
		tags.map.clear();
		tags.map.putAll(compound.map);
	}
}
