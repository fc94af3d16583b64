// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<String>();

	public Player(String... permissions)
	{
		this.permissions = Arrays.asList(permissions);
	}

	public boolean hasPermission(String name)
	{
		// Only an exact listed name counts, while Bukkit also weighs op status and permission
		// defaults.
		return permissions.contains(name);
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(message);
	}
}
