// Stand-in for a Minecraft server: loads the plugin, ticks and hands it one player's
// commands. Not a server to play on.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public final World world = new World("world");
	public final Player player = new Player("DPS.*");
	public JavaPlugin plugin;
	private Set<String> commands;

	public Server()
	{
		Bukkit.server = this;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public World getWorld(String name)
	{
		return world.name.equals(name) ? world : null;
	}

	public void broadcastMessage(String message)
	{
		// Only the one stub player gets the message, while Bukkit's broadcastMessage reaches every
		// online player.
		player.sendMessage(message);
	}

	@SuppressWarnings("unchecked")
	public void load(File plugins) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin.onEnable();
	}

	public boolean command(String line)
	{
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String name = words[0].toLowerCase();
		if (name.equals("stop"))
		{
			plugin.onDisable();
			return false;
		}
		// Every line, console input included, runs as the stub player, whereas Bukkit runs console
		// lines as the console sender.
		if (commands.contains(name))
			plugin.onCommand(player, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		else
			System.out.println("Unknown command");
		return true;
	}

	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
		reader.setDaemon(true);
		reader.start();
		Server server = new Server();
		server.load(new File("plugins"));
		while (true)
		{
			for (String line = lines.poll(); line != null; line = lines.poll())
				if (!server.command(line))
					return;
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}
}
