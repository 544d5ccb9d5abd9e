/*
 * Sends action-bar and title packets straight to a player's connection through CraftBukkit
 * internals, building each chat component from a JSON text object.
 */
package pl.fenravia.spigot.surofake;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TitleActionbar {

	public static void sendActionbar(Player p, String nachricht) {
		PlayerConnection con = ((CraftPlayer)p).getHandle().playerConnection;
		IChatBaseComponent c = IChatBaseComponent.ChatSerializer.a("{\"text\": \""+nachricht+"\"}");
		// Chat type byte 2 places the message in the action bar rather than the chat log.
		PacketPlayOutChat ppoc = new PacketPlayOutChat(c, (byte)2);
		con.sendPacket(ppoc);
	}
	
	public static void sendTitle(Player p, String msg, String dadrunter, int faderein, int wielange, int faderaus) {
		PlayerConnection con = ((CraftPlayer)p).getHandle().playerConnection;
		IChatBaseComponent Ititel = IChatBaseComponent.ChatSerializer.a("{\"text\": \""+msg+"\"}");
		IChatBaseComponent Isub = IChatBaseComponent.ChatSerializer.a("{\"text\": \""+dadrunter+"\"}");
		// Times are in ticks: fade in, stay, fade out. Intro passes 100, 3000 and 100, so the
		// title stays about 150 seconds at 20 ticks per second.
		PacketPlayOutTitle zeit = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, Ititel, faderein, wielange, faderaus);
		PacketPlayOutTitle subzeit = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, Isub);
		PacketPlayOutTitle titelpaket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, Ititel);
		PacketPlayOutTitle subpaket= new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, Isub);
		
		// The timing packets go first so the title and subtitle that follow use them.
		con.sendPacket(zeit);
		con.sendPacket(subzeit);

		con.sendPacket(titelpaket);
		con.sendPacket(subpaket);
	}
}
