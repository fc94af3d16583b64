// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> defaults;
	private Map<String, Object> values;
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file)
	{
		this.defaults = new Yaml().load(defaults);
		this.file = file;
		try (InputStream in = new FileInputStream(file))
		{
			values = new Yaml().load(in);
		}
		catch (IOException e)
		{
			// no file yet: the defaults alone
		}
		if (values == null)
			values = new LinkedHashMap<String, Object>();
	}

	public FileConfiguration options()
	{
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
		return this;
	}

	/**
	 * Writes to the file fixed at construction, whereas Bukkit's FileConfiguration.save takes the
	 * target file as an argument.
	 */
	public void save() throws IOException
	{
		Map<String, Object> saved = new LinkedHashMap<String, Object>();
		if (copyDefaults)
			saved.putAll(defaults);
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file))
		{
			new Yaml(options).dump(saved, out);
		}
	}

	private Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path)
	{
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		// Every item becomes a string here, while Bukkit's getStringList keeps only strings and
		// primitive wrappers and skips others such as maps.
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}
}
