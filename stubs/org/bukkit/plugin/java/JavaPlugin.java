// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public Server getServer()
	{
		return server;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Logger getLogger()
	{
		// A plain logger named after the data folder, whereas Bukkit gives each plugin a
		// PluginLogger that prefixes messages with its name.
		return Logger.getLogger(dataFolder.getName());
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig()
	{
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml"));
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save();
		}
		catch (IOException e)
		{
			getLogger().log(Level.SEVERE, "Could not save config", e);
		}
	}
}
