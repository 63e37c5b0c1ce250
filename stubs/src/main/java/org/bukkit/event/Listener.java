// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit.event;

/**
 * Holds the @EventHandler methods that a plugin registers with the PluginManager.
 */
public interface Listener {
}
