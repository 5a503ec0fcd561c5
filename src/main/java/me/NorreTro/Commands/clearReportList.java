/*
 * Empties every report store at once, the saved "rp" entry in reportet.yml and the four in-memory
 * collections in report, for players holding report.clear.
 */
package me.NorreTro.Commands;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class clearReportList implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player)cs;
			if(p.hasPermission("report.clear")) {
				report.cfg.set("rp", "");
				try {
					report.cfg.save(report.file);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Clearing in place keeps the same objects that reportList and replyReport hold
				// references to.
				report.rp.clear();
				report.cfgrp.clear();
				report.arp.clear();
				report.rpa.clear();
				p.sendMessage(report.prefix + " §cDie Liste wurde geleert!");
			}
		}

		return true;
	}
	

};
