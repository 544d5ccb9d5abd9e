/*
 * Handles the surofake command for players holding the configured admin permission, dispatching on
 * the first argument. Start runs a once-per-second countdown through the static counter unless the
 * save file already marks the round started, in which case it only resumes the round; both paths
 * set the persisted running flag in Filemanager together with the in-memory flags on Main. Stop
 * clears those flags, closes the server and kicks non-admins, while pvp reports or toggles the
 * flag.
 */
package pl.fenravia.spigot.surofake;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClass implements CommandExecutor {
	/**
	 * Countdown value shared by all instances: the task broadcasts 10 down to 1, starts the round
	 * when it reaches 0, and cancels itself on the next run at -1.
	 */
	static Integer i = 10;
	/**
	 * Scheduler id of the countdown task, kept so cancel() can stop it.
	 */
	int task;
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			if (command.getName().equalsIgnoreCase("surofake")) {
				System.out.println("a");
				if (p.hasPermission(Main.main.adminperms)) {
					System.out.println("b");
					if (args.length == 0) {
						// Returning false makes Bukkit show the command's usage text.
						return false;
					}
					if (args[0].equalsIgnoreCase("start")) {
						
						System.out.println("c");
						if (!Filemanager.isStarted()) {
							
							System.out.println();
							System.out.println("d");
							// Stops any earlier countdown first, so a repeated start does not
							// leave a second task decrementing the same counter.
							cancel();
							// Runs on the main thread with a 20-tick delay and period, one step
							// per second at the normal 20 ticks per second.
							task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {@Override public void run() {
									if (i > 0) {
										Bukkit.broadcastMessage(C.dunkelrot+i.toString());
										i = i - 1;
									} else if (i == 0) {
										Bukkit.broadcastMessage(C.grün+"Los gehts!");
										Filemanager.setStart(true);
										Filemanager.setrunning(true);
										Main.main.isrunning = true;
										Main.main.ispvpoff = false;
										i = i - 1;
									} else if (i == -1) {
										cancel();
									}
									
									
								}},20, 20);
							
							
						} else {
							
							// Reached when the round was started before but is not flagged
							// running, for example after a stop.
							if (!Filemanager.isrunning()) {
							Filemanager.setrunning(true);
							Main.main.isrunning = true;
							Main.main.ispvpoff = false;
							p.sendMessage(C.grün+"Das Spiel wurde gestartet und PvP wurde aktiviert!");
							for (Player all : Bukkit.getOnlinePlayers()) {
								TitleActionbar.sendActionbar(all, C.grün+"Die Runde wurde gestartet!");
							}
							return true;
							}
							p.sendMessage(C.dunkelrot+"SUROfake"+C.rot+"ist bereits am laufen. Beende die runde mit /surofake stop");
							
						}
					} else if (args[0].equalsIgnoreCase("stop")){
						if ((Filemanager.isrunning())) {
						// The file says running while the in-memory flag says not, which happens
						// when Main was re-enabled mid-round and its fields went back to their
						// defaults.
						if (Main.main.isrunning == false) {
							sender.sendMessage(C.rot+"Bitte reloade das Plugin niemals während der Runde, da es zu fehlern kommen kann!");
						}
						Main.main.isrunning = false;
						Main.main.ispvpoff = true;
						Filemanager.setrunning(false);
						Bukkit.broadcastMessage(C.rot+"Die Runde wurde "+C.grün+"beendet!");
						Main.main.isopen = false;
						for (Player all : Bukkit.getOnlinePlayers()) {
							if (all.hasPermission(Main.main.adminperms)) {
								continue;
							}
							all.kickPlayer(C.rot+"Diese Runde SURO ist vorbei!");
						}
						return true;
						} else if (!Filemanager.isrunning()) {
							sender.sendMessage(C.dunkelrot+"SUROfake "+C.rot+" ist garnicht am laufen!");
						}
						
					} else if (args[0].equalsIgnoreCase("pvp")) {
						if (args.length == 1) {
							if (Main.main.ispvpoff) {
								sender.sendMessage(C.hellblau+"PvP ist "+C.dunkelrot+"ausgeschaltet");
							} else {
								sender.sendMessage(C.hellblau+"PvP ist "+C.grün+"eingeschaltet");
							}
						} else {
							if (args[1].equalsIgnoreCase("toggle")) {
								if (Main.main.ispvpoff) {
									Main.main.ispvpoff = false;
									sender.sendMessage(C.hellblau+"PvP ist nun "+C.grün+"eingeschaltet");
								} else {
									Main.main.ispvpoff = true;
									sender.sendMessage(C.hellblau+"PvP ist nun "+C.dunkelrot+"ausgeschaltet");
								}
							}
						}
					} else if (args[0].equalsIgnoreCase("openserver")) {
						Main.main.isopen = true;
						sender.sendMessage(C.hellblau+"Der Server ist nun geöffnet!");
					}
				} else {
					p.sendMessage(C.rot+"Ich glaube du meintest was anderes, denn du hast dazu "+C.dunkelrot+ChatColor.BOLD+"keine"+ChatColor.RESET+C.rot+" rechte!");
				}
			}
			
		}
		return true;

	}
	public void cancel() {
		Bukkit.getScheduler().cancelTask(task);
	}
}
