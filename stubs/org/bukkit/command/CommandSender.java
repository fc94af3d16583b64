// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit.command;

/**
 * Declares no methods, unlike Bukkit's CommandSender.
 */
public interface CommandSender
{
}
