// Stand-in for the Bukkit API: the base class of a plug-in's main class, created by stub.Server.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;

import stub.Server;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command that plugin.yml declares, else null. */
	public PluginCommand getCommand(String name) {
		return Server.commands.get(name.toLowerCase());
	}
}
