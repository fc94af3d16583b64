// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World
{
	final String name;
	public final List<String> drops = new ArrayList<String>();

	public World(String name)
	{
		this.name = name;
	}

	public void dropItem(Location location, ItemStack item)
	{
		// Only records text; Bukkit spawns an Item and returns it.
		String drop = item + " at " + location;
		drops.add(drop);
		System.out.println("Dropped " + drop);
	}
}
