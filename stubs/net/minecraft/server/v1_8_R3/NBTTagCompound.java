// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	/**
	 * Holds plain Java values, not Spigot's NBT tag objects.
	 */
	final Map<String, Object> map = new HashMap<>();

	public void setByte(String key, byte value) { map.put(key, value); }

	public byte getByte(String key) {
		Object value = map.get(key);
		return value instanceof Byte ? (Byte) value : 0;
	}
}
