/*
 * Plugin entry point: on enable it logs to the console and binds each of the five report commands
 * to its executor, and on disable it logs again.
 */
package me.NorreTro;

import me.NorreTro.Commands.clearReportList;
import me.NorreTro.Commands.csReport;
import me.NorreTro.Commands.replyReport;
import me.NorreTro.Commands.report;
import me.NorreTro.Commands.reportList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class NorreTro extends JavaPlugin{
	
	String prefix = "§7[§cReport§7]";
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + " §awurde aktiviert!");
		registerCommands();
	}
	private void registerCommands() {
		
		// getCommand returns null for a name missing from plugin.yml, so each name here must be
		// declared there.
		getCommand("Report").setExecutor(new report());
		getCommand("csReport").setExecutor(new csReport());
		getCommand("replyReport").setExecutor(new replyReport());
		getCommand("reportList").setExecutor(new reportList());
		getCommand("clearReportList").setExecutor(new clearReportList());
	}
	@Override
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage(prefix + " §awurde deaktiviert!");
	}

	
}
