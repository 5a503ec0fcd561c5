// Stand-in for the Bukkit API: the server state that the plug-in reads, kept by stub.Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import stub.Server;

public class Bukkit {
	public static ConsoleCommandSender getConsoleSender() {
		return Server.console;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return Server.players.values();
	}

	/** The online player of that name, ignoring case, else null. */
	public static Player getPlayer(String name) {
		return Server.players.get(name.toLowerCase());
	}
}
