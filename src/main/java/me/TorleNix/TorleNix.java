/*
 * Runs timed item drop parties on a Bukkit server: a player with the DPS.* permission starts one
 * by name, and after a one-minute warning random configured items fall at random configured
 * locations until a configured number of seconds passes. The command handler sets the shared
 * current flag and schedules a delayed task that calls torleNix. torleNix reads the party's
 * coordinates and the item list from the config, then schedules a repeating drop task whose id it
 * stores in task1 so the task can cancel itself. The clear subcommand deletes the saved config
 * file and reloads the config.
 */
package me.TorleNix;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TorleNix extends JavaPlugin implements Listener
{
	/**
	 * Holds the id of the latest scheduled task; the delayed start task's id is replaced by the
	 * repeating drop task's id, which the drop tick later cancels.
	 */
	int task1;
	HashMap<Integer, ItemStack> items = new HashMap<Integer, ItemStack>();
	ArrayList<ItemStack> itemList = new ArrayList<ItemStack>();
	HashMap<Integer, String> dps = new HashMap<Integer, String>();
	/**
	 * Scratch holder for each location built while parsing coordinates; overwritten on every pass
	 * of the loop.
	 */
	Location drop;
	/**
	 * True from a successful start until the party ends or proves to have no locations; while set,
	 * another start is refused.
	 */
	Boolean current = false;
 
	@Override
	public void onEnable()
	{
		// Copies the defaults bundled with the plugin into the config, and saveConfig writes them
		// out so the keys exist in config.yml.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		
		getLogger().info("Plugin has activated! :)");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
	}
	@Override
	public void onDisable()
	{
		getLogger().info("Plugin has stopped! :(");
	}
 
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, final String[] args)
	{
		// Only players get past here, because the player is needed for messages and is passed on
		// to torleNix; console senders get false.
		if (!(sender instanceof Player))
		{
			return false;
		}
		final Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("torlenix") || cmd.getName().equalsIgnoreCase("dp"))
		{
		if (player.hasPermission("DPS.*"))
		{	
			if (args.length > 0)
			{				
				// Start needs a party name in args[1]; a bare "start" falls through to the usage
				// message.
				if (args[0].equals("start") && args.length > 1)
				{					
					if (current == true)
					{
						player.sendMessage(ChatColor.RED + "Drop Party already in session.");
						return false;
					} else {
					current = true;
					String Broadcast = (ChatColor.AQUA + "DPSystem" + ChatColor.YELLOW + " >" + ChatColor.LIGHT_PURPLE + " The Drop Party will start in 60 seconds!");
					Bukkit.getServer().broadcastMessage(Broadcast);
					
					// The Runnable reads args[1] and player when it fires, sixty seconds later,
					// which is why both are final.
					task1 = this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
					{
						@Override
						public void run()
						{	
							String Broadcast2 = (ChatColor.AQUA + "DPSystem" + ChatColor.YELLOW + " >" + ChatColor.LIGHT_PURPLE + " The Drop Party has started!");
							Bukkit.getServer().broadcastMessage(Broadcast2);
							torleNix(args[1], player, getConfig().getInt("delay"));	
						}
					}, 1200); //1200L is 1 minute delay
					}
				}
					
				else if (args[0].equals("clear"))
				{
					// Removes config.yml from the data folder, empties the in-memory maps and
					// list, and reloadConfig then rebuilds the config from disk and the bundled
					// defaults.
					File config = new File(getDataFolder(), "config.yml");
					config.delete();
					items.clear();
					itemList.clear();
					dps.clear();
					reloadConfig();	
				}

				else
				{
					player.sendMessage(ChatColor.RED + "Correct Format: /TorleNix start <drop party name>");		
				}
			}
			else
			{
				player.sendMessage(ChatColor.RED + "Correct Format: /TorleNix start <drop party name>");
			}  
		}
		}
		return false;	
	}
	
	
	public void torleNix(String name, Player player, long delay)
	{ 
		// Party locations live under the key "<name>.locations", and items under the top-level
		// "items" list; this local list shadows the items field.
		List<String> locations = this.getConfig().getStringList(name + ".locations");
		List<String> items = this.getConfig().getStringList("items");
		Random randomLocation = new Random();
		Random randomItem = new Random();
		
		final List<Location> coordinates = new ArrayList<Location>();
		for(String coord:locations)
		{
			// Each location entry is three numbers separated by single spaces, e.g. "100 64 -20"
			// becomes Location(world, 100.0, 64.0, -20.0) in the world named by the world key.
			String[] coords = coord.split(" ");
			drop = new Location(getServer().getWorld(getConfig().getString("world")), Double.parseDouble(coords[0]), Double.parseDouble(coords[1]), Double.parseDouble(coords[2]));
			coordinates.add(drop);
		}
		// With no locations, the party ends at once and current is cleared so another start is
		// allowed; nextInt on a size of zero would throw.
		if (coordinates.isEmpty())
		{
			current = false;
			return;
		}
		final long time = System.currentTimeMillis();
		// Runs every "repeat" ticks after an initial "delay" ticks; keeping the id in task1 lets
		// the tick cancel its own task.
		task1 = this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{	
			@Override
			public void run()
			{
				// Elapsed time is whole seconds by integer division and the comparison is strict:
				// with time set to 30, the end message goes out on the first tick at or after
				// 31000 ms.
				if (getConfig().getInt("time") < ((System.currentTimeMillis() - time) / 1000))
				{
					String Broadcast = (ChatColor.AQUA + "DPSystem" + ChatColor.YELLOW + " >" + ChatColor.LIGHT_PURPLE + " The Drop Party has ended!");
					Bukkit.getServer().broadcastMessage(Broadcast);
					Bukkit.getScheduler().cancelTask(task1);
					current = false;
				} 
				
				ItemStack item = null;
				// x picks a random coordinate and y a random item entry, each uniformly, for this
				// tick's single drop.
				final int x = randomLocation.nextInt(coordinates.size());
				final int y = randomItem.nextInt(items.size());
				// Entries are comma-space separated fields, "MATERIAL, amount, name, lore...",
				// e.g. "DIAMOND, 3, Shiny_Gem, &bRare" gives three diamonds named "Shiny Gem" with
				// one aqua lore line "Rare"; Material.valueOf needs the exact enum constant name.
				String[] split = items.get(y).split(", ");
				if (split.length == 1)
				{
					item = new ItemStack(Material.valueOf(split[0]), 1);
				}                               //item
				else if (split.length == 2)
				{								
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
				}                               //item, number
				else if (split.length == 3)
				{								
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
					ItemMeta meta = item.getItemMeta();
					// Underscores stand for spaces in the display name, which gets no colour-code
					// translation, unlike the lore.
					String newName = split[2].replace('_',' ');
					meta.setDisplayName(newName);
					item.setItemMeta(meta);
				}                               	//item, number, name
				else if (split.length == 4)
				{								
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
					ItemMeta meta = item.getItemMeta();
					String newName = split[2].replace('_',' ');
					meta.setDisplayName(newName);
					List<String> lore = new ArrayList<String>();
					String lore1 = (split[3].replace('_',' '));
					// Lore turns '&' colour codes into Minecraft colour codes.
					lore.add(ChatColor.translateAlternateColorCodes('&', lore1));
					meta.setLore(lore);
					item.setItemMeta(meta);
				}                               //item, number, name, lore
				else if (split.length ==5)
				{
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
					ItemMeta meta = item.getItemMeta();
					String newName = split[2].replace('_',' ');
					meta.setDisplayName(newName);
					List<String> lore = new ArrayList<String>();
					String lore1 = (split[3].replace('_',' '));
					String lore2 = (split[4].replace('_',' '));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore1));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore2));
					meta.setLore(lore);
					item.setItemMeta(meta);
				}                                   //increase amount of lore
				else if (split.length ==6)
				{
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
					ItemMeta meta = item.getItemMeta();
					String newName = split[2].replace('_',' ');
					meta.setDisplayName(newName);
					List<String> lore = new ArrayList<String>();
					String lore1 = (split[3].replace('_',' '));
					String lore2 = (split[4].replace('_',' '));
					String lore3 = (split[5].replace('_',' '));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore1));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore2));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore3));
					meta.setLore(lore);
					item.setItemMeta(meta);
				}
				else if (split.length ==7)
				{
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
					ItemMeta meta = item.getItemMeta();
					String newName = split[2].replace('_',' ');
					meta.setDisplayName(newName);
					List<String> lore = new ArrayList<String>();
					String lore1 = (split[3].replace('_',' '));
					String lore2 = (split[4].replace('_',' '));
					String lore3 = (split[5].replace('_',' '));
					String lore4 = (split[6].replace('_',' '));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore1));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore2));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore3));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore4));
					meta.setLore(lore);
					item.setItemMeta(meta);
				}
				else if (split.length ==8)
				{
					item = new ItemStack(Material.valueOf(split[0]), Integer.parseInt(split[1]));
					ItemMeta meta = item.getItemMeta();
					String newName = split[2].replace('_',' ');
					meta.setDisplayName(newName);
					List<String> lore = new ArrayList<String>();
					String lore1 = (split[3].replace('_',' '));
					String lore2 = (split[4].replace('_',' '));
					String lore3 = (split[5].replace('_',' '));
					String lore4 = (split[6].replace('_',' '));
					String lore5 = (split[7].replace('_',' '));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore1));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore2));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore3));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore4));
					lore.add(ChatColor.translateAlternateColorCodes('&', lore5));
					meta.setLore(lore);
					item.setItemMeta(meta);
				}
						
				// Drops the item as an entity at the chosen location, looking the world up by name
				// again on every tick.
				getServer().getWorld(getConfig().getString("world")).dropItem(coordinates.get(x), item);
		
			}
		}, getConfig().getInt("delay"), getConfig().getInt("repeat"));
		
	}
	
}
