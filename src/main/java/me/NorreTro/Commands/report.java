/*
 * Handles /report from players by recording one pending report per target in shared static
 * collections that the other commands read. It also appends a line to plugins/Report/reportet.yml
 * and notifies staff and the target. The YAML file is loaded when the class initialises, and cfgrp
 * starts as its "rp" list, so each save rewrites that list in full.
 */
package me.NorreTro.Commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.NorreTro.NorreTro;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class report implements CommandExecutor {
	NorreTro pl;

	public static List<String> rpa = new ArrayList<String>();
	public static HashMap<String, String> rp = new HashMap<String, String>();
	/**
	 * Targets currently reported. A second report on the same player is refused until replyReport
	 * removes it.
	 */
	public static List<Player> arp = new ArrayList<Player>();
	public static File ordner = new File("plugins//Report");
	public static File file = new File("plugins//Report//reportet.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	public static List<String> cfgrp = cfg.getStringList("rp");
	public static String prefix = "§7[§cReport§7]";

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cs instanceof Player) {

			if (args.length >= 2) {

				Player p = (Player) cs;

				Player t = Bukkit.getPlayer(args[0]);

				// If no online player matches args[0], t is null, so this test fails and the next
				// check ends the command without a message.
				if (t == p) {
					p.sendMessage("§cDu kannst dich nicht selbst Reporten!");
				} else {
					if (Bukkit.getPlayer(args[0]) != null) {

						if (!arp.contains(t)) {

							String grund = "";

							for (int i = 1; i < args.length; i++)
								grund += args[i] + " ";
							arp.add(t);

							// The key holds the two Player objects' string forms, and the reason
							// is the value. reportList strips those forms back to names, and
							// replyReport rebuilds this key to remove it.
							rp.put("§a Der Spieler §6" + t + " §awurde von §6" + p + " §a reportet!\n" + prefix
									+ "§a Grund: §6", grund);

							p.sendMessage(prefix + "§aDu hast den Spieler §6" + t.getName() + " §areportet!");

							report.rpa.add(p.getName());

							// Stored as target, reason and reporter, so "/report Steve spam hack"
							// by Alex saves "Steve spam hack Alex".
							cfgrp.add(args[0] + " " + grund + p.getName());
							cfg.set("rp", cfgrp);

							try {
								cfg.save(file);

							} catch (IOException e) {

								e.printStackTrace();
							}

							for (Player players : Bukkit.getOnlinePlayers()) {
								if (players.hasPermission("Report.see")) {
									players.sendMessage(prefix + " §aDer Spieler §6" + p.getName()
											+ " §ahat den Spieler §6" + args[0] + " §areportet!");
									players.sendMessage(prefix + " §aGrund: §6" + grund);
								}

							}
							Bukkit.getPlayer(args[0])
									.sendMessage("§cDu wurdest mit dem Grund §4" + grund + " §cReportet!");
						} else {
							p.sendMessage(prefix + "§cDer Spieler wurde bereits Reportet!");
						}
					}

				}

			} else {
				cs.sendMessage("§cNutze /report <SPIELER> <GRUND>");
			}

		} else {
			cs.sendMessage(
					"§cDu musst ein Spieler sein! Du willst das sich jemand einen Spieler ansieht? mache /csReport!");
		}
		return true;
	}

}
