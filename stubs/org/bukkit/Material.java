// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit;

public enum Material
{
	/**
	 * Only these constants exist here; Bukkit's Material has many more.
	 */
	APPLE, GOLDEN_APPLE, COOKIE, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, DIAMOND_SWORD
}
