// Stand-in for a Minecraft server: it loads the plugin and reads one player's console.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final JavaPlugin plugin;

	public Server(File plugins) throws Exception {
		PluginDescriptionFile description = new Yaml().loadAs(getClass().getResourceAsStream("/plugin.yml"),
				PluginDescriptionFile.class);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.description = description;
		plugin.configFile = new File(plugins, description.getName() + "/config.yml");
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin owner) {
		listeners.add(listener);
	}

	public void console(Scanner lines, final String... permissions) {
		Player player = new Player() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String permission) {
				return Arrays.asList(permissions).contains(permission);
			}
		};
		while (lines.hasNextLine()) {
			String[] words = lines.nextLine().split(" ");
			if (words[0].equals("ping")) {
				ServerListPingEvent event = new ServerListPingEvent();
				for (Listener listener : listeners) {
					listener.onServerListPing(event);
				}
				player.sendMessage(event.getMotd());
			} else {
				// Any line but ping reaches the plugin, even undeclared commands, and a false
				// return is ignored, whereas Bukkit shows the command's usage message.
				plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).console(new Scanner(System.in), args);
	}
}
