// Stand-in for Bukkit's Listener: the server calls its one handler.
package org.bukkit.event;

import org.bukkit.event.server.ServerListPingEvent;

public interface Listener {
	void onServerListPing(ServerListPingEvent event);
}
