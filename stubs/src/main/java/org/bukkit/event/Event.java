// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit.event;

public abstract class Event {
}
