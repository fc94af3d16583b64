// Stand-in for the Bukkit API: only what TorleNix calls.
package org.bukkit.event;

public interface Listener
{
}
