// Stand-in for the Bukkit API: a command declared in plugin.yml, run by stub.Server.
package org.bukkit.command;

public class PluginCommand extends Command {
	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
