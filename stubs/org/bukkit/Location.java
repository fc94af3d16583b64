// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit;

public class Location
{
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString()
	{
		// Bukkit prints Location{world=...,x=...}; the test's drop strings rely on this shorter
		// form.
		return world.name + " " + x + " " + y + " " + z;
	}
}
