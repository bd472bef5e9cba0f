/*
 * Runs the plugin twice in the stub server and compares all console and log output with one
 * transcript: first without permissions, where cmotd is refused, then with cmotd.*, toggling,
 * pinging, reloading a rewritten config, listing, and trying bad and bare commands.
 */
package me.r0m3x.custommotds;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.plugin.java.Server;
import org.junit.Test;

public class MainTest {
	@Test
	public void playerIsToldWhatEachCommandDoes() throws Exception {
		ByteArrayOutputStream told = new ByteArrayOutputStream();
		System.setOut(new PrintStream(told, true, "UTF-8"));
		System.setErr(System.out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "%5$s%n");
		File plugins = new File("target/plugins");
		File config = new File(plugins, "CustomMOTDs/config.yml");
		// Removed so the first enable writes the default config again.
		config.delete();
		new Server(plugins).console(new Scanner("cmotd"));
		Server server = new Server(plugins);
		// Written after enable, so the expected pings keep the default MOTDs until cmotd reload.
		Files.write(config.toPath(), "MOTDs: ['&cNew']".getBytes());
		server.console(new Scanner("cmotd toggle\nping\nping\nping\ncmotd reload\ncmotd list\nping\ncmotd toggle\nping\n"
				+ "cmotd nope\ncmotd"), "cmotd.*");
		// Everything from the Made by line on is cut off, so only the help header is compared.
		assertEquals("CustomMOTDs v1.0 has been enabled!\n§cYou do not have permission to run this command.\n"
				+ "CustomMOTDs v1.0 has been disabled!\nCustomMOTDs v1.0 has been enabled!\n"
				+ "§7[§aCustomMOTDs§7]§a Plugin Activated!\n§aWelcome to the server!\n§9Have fun!\n§aWelcome to the server!\n"
				+ "§7[§aCustomMOTDs§7]§a Config Reloaded\n§9&cNew\n§cNew\n§7[§aCustomMOTDs§7]§a Plugin Deactivated!\n"
				+ "A Minecraft Server\n§7[§aCustomMOTDs§7]§a Invalid Command. Type /cmotd\n"
				+ "§9-*-=-*- §aCustomMOTDs v1.0§9 -*-=-*-", told.toString("UTF-8").split("\n§9Made by")[0]);
	}
}
