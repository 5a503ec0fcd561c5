/*
 * Lets the console ask staff to look at a player. Given a target name and a reason, it broadcasts
 * both to every online player with Report.see, and stores nothing in report's lists or file.
 */
package me.NorreTro.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class csReport implements CommandExecutor {
	String prefix = "§7[§cReport§7]";
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cs instanceof ConsoleCommandSender) {
			if (args.length >= 2) {

				// An offline or unknown target gets no reply at all.
				if (Bukkit.getPlayer(args[0]) != null) {
					String grund = "";
					
					// Joins the remaining words with a trailing space, so "spam hack" becomes
					// "spam hack ".
					for(int i = 1; i < args.length; i++) grund += args[i] + " ";

					for (Player players : Bukkit.getOnlinePlayers()) {
						if (players.hasPermission("Report.see")) {
							players.sendMessage(
									prefix + " §aDie Konsole möchte das jemand den Spieler §6" + args[0] + " §aanschaut!");
							players.sendMessage(prefix + " §aGrund: §6" + grund);
						}

					}
					cs.sendMessage("§cDer Spieler " + args[0] + " wurde reportet!");

					
				
				}
			} else {
				cs.sendMessage("§cNutze /csReport <SPIELER> <GRUND>");
			}
			
		}

		return true;
	}

}
