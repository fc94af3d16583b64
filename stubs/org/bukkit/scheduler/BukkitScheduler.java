// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private static class Task
	{
		Runnable runnable;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private long tick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay)
	{
		return scheduleSyncRepeatingTask(plugin, runnable, delay, -1);
	}

	/**
	 * The plugin argument is ignored here, whereas Bukkit rejects a null or disabled plugin with
	 * an exception.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period)
	{
		Task task = new Task();
		task.runnable = runnable;
		task.next = tick + Math.max(delay, 1);
		task.period = period;
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	public void tick()
	{
		tick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet()))
		{
			Task task = tasks.get(id);
			if (task == null || task.next > tick)
				continue;
			if (task.period < 0)
				tasks.remove(id);
			task.next = tick + Math.max(task.period, 1);
			try
			{
				task.runnable.run();
			}
			catch (Throwable e)
			{
				Logger.getLogger("Scheduler").log(Level.WARNING, "Task #" + id + " generated an exception", e);
			}
		}
	}
}
