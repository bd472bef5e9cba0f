// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	BLUE, GREEN, GRAY, RED;

	@Override
	public String toString() {
		return "\u00a7" + "9a7c".charAt(ordinal());
	}
}
