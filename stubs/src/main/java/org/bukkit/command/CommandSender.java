// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String node);

    String getName();
}
