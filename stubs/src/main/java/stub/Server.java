// Stand-in for the Minecraft server: loads the plug-ins in plugins/ (or, when there is no jar, the
// plugin.yml on the class path), then reads console lines from standard input until "stop".
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static ConsoleCommandSender console;
	public static Map<String, Player> players;
	public static Map<String, PluginCommand> commands;
	static Set<String> ops;

	/** A player, printed by plug-ins as CraftPlayer{name=NAME}. Operators have every permission. */
	static class CraftPlayer implements Player {
		final String name;

		CraftPlayer(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * The permission asked for is ignored, so only operator status counts; Bukkit also weighs
		 * the permission's declared default and any permissions granted to the player.
		 */
		public boolean hasPermission(String permission) {
			return ops.contains(name.toLowerCase());
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public String toString() {
			return "CraftPlayer{name=" + name + "}";
		}
	}

	public static void main(String[] args) throws Exception {
		console = message -> System.out.println(message);
		players = new LinkedHashMap<>();
		commands = new LinkedHashMap<>();
		ops = new HashSet<>();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		List<URL> urls = new ArrayList<>();
		for (File jar : jars == null ? new File[0] : jars)
			urls.add(jar.toURI().toURL());
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), Server.class.getClassLoader());
		List<JavaPlugin> plugins = new ArrayList<>();
		for (URL yml : Collections.list(loader.getResources("plugin.yml"))) {
			Map<String, Object> desc;
			try (InputStream in = yml.openStream()) {
				desc = new Yaml().load(in);
			}
			for (Object name : ((Map<?, ?>) desc.get("commands")).keySet())
				commands.put(name.toString().toLowerCase(), new PluginCommand());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) desc.get("main")).getDeclaredConstructor()
					.newInstance();
			plugins.add(plugin);
			plugin.onEnable();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split(" +");
			if (words[0].equals("join"))
				players.put(words[1].toLowerCase(), new CraftPlayer(words[1]));
			else if (words[0].equals("quit"))
				players.remove(words[1].toLowerCase());
			else if (words[0].equals("op"))
				ops.add(words[1].toLowerCase());
			else if (words[0].endsWith(":") && words.length > 1 && words[1].startsWith("/")) {
				Player player = Bukkit.getPlayer(words[0].substring(0, words[0].length() - 1));
				if (player == null)
					System.out.println(words[0] + " is not online");
				else
					dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else
				dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	static void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null)
			System.out.println("Unknown command: " + label);
		else if (!command.executor.onCommand(sender, command, label, args))
			sender.sendMessage("/" + label); // a command that returns false gets its usage, as plugin.yml gives none
	}
}
