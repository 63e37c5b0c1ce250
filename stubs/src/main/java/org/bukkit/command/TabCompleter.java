// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    /**
     * Null leaves the completion to the server, which offers the online players' names.
     */
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
