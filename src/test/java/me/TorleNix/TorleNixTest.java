/*
 * JUnit tests that drive the plugin through the Server class under stubs. Each test writes a
 * config.yml, loads the plugin, then sends commands as the server's single player. They advance
 * the scheduler one tick at a time and check the messages that player got or the drops the world
 * recorded. The Server field is created fresh for each test, and load must run before any command
 * or tick, because the plugin only exists after it.
 */
package me.TorleNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class TorleNixTest
{
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	Server server = new Server();

	/**
	 * The folder must carry the name that plugin.yml gives, because Server.load builds the
	 * plugin's data folder from that name; the file is written first so that enabling reads it.
	 */
	File load(String config) throws Exception
	{
		File file = new File(plugins.newFolder("TorleNix"), "config.yml");
		Files.write(file.toPath(), config.getBytes());
		server.load(plugins.getRoot());
		return file;
	}

	void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
			server.getScheduler().tick();
	}

	/**
	 * Messages are never cleared, so the count covers everything said since the test began, not
	 * just since the last step.
	 */
	long said(String text)
	{
		return server.player.messages.stream().filter(message -> message.contains(text)).count();
	}

	@Test
	public void enableCopiesTheDefaultConfigOut() throws Exception
	{
		Yaml yaml = new Yaml();
		// The cast picks assertEquals(Object, Object), since the generic yaml.load would otherwise
		// match the long and double overloads too.
		assertEquals((Object) yaml.load(getClass().getResourceAsStream("/config.yml")), yaml.load(new FileInputStream(load(""))));
		assertTrue(server.getPluginManager().listeners.contains(server.plugin));
	}

	@Test
	public void partyRunsFromStartToEndAndRefusesASecondStart() throws Exception
	{
		load("time: 0\nitems:\n- DIAMOND_SWORD, 2, Party_Sword, &6Prize\nparty:\n  locations:\n  - 1 2 3\n");
		server.command("/dp start party");
		server.command("/torlenix start party");
		assertEquals(1, said("already in session"));
		// 1199 ticks pass with no start announced, and the 21 that follow (1220 in all) bring the
		// first drop.
		tick(1199);
		assertEquals(0, said("has started!"));
		tick(21);
		String drop = "2 DIAMOND_SWORD \"Party Sword\" [\u00a76Prize] at world 1.0 2.0 3.0";
		assertEquals(Collections.nCopies(1, drop), server.world.drops);
		Thread.sleep(1000);
		tick(100);
		assertEquals(1, said("has started!"));
		assertEquals(1, said("has ended!"));
		assertEquals(Collections.nCopies(2, drop), server.world.drops);
		server.command("/dp start none");
		tick(1220);
		server.command("/dp start party");
		assertEquals(3, said("will start"));
	}

	@Test
	public void refusesWrongFormatsAndPlayersWithoutPermission() throws Exception
	{
		load("");
		server.command("/dp");
		server.command("/dp start");
		assertEquals(2, said("Correct Format"));
		// A Player built without permissions and a bare CommandSender that is no Player must both
		// be refused, which leaves the will-start count at zero.
		server.plugin.onCommand(new Player(), new Command("dp"), "dp", new String[] {"start", "party"});
		server.plugin.onCommand(new CommandSender() {}, new Command("dp"), "dp", new String[] {"start", "party"});
		assertEquals(0, said("will start"));
	}

	@Test
	public void clearDeletesTheConfigAndReloadsTheDefaults() throws Exception
	{
		File file = load("time: 0\n");
		server.command("/dp clear");
		assertFalse(file.exists());
		// Once the file is gone, getInt finds no value and falls back to the bundled config, so 30
		// here is that config's time.
		assertEquals(30, server.plugin.getConfig().getInt("time"));
	}

	@Test
	public void tryParseTellsWholeNumbers()
	{
		assertTrue(ParseHelper.TryParse("-42"));
		assertFalse(ParseHelper.TryParse("4.2"));
	}
}
