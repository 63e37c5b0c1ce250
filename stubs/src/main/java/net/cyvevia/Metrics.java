// Stand-in for the usage-statistics client that the plugin starts. The real one reports to an
// outside statistics server that cannot be had here; this one sends nothing.
package net.cyvevia;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) {
    }

    public void start() {
    }
}
