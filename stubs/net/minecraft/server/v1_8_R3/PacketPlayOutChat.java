// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent text;
	private final byte position;

	public PacketPlayOutChat(IChatBaseComponent text, byte position) {
		this.text = text;
		this.position = position;
	}

	/**
	 * Printed rather than sent; position 2 shows as actionbar.
	 */
	public void showTo(PlayerConnection connection) { connection.show(position == 2 ? "actionbar" : "chat", text.getText()); }
}
