/*
 * Shows staff with see.reportlist the pending reports by turning the rp map's text form into
 * readable lines.
 */
package me.NorreTro.Commands;

import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class reportList implements CommandExecutor {

	/**
	 * These fields hold the same objects as report's statics, so later reports and in-place clears
	 * show up here.
	 */
	HashMap<String, String> rp = report.rp;
	String prefix = "§7[§cReport§7]";
	YamlConfiguration cfg = report.cfg;
	List<String> cfgrp = report.cfgrp;

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cs instanceof Player) {

			Player p = (Player) cs;

			if (p.hasPermission("see.reportlist")) {
				if (rp.isEmpty()) {
					p.sendMessage(prefix + "§aNiemand wurde reportet!");

				}

				else {

					// Map text looks like "{key=reason, key2=reason2}". The replaces drop braces,
					// player wrappers and equals signs, and turn each comma into a blank line.
					String r = rp.toString().replace("{CraftPlayer{name=", "").replace("}=", " ").replace("{", "")
							.replace("}", "").replace("Craftplayername=", " ").replace("CraftPlayername=", " ")
							.replace("=", "").replace(",", "\n \n");

					p.sendMessage(prefix + r);

				}
			}

		}
		return true;

	}
}
