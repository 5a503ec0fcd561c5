package me.NorreTro.Commands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class replyReport implements CommandExecutor {
	/**
	 * These fields alias report's static collections. clear() empties those same objects, so the
	 * aliases stay current.
	 */
	HashMap<String, String> rp = report.rp;
	List<String> rpa = report.rpa;

	public static ArrayList<Player> wt = new ArrayList<Player>();
	public static ArrayList<Player> t = new ArrayList<Player>();

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;

			if (p.hasPermission("reply.Report")) {

				if (args.length == 2) {

					String reporterName = args[0];

					// rpa holds reporter names, so args[0] is who filed the report and args[1] the
					// reported player. The match is exact and case-sensitive.
					if (rpa.contains(reporterName)) {

						Player reporter = Bukkit.getPlayer(args[0]);
						Player reported = Bukkit.getPlayer(args[1]);

						p.sendMessage(report.prefix + "§aDu kümmerst dich nun um §6" + reporterName);
						// A reporter who has gone offline since gets no message.
						if (reporter != null)
							reporter.sendMessage(report.prefix + "§aDas Teammitglied §c" + p.getName()
									+ " §awird sich um dein Anliegen kümmern!");
						report.arp.remove(reported);
						// Rebuilds the key in the format report uses, for an offline reporter with the
						// player text that reportList reads. The reason is the map value, not part of
						// the key.
						String grund = report.rp.remove("§a Der Spieler §6" + reported + " §awurde von §6"
								+ (reporter != null ? reporter : "CraftPlayer{name=" + reporterName + "}")
								+ " §a reportet!\n" + report.prefix + "§a Grund: §6");
						// Removes only the first occurrence, so a reporter with several reports
						// stays listed.
						report.rpa.remove(reporterName);
						// Drops the handled entry, stored as typed name, reason and reporter, and
						// saves the other reports.
						report.cfgrp.stream().filter(e -> e.equalsIgnoreCase(args[1] + " " + grund + reporterName))
								.findFirst().ifPresent(report.cfgrp::remove);
						report.cfg.set("rp", report.cfgrp);

						try {
							report.cfg.save(report.file);

						} catch (IOException e) {

							e.printStackTrace();
						}
					}

					else {
						p.sendMessage(report.prefix + "§6" + reporterName + "§c hat keinen Report gemacht!");

					}
				} else {
					p.sendMessage("§cNutze /replyReport <SPIELER> <REPORTETER SPIELER>");
				}

			}

		}

		return true;
	}

}
