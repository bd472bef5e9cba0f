// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	Server server;
	PluginDescriptionFile description;
	File configFile;
	private Config config;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void saveDefaultConfig() {
		try {
			if (!configFile.exists()) {
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Config getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			// Throws on a missing or unreadable file, whereas Bukkit's reloadConfig logs the
			// problem, keeps an empty configuration and adds the jar's defaults.
			config = new Yaml().loadAs(new String(Files.readAllBytes(configFile.toPath()), "UTF-8"), Config.class);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static class Config extends HashMap<String, List<String>> {
		public List<String> getStringList(String path) {
			return getOrDefault(path, new ArrayList<String>());
		}
	}
}
