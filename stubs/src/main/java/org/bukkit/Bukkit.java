// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Static access to the one running server, as plugins reach it.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /**
     * Replaces any earlier server; Bukkit's own setServer refuses a second one.
     */
    public static void setServer(Server running) {
        server = running;
    }

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uniqueId) {
        return server.getOfflinePlayer(uniqueId);
    }
}
