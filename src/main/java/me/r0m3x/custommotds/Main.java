/*
 * Rotates the server-list MOTD through the strings in the config's "MOTDs" list, one entry per
 * ping, while an on/off flag is set. onEnable registers the ping listener, writes the default
 * config if needed and loads the list. The /cmotd command lets players with permission show help,
 * flip the flag, print the list or reload it. The list, the flag and the rotation index are
 * instance fields shared by the command handler and the listener. Color codes written with & are
 * turned into section-sign codes before the MOTD is set.
 */
package me.r0m3x.custommotds;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public static Main plugin;
	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Responsible for outputting the plugin is disabled info to the console.
	 * {@inheritDoc}
	 */
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " v" + pdfFile.getVersion()
				+ " has been disabled!");
	}
	/**
	 * Starts false and is not saved, so rotation begins only after a toggle and is off again after
	 * each restart.
	 */
	boolean status = false;
	List<String> list = new ArrayList<String>();
	/**
	 * Position of the next MOTD to show; the listener wraps it back to 0.
	 */
	int index = 0;

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.getServer().getPluginManager().registerEvents(this, this);
		logger.info(pdfFile.getName() + " v" + pdfFile.getVersion()
				+ " has been enabled!");
		this.saveDefaultConfig();
		// Read after saveDefaultConfig, so the file exists; a missing key yields an empty list,
		// which the listener skips.
		list = this.getConfig().getStringList("MOTDs");

	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		PluginDescriptionFile pdfFile = this.getDescription();
		// Console senders get no output and only receive the current flag as the return value.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (commandLabel.equalsIgnoreCase("cmotd")) {
				if (player.hasPermission("cmotd.*")) {
					if (args.length == 0) {
						player.sendMessage(ChatColor.BLUE + "-*-=-*- "
								+ ChatColor.GREEN + "CustomMOTDs v"
								+ pdfFile.getVersion() + ChatColor.BLUE
								+ " -*-=-*-");
						player.sendMessage(ChatColor.BLUE + "Made by: "
								+ ChatColor.GRAY + "plugin_dev");
						player.sendMessage(ChatColor.BLUE + "/cmotd"
								+ ChatColor.GREEN + " - " + ChatColor.BLUE
								+ "Shows Help Info");
						player.sendMessage(ChatColor.BLUE + "/cmotd toggle"
								+ ChatColor.GREEN + " - " + ChatColor.BLUE
								+ "Toggles the Plugin On/Off");
						player.sendMessage(ChatColor.BLUE + "/cmotd list"
								+ ChatColor.GREEN + " - " + ChatColor.BLUE
								+ "Shows the list of MOTDs in the config");
						player.sendMessage(ChatColor.BLUE + "/cmotd reload"
								+ ChatColor.GREEN + " - " + ChatColor.BLUE
								+ "Reloads the config");
					} else if (args[0].equals("toggle")) {
						if (status) {
							player.sendMessage(ChatColor.GRAY + "["
									+ ChatColor.GREEN + "CustomMOTDs"
									+ ChatColor.GRAY + "]" + ChatColor.GREEN
									+ " Plugin Deactivated!");
							status = false;
						} else {
							player.sendMessage(ChatColor.GRAY + "["
									+ ChatColor.GREEN + "CustomMOTDs"
									+ ChatColor.GRAY + "]" + ChatColor.GREEN
									+ " Plugin Activated!");
							status = true;
						}
					} else if (args[0].equals("list")) {
						for (int i = 0; i < list.size(); i++) {
							player.sendMessage(ChatColor.BLUE + list.get(i));
						}
					} else if (args[0].equals("reload")) {
						this.reloadConfig();
						// Re-read here because list still holds the old entries after
						// reloadConfig; index is not reset, which the listener's bounds check
						// covers.
						list = this.getConfig().getStringList("MOTDs");
						player.sendMessage(ChatColor.GRAY + "["
								+ ChatColor.GREEN + "CustomMOTDs"
								+ ChatColor.GRAY + "]" + ChatColor.GREEN
								+ " Config Reloaded");
					} else {
						player.sendMessage(ChatColor.GRAY + "["
								+ ChatColor.GREEN + "CustomMOTDs"
								+ ChatColor.GRAY + "]" + ChatColor.GREEN
								+ " Invalid Command. Type /cmotd");

					}

				} else {
					player.sendMessage(ChatColor.RED
							+ "You do not have permission to run this command.");
				}
			}
		}
		// Every branch returns the toggle state, not whether the command was handled.
		return status;
	}

	// This event listener cycles the server list MOTD through the configured list
	@EventHandler
	public void onServerListPing(ServerListPingEvent event) {
		if (status) {
			if (list.isEmpty()) {
				return;
			}
			// Handles both the normal wrap and a list shortened by reload, e.g. index 4 with 2
			// entries restarts at 0.
			if (index >= list.size()) {
				index = 0;
			}
			event.setMotd(replaceColors(list.get(index)));
			// With three entries, successive pings show entries 0, 1, 2, 0.
			index++;
		}
	}

	public static String replaceColors(String string) {
		// Case-insensitive, so "&aHi" and "&AHi" both become "§aHi"; codes after k, such as &r,
		// stay unchanged.
		return string.replaceAll("(?i)&([a-k0-9])", "§$1");
	}
}
