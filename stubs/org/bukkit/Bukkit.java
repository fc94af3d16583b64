// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	/**
	 * Each new Server replaces this; Bukkit lets it be set once.
	 */
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}
}
