// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.HashMap;

public class PluginDescriptionFile extends HashMap<String, Object> {
	public String getName() {
		// A missing key gives the text "null" here, whereas Bukkit rejects a plugin.yml without a
		// name.
		return "" + get("name");
	}

	public String getVersion() {
		return "" + get("version");
	}
}
